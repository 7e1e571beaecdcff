/*
 * Checks that InitializationProvider runs the app's initializers plus an extra registered one,
 * each once and with dependencies ahead of their dependents. It also checks that a second
 * initialize call changes nothing. Probe and Dependency append to the shared order list, so the
 * test can see both the order of the create calls and that each ran only once.
 */
package androidx.startup

import app.shortcut.AppConfig
import app.startup.LanguageManager
import app.startup.LocaleInitializer
import app.startup.ServiceInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import unlock.UnlockDataCache

class InitializationProviderTest {

    /** Registered beside the app's initializers; depends on one that is not registered. */
    class Probe : Initializer<Int> {
        /**
         * Returns the list size after adding, so the 2 expected later means Dependency had already
         * added its entry.
         */
        override fun create(context: InitializerContext): Int = order.add("probe").let { order.size }
        override fun dependencies(): List<Class<out Initializer<*>?>?> = listOf(Dependency::class.java)
    }

    class Dependency : Initializer<Unit> {
        override fun create(context: InitializerContext) {
            // Records the fallback name as it stands when this runs, so "dependency:Y" shows the
            // start args were applied before this initializer.
            order.add("dependency:${AppConfig.fallbackName}")
        }
        override fun dependencies(): List<Class<out Initializer<*>?>?> = listOf(app.startup.RatingInitializer::class.java)
    }

    @Test
    fun initializesEachRegisteredComponentOnceDependenciesFirst() {
        InitializationProvider.registerInitializer(Probe::class.java)
        // No server runs on this port: the fetches fail and are logged, and no named host is called.
        InitializationProvider.initialize(arrayOf("version=2.0.0", "name=X", "channel=Y", "server=http://127.0.0.1:9"))
        // Another version must not rerun anything: the assertions below still expect 2.0.0 and
        // only two order entries.
        InitializationProvider.initialize(arrayOf("version=3.0.0"))

        assertEquals("2.0.0", AppConfig.version)
        assertEquals("X", AppConfig.appName)
        assertEquals("Y", AppConfig.fallbackName)
        assertEquals(listOf("dependency:Y", "probe"), order)

        val initializer = AppInitializer.getInstance()
        val registered = component.CacheManager.component
        assertSame(registered, initializer.initializeComponent(ServiceInitializer::class.java))
        assertSame(UnlockDataCache.getInstance(), initializer.initializeComponent(app.startup.ConfigInitializer::class.java))
        assertSame(initializer.initializeComponent(LocaleInitializer::class.java), LanguageManager.getInstance())
        // Asking again returns the stored 2 without calling create, which would add a third entry
        // to order.
        assertEquals(2, initializer.initializeComponent(Probe::class.java))
        assertEquals(listOf("dependency:Y", "probe"), order)
    }

    companion object {
        val order = mutableListOf<String>()
    }
}
