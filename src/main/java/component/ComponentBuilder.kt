package component

import kotlin.reflect.KClass

/** The application component: the bindings of its modules, bound to one [AppHolder]. */
class ComponentBuilder private constructor(val app: AppHolder, private val bindings: Map<KClass<*>, Any>) {

    class Builder(private val app: AppHolder) {
        private val bindings = LinkedHashMap<KClass<*>, Any>()

        fun module(module: ModuleBuilder) = apply { bindings.putAll(module.bindings) }

        fun build() = ComponentBuilder(app, bindings.toMap())
    }
}
