package utils.lock

import kotlin.time.Duration

/**
 * 锁接口
 */
interface TimeoutLock : Lock {

    /**
     * 尝试加锁（非阻塞）
     * @return true 成功获取锁，false 锁以被占用
     */
    fun tryLockFor(timeout: Duration): Boolean


}
