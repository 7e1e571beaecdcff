/*
 * Minimal non-blocking lock contract: tryLock reports success, unlock releases.
 */
package utils.lock

interface Lock {
    fun tryLock(): Boolean
    fun unlock()
}
