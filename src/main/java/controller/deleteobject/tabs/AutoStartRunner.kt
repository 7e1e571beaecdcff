/*
 * Stops the session when it is running and starts it otherwise.
 */
package controller.deleteobject.tabs

internal class AutoStartRunner(
    private val session: InpaintSession
) {

    suspend fun run() {
        return if (session.isRunning()) {
            session.stop()
        } else {
            session.start()
        }
    }
}
