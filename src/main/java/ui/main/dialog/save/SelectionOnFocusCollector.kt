/*
 * Collects focus changes of the quality text field. On focus it moves the caret to the end of the
 * text, keeps that range in the shared Ref and in the field state, and reports the parsed quality
 * if there is one. On blur it reports 0 when parseQuality gives null or -1, then clears the Ref.
 */
package ui.main.dialog.save

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionOnFocusCollector(
    private val selectionRef: Ref<TextRange?>,
    private val onQualityChangeState: State<(Int) -> Unit>,
    private val textFieldValue: MutableState<TextFieldValue>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // On focus, put the caret at the end of the text and report the current quality
            val selection = TextRange(
                getTextFieldValue(textFieldValue).text.length,
                getTextFieldValue(textFieldValue).text.length
            )
            // The Ref and the field value hold the same collapsed range; for text "85" both get
            // TextRange(2, 2).
            selectionRef.value = selection
            setTextFieldValue(textFieldValue, getTextFieldValue(textFieldValue).copy(selection = selection))
            // Reads the field after the copy is written, so the text is unchanged; an unparsable
            // text reports nothing.
            parseQuality(getTextFieldValue(textFieldValue).text)?.let { onQualityChangeState.value(it) }
        } else {
            // On blur, fall back to quality 0 when the text is not a valid quality
            val quality = parseQuality(getTextFieldValue(textFieldValue).text)
            // A valid parsed quality makes no call here, so only null or -1 is replaced by 0.
            if (quality == null || quality == -1) onQualityChangeState.value(0)
            selectionRef.value = null
        }
    }
}

private fun getTextFieldValue(state: MutableState<TextFieldValue>) = state.value

private fun setTextFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}

private fun parseQuality(text: String) = text.toQualityOrNull()
