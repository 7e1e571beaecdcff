/*
 * Builds the collapsible auto-selection panel. autoPager reads state from an
 * AutoDetectionController and turns it into plain values and callbacks for autoPagerLayout.
 * autoPagerLayout wraps autoPagerContent in an expandable section. Data flows down as parameters,
 * and user actions flow back up through lambdas to controller methods. The content shows either a
 * retest button or manual-correction controls, always followed by a Go button.
 */
package controller.deleteobject.auto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.ralbenex.photoretouch.resources.autoSelection
import com.ralbenex.photoretouch.resources.iconRetest
import com.ralbenex.photoretouch.resources.retest

import controller.deleteobject.GoButton

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.StringResource

import ui.slider.BaseSliderState
import ui.widget.ExpandLayout as expandLayout

@Composable
fun autoPager(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    controller: AutoDetectionController
) {

    // Both colors are read from the theme on each composition; the disabled one is onSurface at
    // the standard disabled alpha.
    val color = MaterialTheme.colors.primaryVariant
    val colorDisable = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    // Keyed on the controller and both theme colors, so a theme change yields the current colors.
    // The title color is recomputed whenever the expanded state it reads changes.
    val titleColor by remember(controller, color, colorDisable) {
        derivedStateOf { if (controller.isExpanded()) color else colorDisable }
    }


    // The header toggle ignores the Boolean it receives and launches OutlineCheckCoroutine on the
    // controller's scope instead. So the panel's open state changes only through whatever that
    // coroutine does to the controller, and it is read back via isExpanded().
    autoPagerLayout(
        modifier = modifier,
        enabled = enabled,
        expend = controller.isExpanded(),
        onChangeExpend = { controller.getScope().launch { OutlineCheckCoroutine(controller).run() } },
        selectedTabMode = controller.stage,
        onChangeMode = { controller.setStage(it) },
        sizeState = controller.strokeSettings,
        title = Res.string.autoSelection,
        enabledGo = controller.canGo(),
        onGo = { controller.startAutoDetect() },
        titleColor = titleColor,
        autoMode = controller.autoMode,
        onManualCorrection = { controller.commitSelection() },
        onRetest = { controller.detectAndSplit() },
    )
}

@Composable
fun autoPagerLayout(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    expend: Boolean,
    title: StringResource,
    titleColor: Color? = null,
    onChangeExpend: (Boolean) -> Unit,
    selectedTabMode: Int,
    onChangeMode: (Int) -> Unit,
    sizeState: BaseSliderState,
    enabledGo: Boolean,
    onGo: () -> Unit = {},
    autoMode: Int,
    // 手动修正
    onManualCorrection: () -> Unit,
    // 重新测试，
    onRetest: () -> Unit
) {

    // titleColor is passed through unchanged as the header color, so it stays null when a caller
    // omits it.
    expandLayout(
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        headColor = titleColor,
        expend = expend,
        title = title,
        onChangeExpend = onChangeExpend
    ) {

        // Arguments are positional, so their order must match autoPagerContent's parameters. onGo,
        // onManualCorrection and onRetest share the type () -> Unit, so reordering them there
        // would silently swap the callbacks.
        autoPagerContent(
            selectedTabMode,
            onChangeMode,
            sizeState,
            enabledGo,
            onGo,
            autoMode,
            onManualCorrection,
            onRetest
        )
    }
}

@Composable
fun autoPagerContent(
    selectedTabMode: Int,
    onChangeMode: (Int) -> Unit,
    sizeState: BaseSliderState,
    enabledGo: Boolean,
    onGo: () -> Unit = {},
    autoMode: Int,
    onManualCorrection: () -> Unit,
    onRetest: () -> Unit
) {

    // The single column stacks the mode-dependent control above the Go button, with 16dp side
    // padding.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 重新测试按钮选项。
        if (autoMode == 2) {
            // In autoMode 2 only the retest button appears, and it is enabled regardless of
            // enabledGo.
            AutoButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                Res.drawable.iconRetest,
                Res.string.retest,
                onClick = onRetest,
            )
        } else {

            // In autoMode 3 the controls are forced enabled and expanded. Any other mode except 2
            // (for example 0) with enabledGo false leaves them disabled and collapsed.
            ManualCorrection(
                enabled = enabledGo || autoMode == 3,
                expend = autoMode == 3,
                selectedTabMode = selectedTabMode,
                onChangeMode = onChangeMode,
                sizeState = sizeState,
                onManualCorrection = onManualCorrection
            )
        }

        // The Go button is present in every mode and depends only on enabledGo. In mode 2, retest
        // can therefore be active while Go stays disabled.
        GoButton(
            enabled = enabledGo,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp, bottom = 20.dp),
            onGo = onGo
        )
    }

}
