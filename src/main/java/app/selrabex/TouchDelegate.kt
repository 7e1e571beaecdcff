/*
 * Contract for receiving pointer gestures through awaitTouch, with paint helpers: drawRender on
 * DrawScope calls a delegate's draw2 directly, and on Modifier it appends a DrawRenderElement.
 */
package app.selrabex

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * touch 委托
 */
interface TouchDelegate {

    suspend fun AwaitPointerEventScope.awaitTouch()


    /**
     * 俺们自己的实现
     *
     * @param delegate draw event ^_^
     */
    fun DrawScope.drawRender(
        delegate: DrawDelegate,
    ) = delegate.draw2(this)

    /**
     * 提供DrawRenderElement的构建
     */
    fun Modifier.drawRender(delegate: DrawDelegate): Modifier = this.then(DrawRenderElement(delegate))

    companion object {
        // Same as the member Modifier.drawRender, but callable without a TouchDelegate receiver in
        // scope.
        fun Modifier.drawRenderModifier(delegate: DrawDelegate): Modifier = this.then(DrawRenderElement(delegate))
    }
}
