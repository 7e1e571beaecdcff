/*
 * Builds the manual-selection panel for inpainting. ManualPager reads state from an InpaintSession
 * and hands plain values and callbacks to ManualPagerFrame, which wraps ManualPagerContent in an
 * ExpandLayout. Both the expansion and the title color follow whether the session is running, and
 * toggling the header launches a coroutine in the session's scope. The content stacks a tab row, a
 * brush-size slider and a Go button that is enabled by isReady and calls tryStartInpaint. The
 * session is the shared state: values passed down are read from it at each composition, and the
 * callbacks write back into it.
 */
package controller.deleteobject.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.manualSelection

import controller.deleteobject.GoButton

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.StringResource

import ui.slider.BaseSliderState
import ui.slider.HorizontalTextSliderFromState
import ui.widget.ExpandLayout

@Composable
internal fun ManualPager(enabled: Boolean, inpaintSession: InpaintSession) {

    val primaryVariantColor = MaterialTheme.colors.primaryVariant
    val disableColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    // Keyed on the session and both colors, so a theme change rebuilds the derived state.
    // derivedStateOf re-evaluates only when snapshot state read inside isRunning changes.
    val titleColor by remember(inpaintSession, primaryVariantColor, disableColor) {
        derivedStateOf {
            if (inpaintSession.isRunning()) primaryVariantColor
            else disableColor
        }
    }

    // Read directly rather than through derivedStateOf, so expansion reflects isRunning as of this
    // composition, while the header color uses the remembered derived value.
    val isExpend = inpaintSession.isRunning()

    val title = Res.string.manualSelection

    // The requested expand state b is ignored, so every header toggle launches a new coroutine
    // whether it asks to open or to close.
    class AutoStartRunner(private val inpaintSession: InpaintSession) : (Boolean) -> Unit {
        override fun invoke(b: Boolean) {
            // The coroutine runs in the session's scope, so its lifetime is tied to that scope
            // rather than to this composable.
            val scope = inpaintSession.getScope()
            scope.launch {
                // Fully qualified so that it resolves to the package-level AutoStartRunner and its
                // run(), not to this local class of the same name.
                controller.deleteobject.tabs.AutoStartRunner(inpaintSession).run()
            }
        }
    }


    // Forwards the selected tab index to the session's draw mode. That same value comes back as
    // selectedTabMode, so the tab row and the slider visibility follow it.
    class ChangeMode(private val inpaintSession: InpaintSession) : (Int) -> Unit {
        override fun invoke(p1: Int) {
            inpaintSession.setDrawMode(p1)
        }
    }

    // New AutoStartRunner and ChangeMode instances are created on every composition of
    // ManualPager.
    ManualPagerFrame(
        enabled = enabled,
        expend = isExpend,
        title = title,
        titleColor = titleColor,
        onChangeExpend = AutoStartRunner(inpaintSession),
        selectedTabMode = inpaintSession.drawMode,
        onChangeMode = ChangeMode(inpaintSession),
        sizeState = inpaintSession.brushSize,
        enabledGo = inpaintSession.isReady(),
        onGo = { inpaintSession.tryStartInpaint() }
    )
}

@Composable
internal fun ManualPagerFrame(
    enabled: Boolean,
    expend: Boolean,
    title: StringResource,
    titleColor: Color,
    onChangeExpend: (Boolean) -> Unit,
    selectedTabMode: Int,
    onChangeMode: (Int) -> Unit,
    sizeState: BaseSliderState,
    enabledGo: Boolean,
    onGo: () -> Unit = {}
) {

    // enabled and expend pass straight through to ExpandLayout, and the panel body is the only
    // content of the expandable section.
    ExpandLayout(
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        expend = expend,
        title = title,
        headColor = titleColor,
        onChangeExpend = onChangeExpend
    ) {
        ManualPagerContent(selectedTabMode, onChangeMode, sizeState, enabledGo, onGo)
    }
}

@Composable
internal fun ManualPagerContent(
    selectedTabMode: Int,
    onChangeMode: (Int) -> Unit,
    sizeState: BaseSliderState,
    enabledGo: Boolean,
    onGo: () -> Unit = {}
) {
    // The 16dp padding applies on all sides, and the children stack from the top, aligned to the
    // start edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ManualTabRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            selectedTabMode = selectedTabMode,
            onChangeMode = onChangeMode
        )

        // The size slider is hidden for tab mode 1
        if (selectedTabMode != 1) {
            // height(50.dp) fixes the slot, and the following wrapContentHeight lets the slider
            // measure at its own height and centers it vertically inside those 50dp.
            HorizontalTextSliderFromState(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 0.dp)
                    .height(50.dp)
                    .wrapContentHeight(),
                sizeState
            )
        }

        // With the slider hidden, the button sits 18dp directly below the 24dp tab row.
        GoButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 0.dp),
            enabled = enabledGo,
            onGo = onGo
        )
    }
}
