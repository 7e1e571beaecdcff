/*
 * Object-deletion screen controller that holds one DeleteObjectActiveData in a DataFactoryFlow and
 * routes the modifier, touch delegate, undo stack, lifecycle hooks and Compose panels to it.
 * getOrCompute yields a non-null instance from the factory lambda, while value may be null, so
 * hooks reading value do nothing before the data exists. onStop commits and then clears the data.
 * Chosen effects and the confirm/cancel actions all go through this same instance.
 */
package controller.deleteobject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.application
import androidx.lifecycle.LifecycleState
import controller.ScreenController
import controller.deleteobject.auto.autoPager
import controller.deleteobject.effectselector.EffectSelector
import controller.deleteobject.tabs.ManualPager
import stack.UndoRedoController
import app.selrabex.SelraBexDelegate
import app.selrabex.ZoomController
import ui.main.route.MainRouteItem
import ui.widget.ConfirmCancelLayout
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeleteObjectController3(mainRouteItem: MainRouteItem, render: ZoomController) :
    ScreenController(mainRouteItem, render) {

    /**
     * The flow is built on first access; the factory gives the data the zoom renderer and the flow
     * itself as its owner.
     */
    private val state by lazy {
        DataFactoryFlow {
            DeleteObjectActiveData(render, this)
        }
    }

    override val modifier: Modifier
        get() = when {
            // Reading this while the overlay is shown creates the data if it does not exist yet.
            isOverlayShown -> state.getOrCompute().moveScaleModifier
            else -> super.modifier


        }

    /**
     * Falls back to the base delegate whenever no data exists, for example right after onStop.
     */
    override val delegate: SelraBexDelegate
        get() = state.value?.getControllerForMode() ?: super.delegate

    fun setLifecycleState(state: LifecycleState) = changeLifecycleState(state)

    override suspend fun onStart() {

    }

    override suspend fun onStop() {
        val state = state.value
        if (state != null) {
            // Committing must come before clear, because after clear value is null and the pending
            // state could no longer be reached.
            state.commit()
        }
        this.state.clear()
    }

    override suspend fun onResume() {
        state.getOrCompute().getControllerForMode().start(false)
    }

    override suspend fun onReady() {
        state.getOrCompute().apply {
            resetMode()
        }


    }

    /**
     * The active data itself is the undo/redo stack, so asking for the stack creates it.
     */
    override fun getStack(): UndoRedoController? {

        return state.getOrCompute()
    }

    override suspend fun onExit() {
        state.value?.deleteItems(false)

        state.value?.getControllerForMode()?.onHidden()

    }

    override suspend fun onDispose() {
        super.onDispose()

        state.value?.getControllerForMode()?.refresh()


    }

    override suspend fun isVisibleInStack(): Boolean {
        // Returns false when no data exists or it holds no result yet.
        return state.value?.context?.hasResult ?: false
    }

    override suspend fun onCheckReady() {


        // Without data there is nothing to wait for, so the check ends at once.
        val currentController = state.value ?: return


        // Suspends until the active data has run the submitted action.
        suspendCoroutine { con ->
            currentController.submitAction {
                con.resume(Unit)
            }
        }

    }

    override suspend fun onResumedCheck() {

    }

    override suspend fun onEnter() {
        state.value?.getControllerForMode()?.dismiss()
    }

    @Composable
    override fun BottomContent() {

        val activeData = state.observeState().value



        Box(Modifier.fillMaxSize().padding(end = 150.dp, bottom = 30.dp), contentAlignment = Alignment.BottomStart) {
            EffectSelector(Modifier, activeData.context.processor) {
                activeData.submitEffect(it)

            }
        }

    }

    @Composable
    override fun LeftContent() {
        val activeData = state.observeState().value

        Column(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            ManualPager(true, activeData.filterController)

            autoPager(Modifier, true, activeData.autoController)

            // Confirm stays disabled until a result exists; confirming runs the ready check, and
            // cancelling resumes the screen.
            if (resumed.value) {
                ConfirmCancelLayout(
                    enabledConfirm = activeData.context.hasResult,
                    confirmRes = Res.string.application,
                    onConfirm = { launchReadyCheck() },
                    onCancel = { launchResume() }
                )
            }

        }

    }

}
