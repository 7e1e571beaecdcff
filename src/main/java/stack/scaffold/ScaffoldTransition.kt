/*
 * Base class for MainScreenState processors that hold a mutable cache key and an optional
 * operation; recycle runs the subclass's onRecycle and logs any Throwable instead of rethrowing
 * it.
 */
package stack.scaffold

import stack.processing.Processor
import stack.scaffold.operation.Operation
import ui.main.MainScreenState
import utils.log.Logger

abstract class ScaffoldTransition(
    var key: String?
) : Processor<MainScreenState> {
    var operation: Operation<*>? = null

    fun recycle() {
        try {
            onRecycle()
        } catch (e: Throwable) {
            Logger.error("ScaffoldTransition($this) recycle failure ", e)
        }
    }

    protected abstract fun onRecycle()
}
