/*
 * Sends a feedback body to the API and turns the outcome into Compose state for the UI.
 * sendFeedback raises the loading flag, awaits the call, reads the reply's "code" and stores a
 * numeric send state. FeedbackSendStateTip shows a blocking spinner while loading and a toast once
 * a result is stored. Both must use the same helper instance, since the composable reads the state
 * that sendFeedback writes.
 */
package ui.main.feedback

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.errorNetRetry
import com.ralbenex.photoretouch.resources.feedbackSuccess
import com.ralbenex.photoretouch.resources.networkTimeout
import com.google.gson.JsonPrimitive

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException


import org.jetbrains.compose.resources.getString

import ui.main.toast.localToastState

import utils.auth.JsonWrapper
import utils.log.Logger

class FeedbackApiHelper {
    private val sendState = mutableStateOf(-1) //-1初始或取消、0成功、2错误、3 超时
    /**
     * Created on first use, so the API is only built when a send happens.
     */
    private val feedbackApi: FeedbackApi by lazy { FeedbackApi.ApiFactory.createApi() }

    private fun getSendState() = sendState.value
    private fun setSendState(value: Int) {
        sendState.value = value
    }

    private val isLoading: MutableState<Boolean> = mutableStateOf(false)
    private fun setLoading(value: Boolean): Unit {
        isLoading.value = value
    }


    suspend fun sendFeedback(
        feedbackBody: FeedbackBody
    ): Boolean {
        try {
            setLoading(true)
            val awaitResponse = feedbackApi.saveFeedback(feedbackBody).await()
            val json = JsonWrapper(awaitResponse.string()).jsonObject
            val code = json["code"]
            // A missing or non-primitive "code" counts as 400, so only a code reading as 200 gives
            // success and state 0.
            val isSuccess = (if (code is JsonPrimitive) code.asInt else 400) == 200
            Logger.info(isSuccess, json.toString())
            setSendState(if (isSuccess) 0 else 2)
            return isSuccess
        } catch (e: Exception) {
            Logger.debug(e)
            setSendState(
                when (e) {
                    is SocketTimeoutException -> 3
                    is CancellationException -> -1
                    else -> 2
                }
            )
            // Cancellation is rethrown so the caller's coroutine still stops; its state is -1, so
            // no toast appears.
            if (e is CancellationException) throw e
            return false
        } finally {
            // Runs on success, failure and cancellation, so the spinner never stays up after a
            // send ends.
            setLoading(false)
        }
    }

    @Composable
    private fun LoadDialog(onDismissRequest: () -> Unit) {
        // The empty dismiss handler and the disabled back press keep the spinner open until
        // isLoading turns false.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false),  // 禁止点击返回按键关闭对话框
            content = { CircularProgressIndicator() }
        )
    }

    @Composable
    fun FeedbackSendStateTip(onDismissRequest: () -> Unit) {
        val toast = localToastState.current
        if (isLoading.value) {
            LoadDialog {}
        } else {
            // Keyed on the send state, so the effect runs again only when the state value changes.
            LaunchedEffect(getSendState()) {
                try {
                    if (getSendState() != -1) toast.showText(resolveTipText(getSendState()), true)
                } catch (e: Exception) {
                    // If building or showing the toast throws, the caller's dismiss callback runs
                    // instead.
                    onDismissRequest.invoke()
                }
            }
        }

    }


    private suspend fun resolveTipText(sendState: Int) = when (sendState) {
        0 -> getString(Res.string.feedbackSuccess)
        2 -> getString(Res.string.errorNetRetry)
        3 -> getString(Res.string.networkTimeout)
        else -> ""
    }
}
