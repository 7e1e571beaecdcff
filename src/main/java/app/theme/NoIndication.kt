package app.theme

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private object NoIndication : Indication {

    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        // The instance holds no state, so one shared object serves every interaction source.
        return NoIndicationInstance
    }

    private object NoIndicationInstance : IndicationInstance {
        /**
         * Only the content is drawn, so press, hover and focus show no feedback. Leaving out
         * drawContent would hide the content as well.
         */
        override fun ContentDrawScope.drawIndication() {
            // 只绘制内容，去掉水波纹
            drawContent()
        }
    }
}
