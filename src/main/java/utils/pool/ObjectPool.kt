package utils.pool

import java.util.LinkedList

/**
 * # 对象池
 *
 * 适用于大量创建多个相同类似的对象且这些对象缺乏能够被重写的 `clean` or `reset` 功能的对象管理方案。\
 * 为特定常用对象提供统一的管理方案，以便在必要时降低频繁创建和销毁对象的开销。
 *
 * **注意：**
 * > 池中的对象数量是有限制的，因此在使用完毕后应将对象返还到池中。如果池已满，
 * > `Release`操作不会再将对象放入池中。 在执行`Release`后
 * > 建议调用方确保不能再使用对象的引用，因为该对象可能被其他的`Acquire`操作再次取出。
 *
 * @property maxPoolsCount 池的最大容量
 * @property factory 对象的创建工厂
 * @property reset 对象的清除方式，这里主要实现可重复使用的问题
 */
class ObjectPool<T>(
	private val maxPoolsCount: Int,
	private val factory: () -> T,
	private val reset: (T) -> Boolean
) {
	/**
	 * 队列包含位于池中的对象。
	 */
	private val pools = LinkedList<T>()

	/**
	 * 从池中获取对象，如果池为空，则通过工厂创建新对象。
	 *
	 * @return 对象
	 */
	fun acquire() = pools.poll() ?: factory()

	/**
	 * 回收对象。
	 */
	fun release(instance: T) = if (pools.size < maxPoolsCount) {
		// Pooled only when there is room and reset returns true; otherwise false is returned and
		// the instance is not kept.
		if (reset(instance)) pools.offer(instance) else false
	} else false
}
