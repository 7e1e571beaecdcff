/*
 * Wraps another Lock so a hold taken through tryLockFor expires. No timer runs: expiry is checked
 * only when the delegate refuses a tryLock or tryLockFor, and then the delegate is force-released
 * and retried once. pending, lockedAt and timeout together describe the single active timed hold.
 * unlock clears pending before releasing the delegate, so a finished hold cannot be expired again
 * later.
 */
package utils.lock

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration

/**
 * 带超时的锁装饰器：超时后，下一次加锁尝试会先释放底层锁再重新加锁
 */
class TimedLock(
    private val delegate: Lock,
) : TimeoutLock {

    /**
     * lockedAt 记录锁定的开始时间戳
     */
    private var lockedAt = 0L

    /**
     * timeout 记录锁定的超时时间
     */
    private var timeout = Duration.ZERO

    /**
     * 标记当前锁是否处于挂起的自动解锁状态
     */
    private val pending = AtomicBoolean(false)



    /**
     * 尝试加锁指定时间（自动超时释放）
     * @param timeout 锁超时时间
     * @return true 成功获取锁，false 锁已被占用
     */
    override fun tryLockFor(timeout: Duration): Boolean {
        var acquired = delegate.tryLock()
        // Example: a hold taken at 1000 ms with a 300 ms timeout blocks an attempt at 1250, while
        // an attempt at 1300 releases and reacquires.
        if (!acquired && releaseIfExpired()) {
            acquired = delegate.tryLock()
        }
        if (acquired) {
            if (timeout.isFinite() && timeout > Duration.ZERO) {
                // If a hold is still pending, it keeps its original start time and timeout.
                if (!pending.get()) {
                    lockedAt = System.currentTimeMillis()
                    this.timeout = timeout
                    pending.set(true)
                }
            } else {
                // A zero, negative or infinite timeout makes the hold last until unlock.
                pending.set(false)

            }
        }
        return acquired
    }

    /**
     * 尝试加锁
     * 会尝试加锁，如果锁已被占用但已经超时则也会尝试加锁
     * @return true 如果锁获取成功，false 锁已被占用
     */
    override fun tryLock(): Boolean {
        // 先尝试加锁
        var acquired = delegate.tryLock()
        if (!acquired) {
            // 如果锁已被占用，检查是否已经超过加锁时间
            if (releaseIfExpired()) {
                acquired = delegate.tryLock()
            }
        }
        return acquired
    }


    /**
     * 检查是否已经加锁超过超时时间，如果是，则解锁
     */
    private fun releaseIfExpired(): Boolean {
        val current = System.currentTimeMillis()
        if (pending.get() && current - lockedAt >= timeout.inWholeMilliseconds) {
            // compareAndSet lets only one concurrent caller perform the forced release.
            if (pending.compareAndSet(true, false)) {
                delegate.unlock()
                return true
            }
        }
        return false
    }

    /**
     * 不受时间限制的释放
     */
    override fun unlock() {
        pending.set(false)
        delegate.unlock()
    }
}
