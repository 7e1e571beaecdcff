/*
 * Screen controller that builds one QuickRepairActiveData through a DataFactoryFlow and points the
 * screen's delegate, undo stack, move-scale modifier and bottom effect picker at it.
 * getOrCompute() is used where the data must exist, and value where its absence is tolerated. Stop
 * resets the data and then clears it, ready only resets it, and exit commits it.
 */
package controller.quickrepair

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.selrabex.SelraBexDelegate
import app.selrabex.ZoomController
import controller.ScreenController
import controller.deleteobject.DataFactoryFlow
import controller.deleteobject.effectselector.EffectSelector
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ui.main.route.MainRouteItem
import stack.UndoRedoController

class QuickRepairController(
    mainRouteItem: MainRouteItem,
    render: ZoomController
) : ScreenController(mainRouteItem, render) {

    val stateHolder by lazy {
        DataFactoryFlow { QuickRepairActiveData(render, this) }
    }

    /**
     * While an overlay is shown, the active data's move-scale modifier replaces the base screen
     * modifier.
     */
    override val modifier: Modifier get() = if(isOverlayShown) stateHolder.getOrCompute().moveScaleModifier else super.modifier
    override val delegate: SelraBexDelegate get() = stateHolder.getOrCompute()
    override suspend fun onStart() {}
    override suspend fun onStop() {
        // The reset is awaited before clearing, so the old data is not dropped partway through a
        // reset.
        stateHolder.value?.resetAndWait()
        stateHolder.clear()
    }
    override suspend fun onResume() {}
    override suspend fun onReady() {
        stateHolder.value?.resetAndWait()
    }

    override fun getStack(): UndoRedoController = stateHolder.getOrCompute()

    @Composable
    override fun BottomContent() {
        val state by stateHolder.observeState()
        Box(
            modifier = Modifier.fillMaxSize().padding(start = 0.dp, top = 0.dp, end = 150.dp, bottom = 30.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            EffectSelector(Modifier, state.context.processor) {
                state.playEffect(it)
            }
        }
    }

    @Composable
    override fun LeftContent() {
        QuickRepairContent(this)
    }

    override suspend fun onResumedCheck() {
        val state = stateHolder.value ?: return
        // Bridges a callback into suspension: this returns only once launchCallback invokes its
        // callback, and at once if no data exists.
        suspendCoroutine<Unit> {
            state.launchCallback {
                it.resume(Unit)
            }
        }
    }

    override suspend fun onCheckReady() {
        val state = stateHolder.value ?: return
        suspendCoroutine<Unit> {
            state.runOnContext {
                it.resume(Unit)
            }
        }
    }

    override suspend fun onExit() {
        stateHolder.value?.commit()
    }

    override suspend fun isVisibleInStack(): Boolean {
        // The screen counts as visible in the stack only when data exists and its context reports
        // a result.
        return stateHolder.value?.context?.hasResult ?: false
    }
}
