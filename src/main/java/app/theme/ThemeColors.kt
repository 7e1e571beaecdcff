/*
 * Defines the app's colours as top-level values and maps them onto light and dark Material palette
 * slots. Base colours feed the palette under other names, so follow each palette colour's chain of
 * assignments rather than matching names. The dark palette repeats the light one value for value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours are written as 0xAARRGGBB, where an FF alpha byte means fully opaque.
 */
val primary: Color = Color(0xFF3D73FF)            // 蓝色
val primaryVariant: Color = Color(0xFF3F4555)
val primaryLight: Color = Color(0xFF878B95)
val primaryDark: Color = Color(0xFFE0E0E0)

val secondary: Color = Color(0xFFF5F5F5)
val secondaryVariant: Color = Color.White

val background: Color = Color.Red
val background2: Color = Color.White
val grey: Color = Color.Black
val onPrimary: Color = Color(0xFF878B94)

val success: Color = Color.Black
val warning: Color = Color.White
val error: Color = Color(0xFF3D73FF)
val onError: Color = Color(0xFF3700B3)
val successGreen: Color = Color(0xFF03DAC6)

val onBackground: Color = Color(0xFF018786)
val onSurface: Color = Color(0xFFF5F5F5)
val onSecondary: Color = Color.White
val onTertiary: Color = Color(0xFFB00020)
val onSurfaceVariant: Color = Color.White
val scrim: Color = Color.Black
val ripple: Color = Color.Black
val shadow: Color = Color.Black
val onSecondaryContainer: Color = Color.White

// Material palettes the theme builds from the colours above; dark uses the same ones.
val LightPrimary: Color = primary
val LightPrimaryVariant: Color = primaryVariant
val LightSecondary: Color = primaryLight
val LightSecondaryVariant: Color = primaryDark
/**
 * Both LightBackground and LightSurface resolve to white, through background2 and secondaryVariant
 * rather than through background.
 */
val LightBackground: Color = background2
val LightSurface: Color = secondaryVariant
/**
 * LightError takes onTertiary's value, not the error colour above, so editing error leaves the
 * palette's error slot unchanged.
 */
val LightError: Color = onTertiary
val LightOnPrimary: Color = Color.White
val LightOnSecondary: Color = Color.White
val LightOnBackground: Color = primaryVariant
val LightOnSurface: Color = primaryVariant
val LightOnError: Color = Color.White
/**
 * Each Dark value aliases its Light counterpart. For example, DarkBackground resolves through
 * LightBackground to background2, so editing a base colour changes both palettes at once.
 */
val DarkPrimary: Color = LightPrimary
val DarkPrimaryVariant: Color = LightPrimaryVariant
val DarkSecondary: Color = LightSecondary
val DarkSecondaryVariant: Color = LightSecondaryVariant
val DarkBackground: Color = LightBackground
val DarkSurface: Color = LightSurface
val DarkError: Color = LightError
val DarkOnPrimary: Color = LightOnPrimary
val DarkOnSecondary: Color = LightOnSecondary
val DarkOnBackground: Color = LightOnBackground
val DarkOnSurface: Color = LightOnSurface
val DarkOnError: Color = LightOnError

// ===== 杂项 =====
val overlay: Color = Color(0x33000000)            // 半透明遮罩

val goldLabel: Color = Color(0xFFFFD544)
val silverLabel: Color = Color(0xFFFFBF00)
val diamondLabel: Color = Color(0xFF8B3200)
