/*
 * Builds a collapsible card: a clickable header row with a title and a turning arrow, above
 * content that slides in and out vertically. The controller overload maps a ScreenController's
 * resumed state to the expanded flag and turns header clicks into resume or pause calls run in a
 * coroutine. The other overload takes the flag and the callback directly and keeps no state of its
 * own. A header click only reports the negated flag, so the caller must feed the new value back
 * for the card to change.
 */
package ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import controller.ScreenController

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import utils.popup.disable

/**
 * Reads controller.resumed.value as the expanded flag, so the card opens or closes only once
 * resume() or pause() has changed that state. The title defaults to controller.content.
 */
@Composable
fun ExpandLayout(
    modifier: Modifier = Modifier,
    controller: ScreenController,
    enabled: Boolean,
    shape: Shape = RoundedCornerShape(8.dp),
    title: StringResource = controller.content,
    content: @Composable () -> Unit
) {
    // The scope is bound to this composable, so a resume or pause still running when the card
    // leaves composition is cancelled.
    val scope = rememberCoroutineScope()
    ExpandLayout(
        modifier,
        enabled,
        controller.resumed.value,
        title,
        shape = shape,
        onChangeExpend = { scope.launch { if(it) controller.resume() else controller.pause() } },
        content = content
    )
}

@Composable
fun ExpandLayout(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    expend: Boolean,
    title: StringResource,
    headColor: Color? = null,
    shape: Shape = RoundedCornerShape(8.dp),
    onChangeExpend: (Boolean) -> Unit = {},
    content: @Composable () -> Unit
) {
    Surface(modifier.disable(enabled), shape, border = null, elevation = 1.dp) {
        Column {
            ExpandTitle(title, headColor, expend, onChangeExpend)
            ExpandContent(expend, content)
        }
    }
}

@Composable
fun ExpandTitle(title: StringResource, tint: Color? = null, expend: Boolean, onChangeExpend: (Boolean) -> Unit) {
    // A click anywhere on the full-width row sends the opposite of the current flag; with expend
    // true, onChangeExpend(false) is called.
    Row(
        Modifier.clickable { onChangeExpend(!expend) }
            .fillMaxWidth()
            .padding(16.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        // This 20.dp spacer matches the 20.dp icon at the other end, so with SpaceBetween the
        // title stays centred.
        Spacer(Modifier.width(20.dp))
        // Without headColor the title uses the theme's primaryVariant colour.
        Text(
            text = stringResource(title),
            color = tint ?: MaterialTheme.colors.primaryVariant,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The arrow points up at 0° when expanded and turns to 180°, pointing down, when
        // collapsed, animating between the two.
        val arrowAngle = animateFloatAsState(if (expend) 0f else 180f)
        // Without a tint the icon uses the current content colour at the current content alpha.
        Icon(
            Icons.Default.KeyboardArrowUp, null,
            modifier = Modifier.size(20.dp).graphicsLayer { rotationZ = arrowAngle.value },
            tint = tint ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        )
    }
}

@Composable
fun ExpandContent(expend: Boolean, content: @Composable () -> Unit) {
    // The content is composed only while visible or animating, and leaves composition once the
    // shrink ends.
    AnimatedVisibility(
        visible = expend,
        modifier = Modifier.fillMaxWidth(),
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        content()
    }
}
