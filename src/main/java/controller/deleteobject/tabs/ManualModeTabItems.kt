package controller.deleteobject.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.StringResources

@Composable
fun rememberManualModeTabItems() = remember {
    listOf(
        ManualModeTabItem(0, StringResources.firstManualModeTabName(Res.Strings)),
        ManualModeTabItem(2, StringResources.secondManualModeTabName(Res.Strings))
    )
}
