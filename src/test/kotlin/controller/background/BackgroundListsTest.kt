package controller.background

import androidx.startup.InitializerContext
import app.selrabex.ZoomController
import app.shortcut.AppConfig
import com.ralbenex.photoretouch.database.DatabaseProvider
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.StandInServer
import ui.main.route.MainRouteItem
import utils.paths.AppPaths
import utils.prefs.PrefStore

class BackgroundListsTest {

    @Test
    fun startImportsTheDefaultsOnceThenSyncsWithTheServerIntoThePanelsGroups() = runBlocking {
        File(AppPaths.filesDir, "background.db").delete()
        PrefStore.getDefault().putBoolean(BackgroundDefaultValuesSpec::class.java.name, false)
        val server = StandInServer(0).start()
        val controller = BackgroundController(MainRouteItem.create(3, true), ZoomController())
        try {
            InitializerContext.INSTANCE.setArg("server", server.baseUrl)
            controller.onStart()
        } finally {
            server.stop()
        }

        // The panel's groups (BgLeftContent reads controller.groups): plain is gone from the server, city changed
        // and was refetched, sky is new, nature stays as the one-time import put it.
        val expected = mapOf("nature" to listOf(1, 2, 3), "city" to listOf(10, 11, 4), "sky" to listOf(12, 13, 14))
        val panelGroups = { controller.groups.associate { group -> group.className to group.backgroundList.map { it.id } } }
        withTimeoutOrNull(10_000) { while (panelGroups() != expected) delay(50) }
        assertEquals(expected, panelGroups())

        // The import runs once: a second call brings back nothing the sync dropped.
        BackgroundDefaultValuesSpec.migrate()
        val isDomestic = if (AppConfig.isChineseLocale) 1 else 0
        assertEquals(listOf("nature", "city", "sky"), DatabaseProvider.open().backgroundDao().queryIds(isDomestic).executeAsList().map { it.className })
    }
}
