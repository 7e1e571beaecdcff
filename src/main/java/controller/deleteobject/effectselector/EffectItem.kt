package controller.deleteobject.effectselector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.icDefaultEffectUnselected
import com.ralbenex.photoretouch.resources.icFiveEffectUnselected
import com.ralbenex.photoretouch.resources.icFourEffectUnselected
import com.ralbenex.photoretouch.resources.icOneEffectUnselected
import com.ralbenex.photoretouch.resources.icSevenEffectUnselected
import com.ralbenex.photoretouch.resources.icSixEffectUnselected
import com.ralbenex.photoretouch.resources.icTagNew
import com.ralbenex.photoretouch.resources.icThreeEffectUnselected
import com.ralbenex.photoretouch.resources.icTwoEffectUnselected
import com.ralbenex.photoretouch.resources.peEffect
import com.ralbenex.photoretouch.resources.peEffectDefault
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/**
 * One entry of the effect selector: an inpaint effect type of InpaintMaskRenderer, its place in the
 * list, its icon and name, and its loading / retry / new flags.
 */
class EffectItem(val effectType: Int, val currentIndex: Int, isDefault: Boolean) {
    private val name = if (isDefault) Res.string.peEffectDefault else Res.string.peEffect

    val imageRes = if (isDefault) Res.drawable.icDefaultEffectUnselected else listOf(
        Res.drawable.icOneEffectUnselected, Res.drawable.icTwoEffectUnselected, Res.drawable.icThreeEffectUnselected,
        Res.drawable.icFourEffectUnselected, Res.drawable.icFiveEffectUnselected, Res.drawable.icSixEffectUnselected,
        Res.drawable.icSevenEffectUnselected,
    )[currentIndex % 7]

    val newFuncTag = Res.drawable.icTagNew
    val color = Color(0xFF878B95)
    val selectedColor = Color(0xFF3D73FF)

    /** True while this effect is being rendered (the item shows a spinner). */
    var isRendering by mutableStateOf(false)

    /** True after this effect failed to load (the item shows the retry icon). */
    var hasFailed by mutableStateOf(false)

    /** The remote effects carry the "new" tag until first clicked. */
    var isNewFuncActive by mutableStateOf(effectType == 0 || effectType == 1)
        private set

    fun clearNewFuncFlag() {
        isNewFuncActive = false
    }

    /** The default effect's name, else "Effect" and its place in the list. */
    @Composable
    fun getNameStringResource(): String = stringResource(name) + suffix

    suspend fun getName(): String = getString(name) + suffix

    private val suffix = if (isDefault) "" else " $currentIndex"

}
