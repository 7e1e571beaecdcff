/*
 * Creates initializer results on demand and keeps them per class. Each requested class gets an
 * instance from its no-argument constructor, and its dependencies are created depth-first before
 * create runs. A process-wide instance comes from getInstance. All creation runs under that
 * instance's lock, and the same lock covers the shared maps.
 */
package androidx.startup

/**
 * Creates each [Initializer] once, its dependencies first, and keeps its result per class.
 */
class AppInitializer private constructor(private val context: InitializerContext) {

    private val initialized = HashMap<Class<*>, Any?>()
    private val initializing = HashSet<Class<*>>()

    fun discoverAndInitialize(vararg components: Class<out Initializer<*>>) {
        components.forEach { doInitialize(it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> initializeComponent(component: Class<out Initializer<T>>): T = doInitialize(component) as T

    @Synchronized
    private fun doInitialize(component: Class<out Initializer<*>>): Any? {
        // containsKey is used rather than a null check, so a create that returned null is still
        // served from the map.
        if (initialized.containsKey(component)) return initialized[component]
        // A class still being set up means the chain came back to it, for example A needs B and B
        // needs A.
        if (!initializing.add(component)) throw StartupException("Cannot initialize $component. Cycle detected.")
        try {
            val initializer = component.getDeclaredConstructor().newInstance()
            // Null dependency entries are skipped.
            initializer.dependencies().filterNotNull().forEach { doInitialize(it) }
            StartupLogger.i("Initializing ${component.name}")
            val result = initializer.create(context)
            initialized[component] = result
            return result
        } catch (e: StartupException) {
            throw e
        } catch (t: Throwable) {
            throw StartupException(t)
        } finally {
            // This runs on failure too, so a later retry is not reported as a cycle; failed
            // results are never stored.
            initializing.remove(component)
        }
    }

    companion object {
        @Volatile
        private var instance: AppInitializer? = null

        fun getInstance(context: InitializerContext = InitializerContext.INSTANCE): AppInitializer =
            instance ?: synchronized(this) {
                // Only the first call's context is used; later contexts are ignored.
                instance ?: AppInitializer(context).also { instance = it }
            }
    }
}
