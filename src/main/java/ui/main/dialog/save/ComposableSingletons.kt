/*
 * Holds one shared composable wrapper that places the given content in a Box centred on both axes.
 */
package ui.main.dialog.save

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object ComposableSingletons {
    val content: @Composable (@Composable () -> Unit) -> Unit = { body ->
        Box(
            contentAlignment = Alignment.Center,
        ) { body() }
    }
}
