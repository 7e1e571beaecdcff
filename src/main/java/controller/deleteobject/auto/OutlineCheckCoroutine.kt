package controller.deleteobject.auto

/**
 * Coroutine that toggles detection state (stop if running, start if not).
 */
internal class OutlineCheckCoroutine(private val controller: AutoDetectionController) {

    suspend fun run() {
        // Chooses by isRunning at call time, so each call flips between stop and start.
        if (controller.isRunning()) {
            controller.stop()
        } else {
            controller.start()
        }
    }
}
