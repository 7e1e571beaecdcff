/*
 * Draws a bordered panel for manual correction: a full-width icon button on top, and below it a
 * tab row and a size slider that slide open or closed with the expend flag. The composable holds
 * no state of its own, so the caller keeps expend, the selected tab index and the slider state,
 * and updates them through the callbacks passed in.
 */
package controller.deleteobject.auto

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconManualCorrection
import com.ralbenex.photoretouch.resources.manualCorrection
import controller.deleteobject.tabs.ManualTabRow
import controller.deleteobject.tabs.rememberManualModeTabItems
import ui.slider.BaseSliderState
import ui.slider.HorizontalTextSliderFromState
import controller.deleteobject.auto.AutoButton as IconTextButton

@Composable
internal fun ManualCorrection(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    expend: Boolean,
    onManualCorrection: () -> Unit,
    selectedTabMode: Int,
    onChangeMode: (Int) -> Unit,
    sizeState: BaseSliderState,
) {

    // The border is on the outer Column, so one rounded outline surrounds both the button and the
    // panel that expands beneath it.
    Column(
        modifier
            .border(
                1.dp,
                MaterialTheme.colors.secondaryVariant,
                RoundedCornerShape(6.dp)
            )
    ) {
        // The enabled flag goes only to this button, not to the tab row or the slider.
        IconTextButton(
            Modifier.fillMaxWidth(),
            enabled,
            Res.drawable.iconManualCorrection,
            Res.string.manualCorrection,
            onManualCorrection
        )

        // When expend turns false, the panel shrinks vertically, and AnimatedVisibility removes
        // its content once the exit animation ends.
        AnimatedVisibility(
            expend,
            modifier = Modifier.fillMaxWidth(),
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column() {
                // The tab row highlights whatever index the caller passes in, and a tab change
                // reaches the caller through onChangeMode.
                ManualTabRow(
                    Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp).height(24.dp),
                    tabItem = rememberManualModeTabItems(),
                    selectedTabMode = selectedTabMode,
                    onChangeMode = onChangeMode
                )
                HorizontalTextSliderFromState(
                    modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 18.dp, end = 10.dp, bottom = 20.dp),
                    state = sizeState
                )
            }
        }

    }

}
