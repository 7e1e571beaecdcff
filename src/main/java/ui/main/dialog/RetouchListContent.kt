/*
 * Renders each string resource as a 36 dp clickable row in a lazy list. A click writes that row's
 * item into the shared selectedItem state. The row whose item equals the current value is drawn
 * with a blue background and white text, and every other row is white with dark text.
 */
package ui.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.StringResource
import ui.widget.AutoSizeText
import ui.widget.SizeConstraint

internal class RetouchListContent(
    private val items: List<StringResource>,
    private val selectedItem: MutableState<StringResource>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // No key is given, so rows are identified by their position in the list.
        scope.items(items) { item ->
            val clickAction = remember(item) {
                SelectIndexAction(selectedItem, item)
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(
                        if (selectedItem.value == item) {
                            Color(0xFF3D73FF)
                        } else {
                            Color.White
                        }
                    )
                    .clickable(onClick = clickAction),
                contentAlignment = Alignment.CenterStart
            ) {
                // The label is held to one line under a width constraint, and padding keeps it 20
                // dp from the left edge.
                AutoSizeText(
                    text = stringResource(item),
                    modifier = Modifier
                        .padding(start = 20.dp, end = 5.dp),
                    color = if (selectedItem.value == item) Color.White else Color(
                        0xFF3F4555
                    ),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 13.sp,
                    maxLines = 1,
                    constraint = SizeConstraint.Width()
                )
            }
        }
    }

}
