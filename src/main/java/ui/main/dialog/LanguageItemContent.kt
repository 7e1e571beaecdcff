package ui.main.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconBgSelected
import kotlinx.coroutines.CoroutineScope
import app.startup.LanguageManager
import utils.popup.painterResource

/**
 * Each pair is (display label, language code); the code is compared with the current language.
 */
class LanguageItemContent(
  private val items: List<Pair<String, String>>,
  private val state: MutableState<String>,
  private val scope: CoroutineScope,
  private val appLanguage: LanguageManager,
) {
  @Composable
  operator fun LazyItemScope.invoke(
    index: Int,
  ) {
    // Index must lie within items, otherwise this throws.
    val item = items[index]
    // Selection is derived from the current language rather than stored per row, so only the
    // matching row highlights.
    val isSelected = getCurrentLanguage(state) == item.second
    val backgroundColor =
      if (isSelected) Color(0xFF3D73FF) else Color(0xFFF5F5F5)
    // The selected row is not clickable, so choosing the active language again never calls
    // setLanguage.
    Box(
      modifier = Modifier.fillMaxWidth().height(36.dp)
        .background(
          color = backgroundColor,
          shape = if (isSelected) RoundedCornerShape(4.dp) else RoundedCornerShape(0.dp)
        ).clickable(enabled = !isSelected, onClick = ApplyLanguageAction(scope, appLanguage, item)),
      contentAlignment = Alignment.TopStart
    ) {
      Text(
        text = item.first,
        modifier = Modifier.padding(start = 16.dp).align(Alignment.CenterStart),
        color = if (isSelected) Color.White else Color(0xFF3F4555),
        fontSize = 13.sp,
        lineHeight = 13.sp,
        fontWeight = if (isSelected) FontWeight.ExtraBold else FontWeight.Normal,
      )
      // The check icon appears only on the selected row, at the end edge.
      if (isSelected) {
        Image(
          painter = painterResource(Res.drawable.iconBgSelected),
          contentDescription = null,
          modifier = Modifier.padding(end = 16.dp).size(24.dp).align(Alignment.CenterEnd)
        )
      }
    }
  }
}
