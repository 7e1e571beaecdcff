/*
 * Holds the brush-size slider and the draw mode for an inpaint tool, and runs the default inpaint
 * effect on request. The constructor pushes draw mode 0 and the slider into the context, and
 * setDrawMode keeps the local state and the context mode in step. tryStartInpaint takes the click
 * flag and then, on the session's scope, checks context.applyInpaint. It refuses a locked effect
 * with a notice, renders the effect under a loading indicator and stores the resulting bitmap. A
 * successful run started from draw mode 2 puts the mode back to 0.
 */
package controller.deleteobject.tabs

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.effectLoadFail
import com.ralbenex.photoretouch.resources.errorNetRetry
import com.ralbenex.photoretouch.resources.size
import controller.deleteobject.DeleteObjectController
import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.effectselector.EffectSelectorState
import controller.deleteobject.transition.KeyListTransition2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.Bitmap
import ui.main.alert.showNoFreeInpaint
import ui.main.load.withSuspendLoading
import ui.slider.FloatSliderRange
import ui.slider.MutableSliderState
import ui.slider.RangeTextTransformer
import ui.slider.packUnknown
import utils.lock.FlagLock
import utils.log.Logger
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

class InpaintSession(
    context: DeleteObjectController2,
    startFilter: suspend (Int) -> Boolean,
    stopFilter: suspend (Int) -> Boolean
) : DeleteObjectController(context, startFilter, stopFilter) {

    /**
     * The slider value range is 4 to 60, and its text goes through RangeTextTransformer over
     * 1..100. The packed unknown initial value is replaced by a shown value of 25 in init.
     */
    val brushSize = MutableSliderState(
        label = Res.string.size,
        initValue = packUnknown(0F),
        valueRange = FloatSliderRange(
            4F,
            60F
        ),
        textTransformer = RangeTextTransformer(1..100)
    )

    /**
     * Compose snapshot state, so UI that reads drawMode is recomposed when setDrawMode changes it.
     */
    private val drawModeState: MutableIntState = mutableIntStateOf(0)

    val drawMode: Int
        get() = drawModeState.intValue

    init {
        val editorContext = context
        // drawMode is still 0 here, so the context starts in mode 0.
        editorContext.setMode(drawMode)
        brushSize.setShowValue(25F)
        editorContext.attachState(brushSize)
    }

    /**
     * Keeps the draw mode and the context mode in step.
     */
    fun setDrawMode(value: Int) {
        drawModeState.intValue = value
        val modelInpaintEditorContext = context
        modelInpaintEditorContext.setMode(value)
    }

    override fun getPosition(): Int {
        return 0
    }

    override suspend fun onStart() {
        context.setTransitionFactory {
            // The lambda runs only when the context asks for a transition, so each transition is
            // built from the context as it is at that moment.
            KeyListTransition2.fromContext(this.context)
        }
    }

    override suspend fun onStop() {
        // Goes through setDrawMode so that both the local state and the context return to mode 0.
        setDrawMode(0)
    }

    fun isReady(): Boolean = !context.isPathEmpty()

    fun tryStartInpaint() {
        // If lockClick refuses the context's click flag, the tap is dropped and nothing is
        // launched.
        if (!FlagLock.lockClick(context.clickFlag)) return
        getScope().launch {
            // When applyInpaint returns false, the result is false and the draw mode stays as it
            // is.
            val isGoSuccess = if (context.applyInpaint()) run<Boolean>{
                (context.processor)
                val type = EffectSelectorState.Companion.getDefaultEffectType()
                withContext(Dispatchers.Main) {
                    // A locked effect shows the no-free notice with the effect name, or "none",
                    // and its limit, and renders nothing.
                    if (context.effect.isLocked(type)) {
                        val effect = context.processor
                        val name = effect.getEffectName(type)
                        val effect1 = context.effect
                        val totalFreeTimes = effect1.getEffectLimit(type)
                        Logger.debug("applyInpaint", "isLockEffect $name $totalFreeTimes")
                        context.showNoFreeInpaint(
                            name ?: "none",
                            totalFreeTimes
                        )
                        return@withContext false
                    }
                    context.processor.selectEffect(type)

                    var bitmap: Bitmap
                    try {
                        // The !! and getOrThrow turn a null or failed result into an exception,
                        // which the catch below handles.
                        bitmap = withSuspendLoading(cancelDelayMillis = 30.seconds) {
                            val rendered = context.effect.renderEffect(type)
                            DeleteObjectController2.resetAfterIo(context)
                            rendered
                        }!!.getOrThrow()
                    } catch (e: Throwable) {
                        Logger.error("applyInpaint", e)
                        // A plain cancellation shows no text, but a timeout or any other error
                        // does. For example, a TimeoutCancellationException sets the flag to true.
                        val message = if(e is CancellationException && e !is TimeoutCancellationException){
                            false
                        } else true
                        val effect1 = context.effect
                        val effect2 = effect1.getEffect(type)
                        if (message && effect2 != null) {
                            val effect3 = context.processor
                            val localizedMessage = effect3.getEffectName(type)
                            var format: String = getString(
                                Res.string.effectLoadFail,
                                localizedMessage ?: "none"
                            )
                            // The retry hint is appended only while the effect reports itself
                            // enabled.
                            if (effect2.isEnabled()) {
                                format += "\n" + getString(Res.string.errorNetRetry)
                            }
                            context.showText(format)
                        }
                        // The processor is told of every failure, whether or not text was shown.
                        context.processor.onEffectError(type, e)
                        return@withContext false
                    }
                    context.effect.isEffectApplied(type)
                    // The effect is switched before the bitmap becomes the context's result.
                    context.processor.switchEffect(type)
                    DeleteObjectController2.setResultFromBitmap(context, bitmap)
                    true
                }
            } else false
            // The draw mode goes back to 0 only after a successful run started from draw mode 2.
            if (isGoSuccess && drawMode == 2) {
                setDrawMode(0)
                context.setMode(0)
            }

        }
    }
}
