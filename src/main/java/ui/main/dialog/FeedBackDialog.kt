/*
 * Shows a fixed-size feedback dialog with a multi-line content field, a contact email field and a
 * send button, and passes what was typed to the caller's suspend callback. All input lives in
 * remembered state inside the Dialog. Derived states compute the send-enabled flag, the
 * placeholder flag and the character counter from the content text. Sending runs in a coroutine
 * from the composition's scope, and a flag allows only one send at a time.
 */
package ui.main.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.feedbackSend
import com.ralbenex.photoretouch.resources.feedbackTint
import com.ralbenex.photoretouch.resources.feedbackTitle
import com.ralbenex.photoretouch.resources.iconDialogClose
import com.ralbenex.photoretouch.resources.labelEmali
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import app.theme.primaryVariant
import ui.main.feedback.FeedbackBody
import utils.popup.painterResource

/**
 * onSendFeedback is read through rememberUpdatedState, so a send always calls the newest lambda
 * passed by the parent. maxContentLength must be non-negative, because the truncation calls
 * substring(0, maxContentLength).
 */
@Composable
fun FeedBackDialog(
    retouchDialogState: DialogState,
    contentHeight: Dp = Dp.Unspecified,
    maxContentLength: Int = 5000,
    onSendFeedback: suspend (FeedbackBody) -> Boolean,
) {
    // The dismiss request is ignored, so back presses and outside clicks do not close the dialog;
    // only the close icon calls dismiss.
    Dialog(onDismissRequest = {}) {
        // 提交回调
        val sendFeedbackState = rememberUpdatedState(onSendFeedback)
        // 输入框圆角
        val contentShape = RoundedCornerShape(10.dp)
        // 输入框底色
        val editBackground = Color(0xFFFAFAFB)
        // 输入框边框色
        val strokeColor = Color(0xFFEAEAEA)
        // 文本字体颜色
        val textColor = Color(0xCC0F172A)


        // 建议内容
        var contentValue by remember { mutableStateOf("") }
        // 提交邮箱
        var emailValue by remember { mutableStateOf("") }
        // The scope is cancelled when the dialog leaves composition, which also cancels any send
        // still running.
        val scope = rememberCoroutineScope()
        // True while a send coroutine is running; the button's click handler reads it to block a
        // second send.
        val sendingState = remember { mutableStateOf(false) }
        // 输入内容合规：去掉开头空格后至少 5 个字符
        val enabledSend by remember {
            // Reading contentValue inside derivedStateOf makes the flag recompute on each edit,
            // and the structural policy notifies readers only when the Boolean changes.
            derivedStateOf(structuralEqualityPolicy()) {
                // Only the space character is skipped; a tab or newline counts as content and ends
                // the scan.
                for (i in 0 until contentValue.length) {
                    if (contentValue[i] != ' ') {
                        // Counts the characters from the first non-space to the end. For example,
                        // "   hello" finds i = 3 and gives 8 - 3 = 5, so it is enabled; "  abc"
                        // gives 5 - 2 = 3, so it is disabled.
                        return@derivedStateOf contentValue.length - i >= 5
                    }
                }
                // Reached for empty text or text made only of spaces.
                false
            }
        }
        // 弹框内容
        Column(
            modifier = Modifier
                .width(582.dp)
                .height(516.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(start = 36.dp, top = 21.dp, end = 24.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is centred across the full width while the close icon sits at the end, so
            // the title stays centred whatever the icon's size.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Text(
                    text = stringResource(Res.string.feedbackTitle),
                    modifier = Modifier.align(Alignment.Center),
                    color = primaryVariant,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
                Image(
                    painter = painterResource(Res.drawable.iconDialogClose),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).align(Alignment.CenterEnd)
                        .clickable {
                            retouchDialogState.dismiss()
                        }
                )
            }
            var textStyle = TextStyle(color = textColor, fontSize = 14.sp, lineHeight = 14.sp)
            // Input longer than the limit is cut to its first maxContentLength characters. For
            // example, pasting 5003 characters with the default limit keeps 5000.
            BasicTextField(
                value = contentValue,
                onValueChange = {
                    contentValue = if (it.length <= maxContentLength) it else it.substring(0, maxContentLength)
                },
                modifier = Modifier.padding(top = 31.dp, end = 12.dp).fillMaxWidth()
                    .let {
                        // A specified height fixes the field's size; otherwise weight(1f) lets it
                        // fill whatever column height the title, email field and button leave.
                        if (contentHeight.isSpecified) {
                            it.requiredHeight(contentHeight)
                        } else {
                            it.weight(1.0f)
                        }
                    },
                cursorBrush = SolidColor(Color(0xFF3D73FF)),
                textStyle = textStyle,
                decorationBox = { inEdit ->
                    // 输入内容为空
                    val contentIsEmpty by remember {
                        // Controls the hint text, which shows only while nothing has been typed.
                        // Text made only of spaces counts as non-empty and hides the hint.
                        derivedStateOf(structuralEqualityPolicy()) {
                            contentValue.isEmpty()
                        }
                    }
                    // 输入描述
                    val contentDescription by remember(maxContentLength) {
                        // Keyed on maxContentLength so the counter is rebuilt when the limit
                        // changes, for example "12/5000". String.format uses the default locale.
                        derivedStateOf(structuralEqualityPolicy()) {
                            String.format("%d/%d", contentValue.length, maxContentLength)
                        }
                    }
                    // 输入描述颜色
                    val contentDescriptionColor by remember(maxContentLength) {
                        // Turns red once the text reaches the limit, which the truncation above
                        // makes the highest length possible.
                        derivedStateOf {
                            if (contentValue.length >= maxContentLength) Color.Red else Color(0x800F172A)
                        }
                    }
                    Column {
                        Box(
                            modifier = Modifier.fillMaxWidth().weight(1.0f)
                                .background(editBackground, shape = contentShape)
                                .border(
                                    width = 1.dp,
                                    shape = contentShape,
                                    color = strokeColor
                                )
                                .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The hint is drawn first, and inEdit() after it, so the cursor and
                            // typed text appear on top in the same box.
                            if (contentIsEmpty) Text(
                                text = stringResource(Res.string.feedbackTint),
                                color = Color(0x800F172A),
                                fontSize = 14.sp,
                                lineHeight = 14.sp
                            )
                            inEdit()
                        }
                        // The counter sits below the bordered box, aligned to its end.
                        Text(
                            text = contentDescription,
                            color = contentDescriptionColor,
                            fontSize = 12.sp,
                            lineHeight = 12.sp,
                            modifier = Modifier.padding(top = 6.dp).align(Alignment.End),
                        )
                    }
                }
            )
            Text(
                text = stringResource(Res.string.labelEmali),
                modifier = Modifier.align(Alignment.Start),
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            )
            // 邮箱地址
            BasicTextField(
                value = emailValue,
                onValueChange = { emailValue = if (it.length <= 100) it else it.substring(0, 100) },
                modifier = Modifier.padding(top = 10.dp, end = 12.dp)
                    .fillMaxWidth()
                    .background(
                        editBackground,
                        shape = contentShape
                    )
                    .border(
                        width = 1.dp,
                        shape = contentShape,
                        color = strokeColor
                    )
                    .height(50.dp),
                cursorBrush = SolidColor(Color(0xFF3D73FF)),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
                decorationBox = { inEdit ->
                    Box(
                        contentAlignment = Alignment.CenterStart,
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 18.dp, vertical = 16.dp)
                    ) {
                        inEdit()
                    }
                }
            )
            // The button is dimmed through alpha and made non-clickable while enabledSend is
            // false. The two use the same flag, so they always agree.
            Box(
                modifier = Modifier.padding(top = 60.dp).height(50.dp).width(334.dp)
                    .graphicsLayer {
                        alpha = if (enabledSend) 1.0F else 0.5F
                    }
                    .background(
                        Color(0xFF3D73FF), shape = CircleShape
                    )
                    .align(Alignment.CenterHorizontally)
                    .clickable(enabled = enabledSend) {
                        // Checking and setting the flag before launching stops a double click from
                        // starting two sends.
                        if (!sendingState.value) {
                            sendingState.value = true
                            scope.launch {
                                // contentValue and emailValue are read when the coroutine starts,
                                // not when the click happens. The Boolean the callback returns is
                                // not used here.
                                sendFeedbackState.value(
                                    FeedbackBody.createDefault(
                                        content = contentValue,
                                        contact = emailValue
                                    )
                                )
                            }.invokeOnCompletion {
                                // The completion handler runs whether the send finishes, throws or
                                // is cancelled, so the flag is cleared and the button works again.
                                sendingState.value = false
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(Res.string.feedbackSend),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
