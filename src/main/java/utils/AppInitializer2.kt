/*
 * Composable entry point that runs SizeUtils initialization during composition.
 */
package utils

import androidx.compose.runtime.Composable

object AppInitializer2 {

    @Composable
    fun init() {
        SizeUtils.init()
    }
}
