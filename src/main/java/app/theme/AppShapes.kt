/*
 * Exposes one Material Shapes instance built with the library defaults.
 */
package app.theme

import androidx.compose.material.Shapes

val shapes = Shapes()
