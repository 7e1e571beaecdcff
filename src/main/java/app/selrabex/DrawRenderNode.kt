/*
 * Draw node that forwards each draw pass to its current DrawDelegate; on creation it registers
 * itself as the delegate's repaint target, while setDelegate swaps the delegate without
 * registering again.
 */
package app.selrabex

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import javax.swing.SwingUtilities

/**
 * draw-render 让draw方法执行
 */
class DrawRenderNode(private var delegate: DrawDelegate) : Modifier.Node(),
    DrawModifierNode {

    init {
        // Same thread handoff as in DrawRenderElement.update: off the event thread, invalidateDraw
        // is posted with invokeLater.
        delegate.setInvalidator {
            if (SwingUtilities.isEventDispatchThread()) {
                this.invalidateDraw()
            } else {
                SwingUtilities.invokeLater { this.invalidateDraw() }
            }
        }
    }

    fun setDelegate(delegate: DrawDelegate) {
        this.delegate = delegate
    }

    /**
     * @receiver [ContentDrawScope]
     * 这里我们用[DrawScope]实现,实现了[ContentDrawScope]
     */
    override fun ContentDrawScope.draw() {
        // drawContent is not called here, so only what the delegate paints shows, not the content
        // beneath.
        delegate.draw2(this)
    }

}
