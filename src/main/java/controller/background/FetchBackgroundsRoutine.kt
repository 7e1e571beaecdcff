/*
 * Runs the background fetch behind a loading dialog: cancelling the dialog cancels the given
 * scope, migration and remote sync run on the IO dispatcher, and the result reference is set
 * afterward.
 */
package controller.background

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import ui.main.load.LoadingDialogState
import utils.log.Logger

public class FetchBackgroundsRoutine(
    private val panel: LoadingDialogState,
    private val result: Ref.ObjectRef<Unit>,
    private val owner: BackgroundController,
) {
    public suspend fun run(scope: CoroutineScope) {
        // Cancelling the dialog cancels the whole fetch
        val block: () -> Unit = { scope.cancel() }
        panel.setOnCancel(block)
        try {
            val job = Dispatchers.IO
            val block2: suspend CoroutineScope.() -> Unit = {
                BackgroundDefaultValuesSpec.migrate()
                owner.syncRemoteBackgrounds()
            }
            withContext(job, block2)
        } catch (fetchError: Exception) {
            Logger.error("BackgroundController fetch net fail", fetchError)
        }
        result.element = Unit
    }
}
