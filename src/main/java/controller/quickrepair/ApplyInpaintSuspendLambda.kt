/*
 * Applies one effect as a suspend function that takes a coroutine scope and returns whether it
 * succeeded. A locked effect shows the no-free-use prompt and returns false before anything loads.
 * Otherwise the effect is selected and its bitmap is loaded through loadWithDialog. On success the
 * processor switches to the effect and the bitmap becomes the controller's result. On failure the
 * error is logged and reported to the processor, and a message is shown unless the failure was a
 * plain cancellation.
 */
package controller.quickrepair

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cutoutFail
import com.ralbenex.photoretouch.resources.effectLoadFail
import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.effectselector.EffectItem
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.Bitmap
import ui.main.alert.showNoFreeInpaint
import ui.main.head.EmptyUnitCallback
import ui.main.load.scrimColor
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import utils.log.Logger

internal class ApplyInpaintSuspendLambda(
	private val controller: DeleteObjectController2,
	private val effectType: Int,
	private val isFirst: Boolean,
	private val ownerController: DeleteObjectController2,
	private val effectHolder: EffectItem,
	private val host: QuickRepairController,
) : suspend (CoroutineScope) -> Boolean {

	override suspend fun invoke(scope: CoroutineScope): Boolean {
		controller.getEffect()
		if (controller.getEffect().isLocked(effectType)) {
			val effectText = controller.getProcessor().getEffectName(effectType)
			controller.getEffect()
			val freetimes = controller.getEffect().getEffectLimit(effectType)
			Logger.debug("applyInpaint", "isLockEffect $effectText $freetimes")
			controller.showNoFreeInpaint(effectText ?: "none", freetimes)
			return false
		}
		controller.getProcessor().selectEffect(effectType)
		// runCatching also catches cancellation and timeout exceptions, so they become a failed
		// Result here instead of propagating out of invoke.
		val loadResult = kotlin.runCatching {
			this.loadWithDialog(BitmapLoadLambda(controller, effectType, isFirst)::invokeSuspend)
				.getOrThrow()
		}
		if (loadResult.isSuccess) {
			val bitmap: Bitmap = loadResult.getOrThrow()
			controller.getEffect().isEffectApplied(effectType)
			controller.getProcessor().switchEffect(effectType)
			DeleteObjectController2.setResultFromBitmap(controller, bitmap)
		} else {
			val e = loadResult.exceptionOrNull()!!
			Logger.errorWithTag("applyInpaint", e)
			// TimeoutCancellationException is a CancellationException subclass, so a timeout still
			// shows a message while a cancel from the dialog or scope stays silent.
			val showErrorMsg = if (e !is CancellationException) {
				true
			} else {
				e is TimeoutCancellationException
			}

			val effect = controller.getEffect().getEffect(effectType)
			if (showErrorMsg && effect != null) {
				val effectText = controller.getProcessor().getEffectName(effectType)
				var errorMessage = getString(Res.string.effectLoadFail, effectText ?: "none")
				// Enabled effects get an extra cutout-failure line appended to the load-failure
				// text.
				if (effect.isEnabled()) {
					errorMessage = errorMessage + "\n" + getString(Res.string.cutoutFail)
				}
				controller.showErrorMessage(errorMessage)
			}
			controller.getProcessor().onEffectError(effectType, e)
		}
		return loadResult.isSuccess
	}

	@OptIn(ExperimentalStdlibApi::class, DelicateCoroutinesApi::class)
	private suspend fun <R> loadWithDialog(loadBlock: suspend () -> R): R {
		// Cached effects load without showing any dialog.
		if (ownerController.getEffect().isCached(effectHolder.effectType)) {
			return loadBlock.invoke()
		}

		val dialogParam = LoadingDialogParameter(
			estimatedTime = 5.toDuration(DurationUnit.SECONDS), // 预估任务执行时间
			text = null,
			scrimColor = scrimColor,
			cancelDelayMillis = 30.toDuration(DurationUnit.SECONDS), // 等待多久执行 onCancel
			onCancel = EmptyUnitCallback // 点击取消时的操作
		)

		val dialogState = host.dialogState
		// Without a dialog state on the host, the load runs directly with no dialog.
		if (dialogState == null) {
			LoadingDialogState()
			return loadBlock.invoke()
		}

		dialogState.setParameter(dialogParam)
		var result: R? = null
		try {
			// With the 30-second delay set above, this branch is always taken; the load runs in a
			// GlobalScope job on the caller's dispatcher, or Default if there is none, so the
			// dialog's cancel can stop it separately from the caller.
			if (dialogParam.cancelDelayMillis != Duration.INFINITE) {
				val coroutineDispatcher = coroutineContext[CoroutineDispatcher]
					?: Dispatchers.Default
				// Whichever of completion, dialog cancel or continuation cancellation wins this
				// flag first is the only one that acts, so the continuation is resumed or
				// cancelled just once.
				val isCompleted = AtomicBoolean(false)
				Logger.debug(coroutineDispatcher)
				result = suspendCancellableCoroutine<R> { continuation ->
					val job = GlobalScope.launch(coroutineDispatcher) {
						val value = kotlin.runCatching { loadBlock.invoke() }
						if (isCompleted.compareAndSet(false, true)) {
							continuation.resumeWith(value)
						}
					}
					dialogState.setOnCancel {
						if (isCompleted.compareAndSet(false, true)) {
							job.cancel()
							continuation.cancel()
						}
					}
					continuation.invokeOnCancellation {
						if (isCompleted.compareAndSet(false, true)) {
							job.cancel()
						}
					}
				}
				Logger.debug("=======>", result)
			} else {
				coroutineScope {
					dialogState.setOnCancel(CancelScopeAction(this))
					result = loadBlock.invoke()
				}
			}
		} finally {
			Logger.debug("finally")
			// Runs even on failure or cancellation, so the cancel callback never outlives this
			// call and the dialog is always dismissed.
			dialogState.setOnCancel(null)
			dialogState.tryDismiss()
		}
		// 没有拿到结果时不带弹窗直接执行任务
		return result ?: run {
			LoadingDialogState()
			loadBlock.invoke()
		}
	}

}
