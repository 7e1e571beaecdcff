package controller.quickrepair

/** Runs the optional suspending callback, doing nothing when it is absent. */
private class CallbackSuspendLambda(private val callback: (suspend () -> Unit)?) {
    /**
     * Suspends only for as long as the callback itself runs.
     */
    suspend fun invokeSuspend() {
        callback?.invoke()
    }
}
