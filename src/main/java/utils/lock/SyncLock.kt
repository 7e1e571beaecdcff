/*
 * Gives the same tryLock/unlock contract, but the check and set of the locked field run inside a
 * synchronized block on a private monitor, so two threads cannot both see it free.
 */
package utils.lock

/**
 * 同步锁实现类
 * 使用内置锁确保线程安全，保证同一时间只有一个线程能获取锁
 */
class SyncLock : Lock {
    private val monitor = Any()
    /**
     * Read and written only while holding monitor.
     */
    private var locked = false

    /**
     * 尝试获取锁
     * @return true 如果锁获取成功，false 如果锁已被占用
     */
    override fun tryLock(): Boolean {
        synchronized(monitor) {
            if (locked) {
                return false
            }
            locked = true
            return true
        }
    }

    /**
     * 释放锁
     * 即使锁未被占用也可以安全调用，但会重置锁状态
     */
    override fun unlock() {
        synchronized(monitor) {
            locked = false
        }
    }
}
