package controller.deleteobject

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.effectLoadFail
import com.ralbenex.photoretouch.resources.errorNetRetry
import controller.deleteobject.effectselector.EffectItem
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.Bitmap
import ui.main.dialog.state.showNoFreeInpaint
import ui.main.loading.withSuspendLoading
import utils.log.Logger

internal class ApplyInpaintLambda(
    private val receiver: DeleteObjectController2,
    private val type: Int,
    private val isFirst: Boolean,
    private val controller: DeleteObjectController,
    private val effectItem: EffectItem,
) {
    /**
     * Returns true only when a bitmap was fetched and set as the result. Locked effects and
     * failures return false.
     */
    suspend operator fun invoke(): Boolean {
        // true when the effect is locked
        if (receiver.effect.isSupported(type)) {
            val effectName = receiver.processor.getEffectName(type)
            val limit = receiver.effect.getEffectLimit(type)
            Logger.debug("applyInpaint", "isLockEffect $effectName $limit")
            receiver.showNoFreeInpaint(effectName ?: "none", limit)
            return false
        }
        receiver.processor.selectEffect(type)
        // Thrown errors become failures too, so both error kinds take the single reporting path
        // below.
        val result: Result<Bitmap> = try {
            val fetch = BitmapFetchLambda(receiver, type, isFirst)
            // The loading indicator is shown only when the effect is not already loaded.
            if (controller.loader.isLoaded(effectItem.effectType)) {
                fetch()
            } else {
                controller.withSuspendLoading(cancelDelayMillis = 30.seconds) {
                    fetch()
                }
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (result.isFailure) {
            val throwable = result.exceptionOrNull()!!
            Logger.errorWithTag("applyInpaint", throwable)
            // A timeout is a CancellationException subclass. It is still reported, while a plain
            // cancellation stays silent.
            val shouldShowError = throwable !is CancellationException ||
                throwable is TimeoutCancellationException
            val effect = receiver.effect.getEffect(type)
            if (shouldShowError && effect != null) {
                val effectName = receiver.processor.getEffectName(type)
                var message = getString(Res.string.effectLoadFail, effectName ?: "none")
                if (effect.isEnabled()) {
                    message += "\n${getString(Res.string.errorNetRetry)}"
                }
                receiver.showText(message)
            }
            // This runs for every failure, including silent cancellations.
            receiver.processor.onEffectError(type, throwable)
            return false
        }

        val bitmap = result.getOrThrow()
        receiver.effect.isEffectApplied(type)
        receiver.processor.switchEffect(type)
        receiver.setResultFromBitmap(bitmap)
        return true
    }
}
