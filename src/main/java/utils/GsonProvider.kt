/*
 * Hands out a shared Gson cached by key in a concurrent map, plus a helper that builds
 * parameterized Map types for generic parsing. An entry under the delegate key wins; otherwise a
 * default that serializes nulls and leaves HTML characters unescaped is created once and reused.
 */
package utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

object GsonProvider {
    private val gsonCache: MutableMap<String, Gson> = ConcurrentHashMap()
    fun getGson(): Gson {
        // 检查是否有自定义对象
        gsonCache["delegateGson"]?.let { return it }

        // 获取或创建默认Gson
        return gsonCache.getOrPut("defaultGson") {
            GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create()
        }
    }

    /**
     * 构造一个 Type，其 rawType 为 Map.class，
     * 并且类型参数为传入的 keyType 和 valueType。
     */
    fun getMapType(keyType: Type, valueType: Type): Type {
        // For example, String and Integer give the type of Map<String, Integer>.
        return TypeToken.getParameterized(
            Map::class.java,
            keyType,
            valueType
        ).type
    }
}
