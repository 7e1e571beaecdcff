/*
 * Modifier element that creates a DrawRenderNode for a DrawDelegate; on update it hands the node
 * the delegate and points the delegate's repaint callback at that node.
 */
package app.selrabex

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.InspectorInfo
import javax.swing.SwingUtilities

/**
 * drawRender 的修饰符元素，创建并更新 [DrawRenderNode]
 */
internal class DrawRenderElement(private val delegate: DrawDelegate) :
    ModifierNodeElement<DrawRenderNode>() {

    /**
     * Equality depends on the delegate alone, and hashCode matches it, so Compose sees a changed
     * element only when the delegate differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DrawRenderElement && other.delegate == delegate) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "drawRender"
        properties["delegate"] = delegate
    }

    override fun create(): DrawRenderNode {
        return DrawRenderNode(delegate)
    }

    override fun update(node: DrawRenderNode) {
        node.setDelegate(delegate)
        // Repaint requests from other threads are posted to the Swing event thread with
        // invokeLater, so invalidateDraw itself only runs on that thread.
        delegate.setInvalidator {
            if (SwingUtilities.isEventDispatchThread()) {
                node.invalidateDraw()
            } else {
                SwingUtilities.invokeLater { node.invalidateDraw() }
            }
        }
    }

}
