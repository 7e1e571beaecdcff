package component.module.core

import component.CacheComponent

/** The core module: provides the [CacheComponent]. */
class CoreModule private constructor() : CacheComponent {
    companion object {
        fun create() = CoreModule()
    }
}
