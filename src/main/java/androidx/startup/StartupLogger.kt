/*
 * Sends info, warning and error messages to Logger under one fixed tag. DEBUG is a compile-time
 * constant set to false.
 */
package androidx.startup

import utils.log.Logger

internal object StartupLogger {

    private const val TAG = "StartupLogger"

    const val DEBUG = false

    fun i(message: String) {
        Logger.info(TAG, message)
    }

    fun w(message: String) {
        Logger.warn(TAG, message)
    }

    fun e(message: String, throwable: Throwable?) {
        Logger.error(TAG, message, throwable)
    }
}
