/*
 * Keeps one composable row-content lambda that draws LabelLambda in its RowScope, and returns that
 * same instance on every call.
 */
package controller.cutout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CutoutComposables {
    private val cachedLambda: @Composable RowScope.() -> Unit = {
        LabelLambda(this)
    }

    fun getLambda(): @Composable RowScope.() -> Unit {
        return cachedLambda
    }
}
