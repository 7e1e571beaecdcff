package controller.background

import androidx.startup.InitializerContext
import com.ralbenex.photoretouch.database.BackgroundRepository
import com.ralbenex.photoretouch.database.DatabaseProvider
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.StandInServer
import utils.net.ApiClient
import utils.net.api.CloudApi
import utils.paths.AppPaths
import utils.prefs.PrefStore

class BackgroundListsTest {

    /** The groups and their backgrounds' ids as the panel reads them: through observeIds and BackgroundListFlow. */
    private suspend fun panelGroups(region: String) =
        BackgroundListFlow(BackgroundRepository.observeIds(region)).first().second.associate { group ->
            group.className to group.backgroundList.map { it.id }
        }

    @Test
    fun defaultImportOnceThenRemoteSyncFillTheDatabase() = runBlocking {
        File(AppPaths.filesDir, "background.db").delete()
        PrefStore.getDefault().putBoolean(BackgroundDefaultValuesSpec::class.java.name, false)

        BackgroundDefaultValuesSpec.migrate()
        val imported = mapOf("nature" to listOf(1, 2, 3), "city" to listOf(4, 5, 6), "plain" to listOf(7, 8, 9))
        assertEquals(imported, panelGroups("foreign"))
        assertEquals(imported, panelGroups("domestic"))

        val server = StandInServer(0, File("stubs/server/data"), File("target/stand-in-server")).start()
        try {
            InitializerContext.INSTANCE.setArg("server", server.baseUrl)
            val api = CloudApi.create(ApiClient.createRetrofit("https://privacy.example/"))
            controller.background.remote.BackgroundRepository(DatabaseProvider.open(), api, "foreign").requestBackgroundNameListAsync()
        } finally {
            server.stop()
        }
        // plain is gone from the server, city changed (refetched), sky is new, nature is kept as imported.
        assertEquals(mapOf("nature" to listOf(1, 2, 3), "city" to listOf(10, 11, 4), "sky" to listOf(12, 13, 14)), panelGroups("foreign"))
        assertEquals(imported, panelGroups("domestic"))

        // The import runs once: a second call leaves the synced lists alone.
        BackgroundDefaultValuesSpec.migrate()
        assertEquals(listOf("nature", "city", "sky"), panelGroups("foreign").keys.toList())
    }
}
