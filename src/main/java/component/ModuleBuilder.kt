package component

import kotlin.reflect.KClass

/** A set of bindings: each type to the module that provides it. */
class ModuleBuilder private constructor(val bindings: Map<KClass<*>, Any>) {

    class Builder {
        private val bindings = LinkedHashMap<KClass<*>, Any>()

        fun <T : Any> bind(module: T, type: KClass<in T>) = apply { bindings[type] = module }

        fun build() = ModuleBuilder(bindings.toMap())
    }
}
