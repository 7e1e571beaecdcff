/*
 * Supplies a Compose indication that draws pressed or focused content unchanged, so no ripple or
 * highlight appears. create hands each element a draw node that ignores the interaction source and
 * only draws the content.
 */
package app.theme

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode

internal object NoIndication : IndicationNodeFactory {

    // The node holds no state; each indicated element gets its own one.
    override fun create(interactionSource: InteractionSource): DelegatableNode = NoIndicationInstance()

    /**
     * Identity equality and a constant hash make every use compare equal, so Compose can keep
     * existing nodes instead of rebuilding them.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = -1

    private class NoIndicationInstance : Modifier.Node(), DrawModifierNode {
        override fun ContentDrawScope.draw() {
            // 只绘制内容，去掉水波纹
            drawContent()
        }
    }
}
