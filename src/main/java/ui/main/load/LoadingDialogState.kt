/*
 * Tracks a loading dialog's parameters, whether its loading animation runs, and an optional cancel
 * callback, keeping the first two in Compose state. setParameter stores parameters and shows the
 * dialog only while it is not already shown, and onDismiss puts the default parameters back.
 * cancelLoadingInternal runs both cancel callbacks before dismissing, and awaitDismissed waits
 * past the base dismissal until the loading flag also turns false.
 */
package ui.main.load

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import ui.main.dialog.DialogState
import utils.log.Logger

class LoadingDialogState : DialogState() {
    private val dialogParameter = mutableStateOf(LoadingDialogParameter.default)

    // 是否显示加载动画
    private val loadingState = mutableStateOf(false)
    private var onCancel: (() -> Unit)? = null

    fun setOnCancel(onCancel: (() -> Unit)?) {
        this.onCancel = onCancel
    }

    private fun readLoading(): Boolean = loadingState.value
    private fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    fun isLoadingAnimateRun(): Boolean = readLoading()

    fun getParameter(): LoadingDialogParameter {
        return dialogParameter.value
    }

    fun setParameter(parameter: LoadingDialogParameter) {
        // A call made while the dialog is shown is ignored, so the parameters set first stay in
        // place.
        if (isShown()) {
            return
        }
        dialogParameter.value = parameter
        show()
    }

    fun tryDismiss() {
        if (!isShown()) {
            return
        }
        dismiss()
    }

    override fun onShow() {
        setLoading(false)
    }

    override fun onDismiss() {
        dialogParameter.value = LoadingDialogParameter.default
    }

    fun cancelLoadingInternal() {
        Logger.debug("cancelLoading", onCancel)
        if (isShown()) {
            // 执行 onCancel
            onCancel?.invoke()
            // 执行 onCancel block
            dialogParameter.value.onCancel()
            // 消失弹窗
            tryDismiss()
        }
    }

    fun hide() {
        setLoading(false)
    }

    fun showLoading() {
        setLoading(true)
    }

    override suspend fun awaitDismissed() {
        super.awaitDismissed()
        if (!readLoading()) {
            return
        }
        // snapshotFlow re-reads the flag as the state changes, and first suspends until a false
        // value arrives.
        snapshotFlow { readLoading() }.first { !it }
    }


}
