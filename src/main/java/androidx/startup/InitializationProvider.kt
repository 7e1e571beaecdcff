package androidx.startup

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the set of [Initializer]s to run at startup and initializes them once.
 */
object InitializationProvider {

    /**
     * Set once by the first initialize call and never cleared.
     */
    private val lock = AtomicBoolean(false)
    /**
     * A set, so registering the same initializer class twice adds it only once.
     */
    private val components: MutableSet<Class<out Initializer<*>>> = mutableSetOf(
        app.remoteconfig.ConfigInitializer::class.java,
        app.startup.AppStartupInitializer::class.java,
        app.startup.LocaleInitializer::class.java,
        app.startup.ServiceInitializer::class.java,
        app.startup.ConfigInitializer::class.java,
        app.startup.RatingInitializer::class.java,
    )

    private val context = InitializerContext.INSTANCE

    /**
     * Stores the given arguments and initializes all registered components. Runs only once.
     */
    fun initialize(args : Array<String>) {
        // Only the first call runs; later calls, even with different args, do nothing.
        if (lock.compareAndSet(false, true)) {
            context.setArgs(args)
            val initializer = AppInitializer.getInstance(context)
            initializer.discoverAndInitialize(*components.toTypedArray())
        }
    }


    fun <T> registerInitializer(initializer : Class<out Initializer<T>>){
        // After initialize has started, late registrations run at once, since the set has already
        // been handed over.
        if (lock.get()){
            AppInitializer.getInstance(context).initializeComponent(initializer)
            return
        }
        components.add(initializer)
    }
}
