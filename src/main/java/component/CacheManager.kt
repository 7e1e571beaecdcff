package component

/** Holds the registered application component. */
object CacheManager {
    var component: ComponentBuilder? = null
        private set

    fun register(component: ComponentBuilder) {
        this.component = component
    }
}
