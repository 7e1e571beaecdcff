/*
 * Shows a pill-shaped zoom readout that prints a caller-supplied scale as a whole percentage and
 * shows decrement and increment icons only while the pointer hovers over it. The caller owns the
 * scale: onGetScale is read through derived state, and the two click callbacks only report clicks,
 * so the text changes only when state read by onGetScale changes. rememberDecrementIcon builds the
 * minus vector inside remember so it is not rebuilt on every recomposition.
 */
package ui.main.scale

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ScaleButton(
    modifier: Modifier = Modifier,
    onGetScale: () -> Float,
    onDecrementScale: () -> Unit,
    onIncrementScale: () -> Unit
) {
    // Wrapping the getter in derivedStateOf makes this value follow any Compose state that
    // onGetScale reads.
    val scaleValue by derivedStateOf(onGetScale)
    // The scale is a fraction, and %.0f rounds to a whole number, so 1.0 gives "100%" and 1.234
    // gives 123.4, shown as "123%".
    val scaleText by derivedStateOf { "%.0f%%".format(scaleValue * 100) }
    // This holds hover state, not keyboard focus, and starts false, so both icons stay hidden
    // until the pointer enters.
    var focusable by remember { mutableStateOf(false) }

    Surface(
        modifier = modifier
            .height(36.dp)
            .pointerInput(Unit) {
                awaitEachGesture {
                    // The Initial pass sees each event before the child icons do, and nothing is
                    // consumed here, so clicks still reach the icons.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    // Only Enter and Exit change the flag; moves and presses leave it as it is.
                    if (event.type == PointerEventType.Enter) {
                        focusable = true
                    } else if (event.type == PointerEventType.Exit) {
                        focusable = false
                    }
                }
            },
        shape = RoundedCornerShape(50),
        color = Color.White,
        border = BorderStroke(1.dp, Color(0xFFE0E0E0))
    ) {
        Row(
            modifier = Modifier.fillMaxHeight().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icons are added to and removed from the composition rather than hidden, so the
            // percentage text shifts sideways when they appear.
            if (focusable) {
                Icon(
                    imageVector = rememberDecrementIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable(onClick = onDecrementScale),
                    tint = Color.Black
                )
            }
            Text(
                text = scaleText,
                modifier = Modifier.padding(horizontal = 10.dp),
                color = Color(0xFF3D3D3D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
            if (focusable) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable(onClick = onIncrementScale),
                    tint = Color.Black
                )
            }
        }
    }
}

// Composable 내부에서 remember를 통해 접근할 수 있도록 헬퍼 함수
@Composable
private fun rememberDecrementIcon(): ImageVector = remember {
    // The 24 by 24 viewport matches the 24 dp default size, so one path unit equals one dp.
    ImageVector.Builder(
        name = "DecrementIcon",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).addPath(
        pathData = PathBuilder().apply {
            // This traces (19,13) to (5,13), up 2 to (5,11), across to (19,11), then closes,
            // giving a 14 by 2 bar centred in the viewport.
            moveTo(19f, 13f)
            horizontalLineTo(5f)
            verticalLineToRelative(-2f)
            horizontalLineTo(19f)
            close()
        }.nodes,
        pathFillType = DefaultFillType,
        name = "",
        fill = SolidColor(Color.Black), // 아이콘 색을 명시
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 1f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Bevel,
        strokeLineMiter = 1f
    ).build()
}
