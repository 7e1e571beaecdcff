/*
 * Holds one shared composable wrapper that places the given content in a full-width Box with 18 dp
 * horizontal padding, aligned to the start edge and centred vertically.
 */
package ui.main.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FeedBackDialogSingletons {
    val lambda: @Composable (@Composable () -> Unit) -> Unit =
        { content ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The content is drawn inside the Box, so it gets that padding and CenterStart
                // alignment.
                content.invoke()
            }

        }
}
