package component

import kotlin.reflect.KClass

/** The application component: the bindings of its modules, bound to one [AppHolder]. */
class ComponentBuilder private constructor(val app: AppHolder, private val bindings: Map<KClass<*>, Any>) {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>): T = bindings[type] as T? ?: throw IllegalStateException("No binding for $type")

    class Builder(private val app: AppHolder) {
        private val bindings = LinkedHashMap<KClass<*>, Any>()

        fun module(module: ModuleBuilder) = apply { bindings.putAll(module.bindings) }

        fun build() = ComponentBuilder(app, bindings.toMap())
    }
}
