/*
 * Lays out a full-width row holding a cancel button and a confirm button, each taking half the
 * width and 40dp of height. The cancel button is built with check set to false and the confirm
 * button with check set to true, so the only differences between them are that flag, their enabled
 * state, their label and their callback.
 */
package ui.widget

import org.jetbrains.compose.resources.StringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cancel
import com.ralbenex.photoretouch.resources.confirm

@Composable
fun ConfirmCancelLayout(
    modifier: Modifier = Modifier,
    enabledCancel: Boolean = true,
    enabledConfirm: Boolean = true,
    cancelRes: StringResource = Res.string.cancel,
    confirmRes: StringResource = Res.string.confirm,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // The row always fills the caller's width, and weight(1f) on both children splits what is left
    // after the single 10dp gap evenly; a 300dp row gives each button 145dp.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Cancel sits first, so it appears on the left, and its click invokes onCancel.
        OutlinedCheckTextButton(
            modifier = Modifier.weight(1f).height(40.dp),
            check = false,
            enabled = enabledCancel,
            onCheckedChange = { onCancel() },
            text = cancelRes
        )
        // Confirm sits second, on the right; its label defaults to the shared confirm string.
        OutlinedCheckTextButton(
            modifier = Modifier.weight(1f).height(40.dp),
            check = true,
            enabled = enabledConfirm,
            onCheckedChange = { onConfirm() },
            text = confirmRes
        )
    }
}
