/*
 * A composition local for a ToastHolder; reading it without a provider throws.
 */
package ui.main.toast

import androidx.compose.runtime.staticCompositionLocalOf

val localToastState = staticCompositionLocalOf<ToastHolder> {
    error("No LocalToastStateOwner provided")
}
