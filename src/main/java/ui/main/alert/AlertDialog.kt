/*
 * Renders a configurable alert as a Compose dialog driven by a DialogState. AlertDialog holds one
 * DialogState and exposes it through dialogState2, and ShowAlertDialog opens a Dialog holding
 * AlertDialogLayout while that state's isShown() returns true. The layout reads text, colours,
 * fonts and borders from the state's parameter and routes its two buttons to the state's confirm
 * and cancel, while other dismiss requests go to dismiss. Each text and button is left out when
 * its string equals ComposeString.empty.
 */
package ui.main.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ui.main.toast.ComposeString

class AlertDialog : DialogStateOwner {
    /**
     * Created once per AlertDialog, and the getter returns this same object every time, so whoever
     * shows the dialog and whoever reads dialogState2 share one state.
     */
    private val state = DialogState()
    override val dialogState2: DialogState
        get() = state
}

@Composable
fun ShowAlertDialog(state: DialogState) {
    // Checked on every recomposition; when isShown() turns false the Dialog leaves composition and
    // its window is removed.
    if (state.isShown())
        // Back presses and outside taps, as far as state.dialogProperties allows them, go to
        // dismiss rather than cancel, so they skip the cancel button's handler.
        Dialog(onDismissRequest = { state.dismiss() }, properties = state.dialogProperties) {
            // The method references are bound to this state instance, so the layout itself holds
            // no dialog state.
            AlertDialogLayout(state.parameter, state::confirm, state::cancel)
        }
}

@Composable
fun AlertDialogLayout(
    parameter: AlertParameter,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // With the fixed 338dp width and the column's 20dp side padding, text and buttons get 298dp.
    Surface(
        modifier = Modifier.width(338.dp),
        shape = RoundedCornerShape(10.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // lineHeight equal to fontSize gives single-spaced lines with no extra leading. If the
            // title is empty, the content's 30dp top padding becomes the first gap.
            if (parameter.title != ComposeString.empty)
                Text(
                    parameter.title.compose(),
                    modifier = Modifier.padding(top = 24.dp),
                    color = parameter.titleColor,
                    fontSize = parameter.titleFontSize,
                    fontWeight = parameter.titleFontWeight,
                    textAlign = TextAlign.Center,
                    lineHeight = parameter.titleFontSize
                )

            //正文
            if (parameter.content != ComposeString.empty)
                Text(
                    parameter.content.compose(),
                    modifier = Modifier.padding(top = 30.dp),
                    color = parameter.contentColor,
                    fontSize = parameter.contentFontSize,
                    fontWeight = parameter.contentFontWeight,
                    textAlign = TextAlign.Center,
                    lineHeight = parameter.contentFontSize
                )

            //按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 46.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //左侧按钮
                if (parameter.cancel != ComposeString.empty)
                    // Both buttons take weight(1f): with both shown each gets (298 - 18) / 2 =
                    // 140dp, and a single button fills all 298dp. RoundedCornerShape(50) is a
                    // percentage, giving pill-shaped ends.
                    Button(
                        onClick = onCancel,
                        modifier = Modifier
                            .height(38.dp)
                            .weight(1f),
                        shape = RoundedCornerShape(50),
                        border = parameter.cancelBorder,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = parameter.cancelBackgroundColor,
                            contentColor = parameter.cancelColor
                        )
                    ) {
                        Text(
                            parameter.cancel.compose(),
                            color = parameter.cancelColor,
                            fontSize = parameter.cancelFontSize,
                            fontWeight = parameter.cancelFontWeight,
                            lineHeight = parameter.cancelFontSize
                        )
                    }
                // Emitted after the cancel button, so confirm sits on the right in left-to-right
                // layouts.
                if (parameter.confirm != ComposeString.empty)
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier
                            .height(38.dp)
                            .weight(1f),
                        shape = RoundedCornerShape(50),
                        border = parameter.confirmBorder,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = parameter.confirmBackgroundColor,
                            contentColor = parameter.confirmColor
                        )
                    ) {
                        Text(
                            parameter.confirm.compose(),
                            color = parameter.confirmColor,
                            fontSize = parameter.confirmFontSize,
                            fontWeight = parameter.confirmFontWeight,
                            lineHeight = parameter.confirmFontSize
                        )
                    }
            }
        }
    }
}
