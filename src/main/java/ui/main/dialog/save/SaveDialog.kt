/*
 * Builds the export dialog, where the user picks an output image format, a target size and, for
 * JPEG only, a quality before starting a save. SaveDialog shows the content only while the
 * SaveDialogState reports it is shown, and it hands that state the shared loading and alert dialog
 * states for as long as the dialog stays in composition. Each row draws a list of Triple options
 * and compares them to the selected Triple to style the chosen one. Clicks only call back into the
 * state, and the UI redraws from the state's selected values. The custom quality field keeps its
 * own text and caret but always redraws its text from the quality passed in.
 */
package ui.main.dialog.save

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.coerceIn
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.shortcut.WindowStateLocal.LocalWindowState
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.custom
import com.ralbenex.photoretouch.resources.format
import com.ralbenex.photoretouch.resources.iconDialogClose
import com.ralbenex.photoretouch.resources.quality
import com.ralbenex.photoretouch.resources.qualityDesc
import com.ralbenex.photoretouch.resources.save
import com.ralbenex.photoretouch.resources.size
import com.ralbenex.photoretouch.resources.sizeDesc
import com.ralbenex.photoretouch.resources.matchesResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.skia.EncodedImageFormat
import kotlinx.coroutines.flow.drop
import ui.main.alert.localAlertState as LocalAlertDialog
import ui.main.load.LoadingDialogStateLocals.dialogStateLocal as LocalDialog
import ui.main.toast.ComposeString
import ui.widget.AutoSizeText
import ui.widget.SizeConstraint
import utils.log.Logger
import utils.popup.painterResource

@Composable
fun SaveDialog(state: SaveDialogState) {
    // Nothing below is composed while the state reports it is hidden, so the effect's onDispose
    // runs when the dialog closes and clears both dialog references.
    if (state.isShown()) {
        val loadingDialogState = LocalDialog.current
        val alertState = LocalAlertDialog.current

        // The loading dialog state is a key, so a new one triggers dispose and re-registration.
        // The alert state is read inside the effect but is not a key.
        DisposableEffect(state, loadingDialogState) {
            state.setLoadingDialog(loadingDialogState.dialogState)
            state.setAlertDialog(alertState.dialogState2)

            onDispose {
                state.setLoadingDialog(null)
                state.setAlertDialog(null)
            }
        }

        // The dismiss request is ignored, so clicking outside or pressing a dismiss key does
        // nothing; the close icon in SaveDialogContent is the path that calls state.dismiss().
        Dialog(
            onDismissRequest = {},
            content = {
                SaveDialogContent(state)
            }
        )

        // Composed next to the Dialog, not inside it, and only while the save dialog is shown.
        ResizeDialog(state.sizeEstimator)
    }
}

/**
 * Draws one equal-width tile per format; a tile counts as selected when its Triple equals
 * currentFormat, which compares all three components.
 */
