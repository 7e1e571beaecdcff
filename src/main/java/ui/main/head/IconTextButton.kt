package ui.main.head

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.a.a.c_2
import org.jetbrains.a.a.q

@Composable
internal operator fun IconTextButton.invoke() {
    // Fields go to OpenCloseItem positionally, so their order must match its parameters.
    OpenCloseItem(modifier, icon, text, onClick)
}

internal class IconTextButton(
    val modifier: Modifier,
    val icon: c_2,
    val text: q,
    val onClick: () -> Unit,
)
