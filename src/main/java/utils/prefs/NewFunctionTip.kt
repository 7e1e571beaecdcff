/*
 * Exposes a persisted "delete effect guide" flag as Compose state, defaulting to true, and
 * provides a suspend call that stores false.
 */
package utils.prefs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.flow

object NewFunctionTip {
    private val dataStore = PrefStore.get("new_function_tip")

    fun getDataStore() = dataStore

    /**获取所在删除效果指南状态*/
    @Composable
    fun getDeleteEffectGuideState(): State<Boolean> {
        // remember keyed on dataStore builds the key, initial value and flow once, not on every
        // recomposition.
        val (flow, stateValue) = remember(dataStore) {
            val default = true
            val key = booleanPreferencesKey("delete_effect_guide")
            val stateValue = dataStore.getOrDefault(key, default)
            val source = dataStore.observe(key)
            val flow = flow<Boolean> { source.collect(PreferenceCollector(this, stateValue)) }
            flow to stateValue
        }
        return flow.collectAsState(stateValue)
    }

    /**隐藏所在删除效果指南*/
    suspend fun hideDeleteEffectGuide() {
        // Uses the same key name the state reads, so the guide state turns false.
        dataStore.putBoolean("delete_effect_guide", false)
    }
}