@Composable
fun FormatRow(
    modifier: Modifier,
    formatList: List<Triple<ComposeString, EncodedImageFormat, ComposeString>>,
    currentFormat: Triple<ComposeString, EncodedImageFormat, ComposeString>,
    onSelectFormat: (Triple<ComposeString, EncodedImageFormat, ComposeString>) -> Unit
) {
    Row(
        modifier = modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each tile has weight 1f, so with three formats each tile takes a third of the width left
        // after the 30.dp gaps.
        formatList.forEach { format ->
            // 每个格式的展示
            Box(
                modifier = Modifier
                    .weight(1f)
                    .border(
                        1.dp,
                        if (currentFormat == format) {
                            Color(0xFF3D73FF)
                        } else {
                            Color(0xFFDADADA)
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(
                        if (currentFormat == format) {
                            Color(0xFFF0F4FF)
                        } else {
                            Color(0xFFFFFFFF)
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable {
                        // Only reports the choice; the highlight changes once the caller updates
                        // the selected format and currentFormat comes back changed.
                        onSelectFormat(format)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .align(Alignment.Center),
                    text = format.first.compose(),
                    color = if (currentFormat == format) {
                        Color(0xFF3D73FF)
                    } else {
                        Color(0xFF3F4555)
                    },
                    fontSize = 14.sp,
                    fontWeight = if (currentFormat == format) {
                        FontWeight.ExtraBold
                    } else {
                        FontWeight.Normal
                    },
                    lineHeight = 14.sp
                )
            }
        }
    }
}

/**
 * Same tile layout as FormatRow, but each tile has a fixed 52.dp height and shows the option label
 * over its pixel size; labels shrink to fit the width on one line.
 */
@Composable
fun SizeRow(
    modifier: Modifier,
    sizeList: List<Triple<ComposeString, IntSize, Boolean>>,
    currentSize: Triple<ComposeString, IntSize, Boolean>,
    onSelectSize: (Triple<ComposeString, IntSize, Boolean>) -> Unit
) {
    Row(
        modifier = modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.Top,
    ) {
        sizeList.forEach { format ->
            // 每个格式的展示
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .border(
                        1.dp,
                        if (currentSize == format) {
                            Color(0xFF3D73FF)
                        } else {
                            Color(0xFFDADADA)
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(
                        if (currentSize == format) {
                            Color(0xFFF0F4FF)
                        } else {
                            Color(0xFFFFFFFF)
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable {
                        Logger.error(format)
                        onSelectSize(format)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 6.dp, end = 4.dp, bottom = 5.dp)
                        .align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AutoSizeText(
                        text = format.first.compose(),
                        modifier = Modifier,
                        color = if (currentSize == format) {
                            Color(0xFF3D73FF)
                        } else {
                            Color(0xFF3F4555)
                        },
                        fontSize = 14.sp,
                        fontWeight = if (currentSize == format) {
                            FontWeight.ExtraBold
                        } else {
                            FontWeight.Normal
                        },
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                        maxLines = 1,
                        constraint = SizeConstraint.Width(),
                    )

                    // The size line is formatted by sizeToString, so an IntSize of 1920 by 1080
                    // shows as "1920*1080".
                    AutoSizeText(
                        modifier = Modifier.padding(
                            top = 4.dp
                        ),
                        text = format.second.sizeToString(),
                        color = if (currentSize == format) {
                            Color(0xFF3D73FF)
                        } else {
                            Color(0xFF3F4555)
                        },
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        maxLines = 1,
                        constraint = SizeConstraint.Width()
                    )
                }
            }
        }

        // Filler tiles keep every option at one third of the row. With two sizes, missWeight is 1,
        // so one transparent weighted Box is added; with three or more, no filler is added.
        val missWeight = 3 - sizeList.size

        if (sizeList.size < 3) {
            repeat(missWeight) {
                Box(modifier = Modifier.weight(1f).background(Color.Transparent))
            }
        }
    }
}

/**
 * 将格式尺寸转换为字符串
 */
@Stable
private fun IntSize.sizeToString() = "${this.width}*${this.height}"

/**
 * A tile whose label matches the custom string resource shows an editable CustomQualityField
 * instead of a fixed number. Every other tile shows its Int quality as text.
 */
@Composable
fun QualityRow(
    modifier: Modifier,
    qualityList: List<Triple<ComposeString, Int, Boolean>>,
    currentQuality: Triple<ComposeString, Int, Boolean>,
    onSelectQuality: (Triple<ComposeString, Int, Boolean>) -> Unit
) {

    // Remembered once per QualityRow and shared between the custom tile's click handler and its
    // text field, so a click anywhere on that tile can focus the field.
    val customQualityFocusRequester = remember {
        FocusRequester()
    }

    Row(
        modifier = modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.Top,
    ) {
        qualityList.forEach { format ->
            // 每个格式的展示
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .border(
                        1.dp,
                        if (currentQuality == format) {
                            Color(0xFF3D73FF)
                        } else {
                            Color(0xFFDADADA)
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(
                        if (currentQuality == format) {
                            Color(0xFFF0F4FF)
                        } else {
                            Color(0xFFFFFFFF)
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable {
                        // Focus is requested before the selection is reported, so clicking the
                        // custom tile both selects it and puts the caret in its field.
                        if (format.first.matchesResource(
                                Res.string.custom
                            )
                        ) {
                            customQualityFocusRequester.requestFocus()
                        }

                        onSelectQuality(format)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 6.dp, end = 4.dp, bottom = 5.dp)
                        .align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AutoSizeText(
                        text = format.first.compose(),
                        modifier = Modifier,
                        color = if (currentQuality == format) {
                            Color(0xFF3D73FF)
                        } else {
                            Color(0xFF3F4555)
                        },
                        fontSize = 14.sp,
                        fontWeight = if (currentQuality == format) {
                            FontWeight.ExtraBold
                        } else {
                            FontWeight.Normal
                        },
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                        maxLines = 1,
                        constraint = SizeConstraint.Width(),
                    )
                    // The field reports a new quality as a new Triple that keeps this option's
                    // label and third value and replaces only the number, for example (custom, 80,
                    // flag) becomes (custom, 85, flag).
                    if (format.first.matchesResource(Res.string.custom)) {
                        CustomQualityField(
                            modifier = Modifier.padding(
                                top = 4.dp
                            ),
                            focusRequester = customQualityFocusRequester,
                            quality = format.second,
                        ) { quality ->
                            onSelectQuality(
                                Triple(format.first, quality, format.third)
                            )
                        }
                    } else
                        AutoSizeText(
                            modifier = Modifier.padding(
                                top = 4.dp
                            ),
                            text = format.second.toString(),
                            color = if (currentQuality == format) {
                                Color(0xFF3D73FF)
                            } else {
                                Color(0xFF3F4555)
                            },
                            fontSize = 12.sp,
                            lineHeight = 12.sp,
                            maxLines = 1,
                            constraint = SizeConstraint.Width()
                        )
                }
            }
        }
    }
}


/**
 * A numeric text field driven by the quality passed in. Edits that parse to a different value are
 * sent up through onQualityChange and come back as a new quality. Edits that keep the same value
 * are stored locally. Edits that don't parse are dropped.
 */
@Composable
private fun CustomQualityField(
    modifier: Modifier,
    focusRequester: FocusRequester,
    quality: Int,
    onQualityChange: (quality: Int) -> Unit
) {
    // Holds the TextFieldValue shown in the field; it outlives recompositions so the selection can
    // be carried over.
    val lastTextFieldState = remember {
        mutableStateOf(TextFieldValue(quality.toString()))
    }

    // A plain Ref, not state, so writing the last caret position does not itself trigger
    // recomposition.
    val cursorSelection = remember {
        Ref<TextRange>()
    }

    // Runs on every composition. The text is always rebuilt from quality, so the parent's value
    // wins over whatever was typed. -1 is shown as a single zero-width space. The saved caret is
    // clamped into 0 up to the length of the text held before this assignment, or else the old
    // selection is kept.
    lastTextFieldState.value = lastTextFieldState.value.copy(
        text = if (quality == -1) "\u200B" else quality.toString(),
        selection = cursorSelection.value?.let {
            it.coerceIn(
                0,
                lastTextFieldState.value
                    .text.length
            )
        } ?: lastTextFieldState.value.selection
    )

    // Shown in light text while the field is empty, to hint at the accepted range.
    val placeholderText = remember {
        "0-100"
    }


    // Treats both blank text and the lone zero-width space as empty, matching how toQualityOrNull
    // maps them to -1.
    val showPlaceHolders = remember {
        derivedStateOf {
            lastTextFieldState.value.text.isBlank() || lastTextFieldState.value.text == "\u200B"
        }
    }

    // Set from onFocusChanged; it drives the text style and the focus-loss handling below.
    val isFocused = remember {
        mutableStateOf(false)
    }

    // LaunchedEffect(Unit) starts only once, so it reads the latest callback through this state
    // rather than capturing the first lambda.
    val currentOnQualityChange = rememberUpdatedState(onQualityChange)

    // snapshotFlow emits the initial false too. That first emission is skipped, so only a real
    // focus loss can report -1.
    LaunchedEffect(Unit) {
        // Reports -1 only when focus leaves and the field is empty; the caret is forgotten first,
        // so the next composition falls back to the field's own selection.
        snapshotFlow {
            isFocused.value
        }.drop(1).collect { focused ->
            if (!focused) {
                // 执行失去焦点时的具体逻辑
                if (lastTextFieldState.value.text.isBlank() || lastTextFieldState.value.text == "\u200B") {
                    cursorSelection.value = null
                    currentOnQualityChange.value(-1)
                }
            }
        }
    }

    // The value is always the state above, so an edit that is neither stored nor sent up leaves
    // the field unchanged; typing "1" into "10" gives "101", which parses to null and is ignored.
    BasicTextField(
        value = lastTextFieldState.value,
        onValueChange = {
            it.text.toQualityOrNull()?.let { newQuality ->
                cursorSelection.value = it.selection

                // An edit that keeps the value, such as moving the caret or typing "050" while the
                // quality is 50, is stored locally. The next composition still resets the text to
                // "50" from quality and keeps the caret.
                if (newQuality == quality) {
                    lastTextFieldState.value = it
                } else {
                    // A different value is sent up without touching the local state, for example
                    // typing "5" after "8" sends 85. The field shows it once the parent passes 85
                    // back in as quality.
                    onQualityChange(newQuality)
                }
            }
        },
        modifier = modifier.focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                isFocused.value = focusState.hasFocus
            },
        textStyle = TextStyle.Default.copy(
            color = if (isFocused.value) {
                // Focused and unfocused text use the same color and weight pair that the other
                // tiles use for selected and unselected.
                Color(0xFF3D73FF)
            } else {
                Color(0xFF3F4555)
            },
            fontSize = 14.sp,
            fontWeight = if (isFocused.value) {
                FontWeight.ExtraBold
            } else {
                FontWeight.Normal
            },
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        ),
        maxLines = 1,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                // 占位符逻辑
                if (showPlaceHolders.value)
                    // Drawn in the same centered Box before innerTextField, so the typed text
                    // appears on top of the placeholder.
                    Text(
                        text = placeholderText,
                        color = Color(0xFFDADADA),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp
                    )
                // 输入框本体
                innerTextField()
            }
        },
    )
}

/**
 * 解析输入的质量：空输入返回 -1，无效或超出 -1..100 的输入返回 null
 */
fun String.toQualityOrNull(): Int? {
    if (!isBlank() && this != "\u200B") {
        val quality = replace("\u200B", "").toIntOrNull()
        if (quality != null && quality in -1..100) {
            return quality
        }
        return null
    }
    return -1
}

/**
 * Lays out the whole form inside a fixed 500 by 541 dp card. It reads the option lists once from
 * the state and subscribes to the three selected values, so any selection change recomposes the
 * form. Selections, dismiss and save are all forwarded to SaveDialogState.
 */
@Composable
fun SaveDialogContent(state: SaveDialogState) {
    val formatList = state.formatOptions
    val sizeList = state.sizeOptions
    val qualityList = state.qualityOptions

    // Delegated reads make this composable observe the state's selection holders, so the rows
    // redraw as soon as the state changes them.
    val currentFormat by state.selectedFormat
    val currentSize by state.selectedSize
    val currentQuality by state.selectedQuality

    // This scope is tied to the dialog content, so coroutines started through setSize and
    // startSave are cancelled when the content leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The current window is passed to startSave at click time, not captured earlier.
    val windowState = LocalWindowState.current

    val verticalScrollState = rememberScrollState()

    // The card has a fixed size, so the inner Column scrolls and the VerticalScrollbar is layered
    // over its right edge, sharing the same scroll state.
    Box(
        modifier = Modifier
            .width(500.dp)
            .height(541.dp)
            .background(Color(0xFFFFFFFF), RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // 主界面
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 20.dp
                )
                .verticalScroll(verticalScrollState),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(Res.string.format),
                    color = Color(0xFF3F4555),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 16.sp
                )

                // This icon is the dialog's only dismiss path, since the Dialog's own dismiss
                // request is ignored.
                Image(
                    painter = painterResource(Res.drawable.iconDialogClose),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = { state.dismiss() })
                )
            }

            // 提示
            Text(
                modifier = Modifier
                    .padding(
                        top = 6.dp
                    ),
                text = currentFormat.third.compose(),
                color = Color(0xFF3F4555),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )

            // The hint text above this row comes from the third component of the selected format,
            // so it changes with the selection.
            FormatRow(
                modifier = Modifier
                    .padding(
                        top = 10.dp
                    ),
                formatList = formatList,
                currentFormat = currentFormat,
                onSelectFormat = { state.setFormat(it) }
            )

            // 分辨率步骤分割符
            Text(
                modifier = Modifier
                    .padding(
                        top = 20.dp
                    ),
                text = stringResource(Res.string.size),
                color = Color(0xFF3F4555),
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 16.sp
            )

            // 提示
            Text(
                modifier = Modifier
                    .padding(
                        top = 6.dp
                    ),
                text = stringResource(Res.string.sizeDesc),
                color = Color(0xFF3F4555),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )

            // 分辨率尺寸选择
            SizeRow(
                modifier = Modifier
                    .padding(
                        top = 10.dp
                    ),
                sizeList = sizeList,
                currentSize = currentSize,
                onSelectSize = { state.setSize(coroutineScope, it) }
            )

            // The quality section appears only when the selected format is JPEG; for any other
            // format it is not composed, though the state's selected quality is left as it is.
            if (currentFormat.second == EncodedImageFormat.JPEG) {

                // 质量选择提示语
                Text(
                    modifier = Modifier
                        .padding(
                            top = 20.dp
                        ),
                    text = stringResource(Res.string.quality),
                    color = Color(0xFF3F4555),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 16.sp
                )

                // 质量选择提示语
                Text(
                    modifier = Modifier
                        .padding(
                            top = 6.dp
                        ),
                    text = stringResource(Res.string.qualityDesc),
                    color = Color(0xFF3F4555),
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )

                // Quality changes are not given the coroutine scope, unlike size changes and
                // saving.
                QualityRow(
                    modifier = Modifier
                        .padding(
                            top = 10.dp
                        ),
                    qualityList = qualityList,
                    currentQuality = currentQuality,
                    onSelectQuality = { state.setQuality(it) }
                )
            }

            // 按钮
            Box(
                modifier = Modifier
                    .padding(
                        top = 40.dp,
                        start = 82.dp,
                        end = 82.dp
                    )
                    .fillMaxWidth()
                    .background(Color(0xFF3D73FF), RoundedCornerShape(25.dp))
                    .clickable(
                        onClick = {
                            state.startSave(
                                coroutineScope,
                                windowState.window
                            )
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The whole padded Box is clickable, not only this label, and each click calls
                // startSave again with the current window.
                Text(
                    modifier = Modifier
                        .padding(vertical = 14.dp)
                        .align(Alignment.Center),
                    text = stringResource(Res.string.save),
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 16.sp
                )
            }
        }

        // 滚轮条目
        VerticalScrollbar(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 4.dp)
                .align(alignment = Alignment.CenterEnd),
            adapter = rememberScrollbarAdapter(
                verticalScrollState
            )
        )
    }
}
