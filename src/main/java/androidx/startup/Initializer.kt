package androidx.startup

/**
 * An interface defining a component that can initialize itself and declares its dependencies.
 */
interface Initializer<T> {

    /**
     * Receives the shared InitializerContext, including parsed startup args.
     */
    abstract fun create(context: InitializerContext): T
    abstract fun dependencies(): List<Class<out Initializer<*>?>?>
}
