package controller.deleteobject.effectselector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import utils.log.Logger
import utils.prefs.NewFunctionTip

/**
 * State of the bottom effect selector: the effect items (in InpaintMaskRenderer's order, the first
 * being the default), the one being rendered and the one whose result is shown.
 */
class EffectSelectorState(effectTypes: List<Int>, private val available: () -> Boolean) {
    val effectItems = effectTypes.mapIndexed { index, type -> EffectItem(type, index, index == 0) }

    /** The selector shows while there is something to render: marked paths or a result. */
    val isLoading: Boolean
        get() = available()

    /** Whether the row of effects is expanded. */
    var isVisible by mutableStateOf(true)

    private var appliedType by mutableIntStateOf(-1)

    /** The effect being rendered, else the one shown. */
    var selectedEffectType by mutableIntStateOf(-1)
        private set

    fun indexOfEffect(type: Int) = effectItems.indexOfFirst { it.effectType == type }

    private fun itemOf(type: Int) = effectItems.firstOrNull { it.effectType == type }

    /** The effect whose result is shown, -1 for none. */
    fun getEffectType() = appliedType

    suspend fun getEffectName(type: Int): String? = itemOf(type)?.getName()

    /** Marks [type] as loading. */
    fun selectEffect(type: Int) {
        selectedEffectType = type
        itemOf(type)?.apply {
            isRendering = true
            hasFailed = false
        }
    }

    /** [type] rendered: its result is the one shown. */
    fun switchEffect(type: Int) {
        itemOf(type)?.isRendering = false
        appliedType = type
        selectedEffectType = type
    }

    fun onEffectError(type: Int, e: Throwable) {
        Logger.error("effect $type failed", e)
        itemOf(type)?.apply {
            isRendering = false
            hasFailed = true
        }
        selectedEffectType = appliedType
    }

    /** Back to no effect shown, as for a new region. */
    fun refresh() {
        appliedType = -1
        selectedEffectType = -1
        effectItems.forEach {
            it.isRendering = false
            it.hasFailed = false
        }
    }

    @Composable
    fun getShowGuideState(): State<Boolean> = NewFunctionTip.getDeleteEffectGuideState()

    suspend fun awaitGuideShown() = NewFunctionTip.hideDeleteEffectGuide()

    companion object {
        /** The effect GO uses: the first of InpaintMaskRenderer's list. */
        fun getDefaultEffectType() = 4
    }
}
