/*
 * Shows a popup that dims the whole screen except a rounded cut-out over the anchor's bounds, with
 * a text label styled by a tooltip modifier. One remembered TooltipPopupPolicy is shared three
 * ways: it positions the popup, supplies the popup properties and serves as the measure policy of
 * the inner layout. Its anchorBounds value decides where the cut-out is drawn.
 */
package controller.deleteobject.effectselector

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toRect
import androidx.compose.ui.window.Popup
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.effectGuide
import org.jetbrains.compose.resources.stringResource
import ui.widget.popup.tooltip

@Composable
fun EffectGuide(
    onDismissRequest: () -> Unit,
) {
    // Remembered so the same policy instance, and the bounds it holds, survive recomposition.
    val state = rememberEffectGuideState()

    Popup(
        popupPositionProvider = state,
        onDismissRequest = onDismissRequest,
        properties = state.popupProperties,
    ) {
        EffectGuideUI(
            state = state,
            onDismissRequest = onDismissRequest,
        )
    }
}


@Composable
fun EffectGuideUI(
    state: TooltipPopupPolicy,
    onDismissRequest: () -> Unit,
) {
    // The clickable sits on the full-size layout, so a tap anywhere dismisses the guide, including
    // inside the cut-out or on the text.
    EffectGuideLayout(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onDismissRequest),
        state = state,
    ) {
        // The path and the Ref persist across recompositions; writing the Ref does not trigger
        // recomposition.
        val path = remember { Path() }
        val maskClipRect = remember { Ref<IntRect>() }
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .layoutId(0)
        ) {
            // Rebuild the cut-out only when the anchor bounds change
            val anchorBounds = state.anchorBounds.value
            // On the first draw the Ref is null, so this check passes and the path is built. After
            // that it is rebuilt only when the bounds move to a different IntRect.
            if (anchorBounds != maskClipRect.value) {
                maskClipRect.value = anchorBounds
                // Clearing first keeps the path to a single rounded rect, with no stale cut-out
                // left from earlier bounds.
                path.reset()
                path.addRoundRect(
                    RoundRect(
                        anchorBounds.toRect(),
                        cornerRadius = CornerRadius(6.dp.toPx())
                    )
                )
            }

            // Dim everything except the anchor's rounded rect
            with(drawContext) {
                // The size is saved alongside the canvas state so both can be put back after the
                // clipped draw.
                val savedSize = size
                canvas.save()
                // Difference removes the inside of the path from the drawable area, so the
                // full-canvas rect covers everything but the anchor with 60% black.
                transform.clipPath(path, ClipOp.Difference)
                drawRect(Color.Black.copy(alpha = 0.6f))

                // Restoring drops the clip, so later drawing on this canvas is not cut.
                canvas.restore()
                size = savedSize
            }
        }


        // The ids 0 and 1 tag the mask and the text as separate children for the measure policy
        // taken from state.
        Text(
            text = stringResource(Res.string.effectGuide),
            modifier = Modifier
                .layoutId(1)
                .tooltip(
                    state.tooltipState,
                    Color.White,
                )
                .padding(horizontal = 24.dp, vertical = 18.dp),
            color = Color(0xFF0F172A),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
        )
    }
}


@Composable
private fun EffectGuideLayout(
    modifier: Modifier = Modifier,
    state: TooltipPopupPolicy,
    content: @Composable () -> Unit,
) = Layout(
    content = content,
    modifier = modifier,
    measurePolicy = state,
)


@Composable
private fun rememberEffectGuideState(): TooltipPopupPolicy = remember { TooltipPopupPolicy() }
