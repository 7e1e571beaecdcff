/*
 * Keeps mask and alpha transitions of a cutout controller as keyed actions on a ContentProcessor
 * stack and exposes that stack as an undo/redo controller. A transition starts with
 * setTransitionType, which creates and enters a state for the type, and ends with restoreOrPush
 * for the same type, which either pushes the action the state builds or lets the state exit. Mask
 * images live in the shared operation cache under random UUID keys, and applyMask turns a key back
 * into an image on the owner's mask painter.
 */
package controller.mask.transition

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import controller.cutout.MaskedDrawable
import controller.cutout.OneClickCutoutController
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image
import stack.UndoRedoController
import stack.processing.ContentProcessor
import stack.scaffold.operation.OperationContext
import ui.slider.SliderValue
import ui.slider.packUnknown
import utils.log.Logger

class TransitionManager(
    private val owner: OneClickCutoutController
) : UndoRedoController {
    /**
     * Undo, redo and commit all go through this stack, and the undo/redo flags below are read from
     * it.
     */
    private val transitionStack = ContentProcessor<TransitionManager, KeyedAction>()
    private val isPushing = transitionStack.canUndo
    private val isRestoring = transitionStack.canRedo
    /**
     * Busy whenever there is anything to undo or redo.
     */
    private val isBusy = derivedStateOf { canUndo.value || canRedo.value }
    private val isPending = transitionStack.canUndo
    private val isMaskShown = mutableStateOf(false)

    override val canUndo = isPushing
    override val canRedo = isRestoring
    override val busy = isBusy
    override val pending = isPending
    override val enabled = isMaskShown

    val painter: MaskedDrawable?
        get() = owner.maskPainter

    val alpha: Float
        get() = painter?.alpha ?: 1f

    /**
     * Undo goes to processSecond and redo to processFirst of the stack, each passing this manager
     * in.
     */
    override suspend fun undo() = transitionStack.processSecond(this)
    override suspend fun redo() = transitionStack.processFirst(this)

    override suspend fun commit() {
        // The predicate accepts every entry, so the whole stack is dropped before the mask is
        // refreshed from the owner.
        transitionStack.clearIfAllMatch { true }
        owner.refreshMask()
        owner.invalidate()
    }

    override val historySize: Int
        get() = 0

    override fun reset() {
    }

    override fun setEnabled(enabled: Boolean) {
        owner.maskPainter?.insideDraw = enabled
    }

    /**
     * -1 means no type is set; restoreOrPush compares its argument against this.
     */
    private var transitionType = -1
    private var currentTransition: TransitionState? = null

    fun clearTransition() {
        currentTransition = null
    }

    fun isInsideDraw() = owner.isInsideDraw()

    fun redraw() = owner.invalidate()

    fun setAlpha(alpha: Float) {
        painter?.alpha = alpha
        // Slider 0 is updated too, so it shows the painted alpha.
        owner.getSliderState(0).value = SliderValue.of(packUnknown(alpha))
        owner.invalidate()
    }

    /**
     * Reuses the painter's cached key; otherwise stores the mask image once and caches the new key
     * on the painter. Returns null with no painter, no mask, or a failed store.
     */
    suspend fun resolveImageKey(): Pair<Boolean, String>? {
        val drawable = owner.maskPainter ?: return null
        val imagePair = drawable.maskWithBlend ?: return null
        val maskKey = drawable.maskKey
        return if (maskKey != null) {
            imagePair.first to maskKey
        } else {
            val key = storeImage(imagePair.second) ?: return null
            drawable.maskKey = key
            imagePair.first to key
        }
    }

    suspend fun resolveMaskKey(
        key: String?,
        image: Image?,
        isActualInsideDraw: Boolean
    ): Pair<Boolean, String>? {
        if (image == null) return null
        if (key != null) return isActualInsideDraw to key
        val newKey = storeImage(image) ?: return null
        return isActualInsideDraw to newKey
    }

    suspend fun applyMask(insideDraw: Boolean, key: String?) {
        val drawable = owner.maskPainter ?: return
        // A null key clears the mask, an empty key takes the owner's own mask image, the painter's
        // current key reuses its image, and any other key is loaded from the cache on the IO
        // dispatcher.
        val image = when {
            key == null -> null
            key.isEmpty() -> owner.getMaskImage()
            drawable.maskKey == key -> drawable.maskWithBlend?.second
            else -> withContext(Dispatchers.IO) {
                OperationContext.cache.getImage(key)
            }
        }
        if (insideDraw) {
            drawable.setMask(image)
        } else {
            drawable.setMaskInverted(image)
        }
        // Stored so a later call with the same key hits the reuse branch above.
        drawable.maskKey = key
        owner.invalidate()
    }

    suspend fun storeImage(image: Image): String? {
        return withContext(Dispatchers.IO) {
            // A new key per call, so storing one image twice makes two cache entries.
            val key = UUID.randomUUID().toString()
            if (OperationContext.cache.putImage(key, image)) {
                key
            } else {
                Logger.error("putImage failed")
                null
            }
        }
    }

    private fun logAndPush(transition: KeyedAction) {
        Logger.debug("pushTransition", transition)
        transitionStack.push(transition)
    }

    fun pushInsideDrawTransition(isInsideDraw: Boolean) =
        logAndPush(InsideDrawSwap(isInsideDraw))

    fun pushKeyedTransition(isActualInsideDraw: Boolean, key: String) =
        logAndPush(MaskTransition(isActualInsideDraw, key))

    fun setTransitionType(type: Int) {
        transitionType = type
        // Any type other than 0, 1 or 2 leaves no active transition, so a later restoreOrPush does
        // nothing.
        currentTransition = when (type) {
            0 -> AlphaState()
            1, 2 -> MaskTransitionState()
            else -> null
        }
        currentTransition?.onEnter(this)
    }

    fun restoreOrPush(type: Int) {
        Logger.debug("restoreOrPush", type)
        // A finish for a different type is ignored and keeps the current transition, e.g.
        // setTransitionType(1) then restoreOrPush(2) returns here.
        if (this.transitionType != type) {
            Logger.debug("restoreOrPush", this.transitionType)
            return
        }
        val state = currentTransition ?: return
        Logger.debug("restoreOrPush", state)
        // The state is captured in a local, so clearing currentTransition right after the launch
        // does not affect the coroutine; a null action from runTransition is not pushed.
        owner.scope.launch {
            if (state.canTransition(this@TransitionManager)) {
                Logger.debug("restoreOrPush push", state)
                state.runTransition(this@TransitionManager)?.let { logAndPush(it) }
            } else {
                Logger.debug("restoreOrPush restore", state)
                state.onExit(this@TransitionManager)
            }
        }
        currentTransition = null
    }

    fun setInsideDraw(insideDraw: Boolean) {
        owner.updateInsideDraw(insideDraw)
        owner.invalidate()
    }
}
