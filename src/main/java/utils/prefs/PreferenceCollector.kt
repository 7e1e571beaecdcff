/*
 * Passes a nullable flow's values to a non-null collector, substituting defaultValue for each
 * null.
 */
package utils.prefs

import kotlinx.coroutines.flow.FlowCollector

// 自定义泛型接收器，在空值时返回默认值
class PreferenceCollector<T : Any>(
    private val downstream: FlowCollector<T>,
    private val defaultValue: T
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        downstream.emit(value ?: defaultValue)
    }
}
