/*
 * Non-blocking flag lock where tryLock wins only by flipping the atomic flag from false to true
 * and unlock clears it; the companion wraps any Lock in a TimedLock and attempts a 300 ms timed
 * hold.
 */
package utils.lock

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds

/**
 * FlagLock
 *
 * - 锁状态通过`AtomicBoolean`原子变量维护（`locked = true`表示已锁定）
 * - 无超时机制：解锁依赖调用方显式调用`unlock()`，若调用方未解锁，锁状态将永久滞留
 */
open class FlagLock : Lock {

    override fun tryLock(): Boolean {
        // Among concurrent callers only one wins the swap; the rest get false immediately without
        // waiting.
        return locked.compareAndSet(false, true)
    }

    override fun unlock() {
        // Clears the flag even if the caller never acquired it.
        locked.set(false)
    }

    /** 原子性锁标志：true=已锁定，false=已释放 */
    private val locked = AtomicBoolean()


    companion object {
        @JvmStatic
        fun toTimeoutLock(lock: Lock): TimeoutLock {
            return TimedLock(lock)
        }

        @JvmStatic
        fun lockClick(lock: TimeoutLock): Boolean {

            // 尝试获取锁（300ms 后自动释放）
            return lock.tryLockFor(300.milliseconds)
        }


    }
}
