package app.remoteconfig

import androidx.startup.InitializerContext
import app.shortcut.AppConfig
import app.startup.RatingInitializer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.server.StandInServer
import utils.RemoteConfig
import utils.auth.AccessKey

class ServerBackedJobsTest {

    /**
     * Polls read up to 100 times, 100 ms apart (about 10 seconds), then asserts once more so that
     * a timeout reports the last value seen.
     */
    private fun <T> eventually(expected: T, read: () -> T) {
        repeat(100) { if (read() == expected) return; Thread.sleep(100) }
        assertEquals(expected, read())
    }

    @Test
    fun cloudConfigurationIsDispatchedIntoRemoteConfig() {
        ConfigInitializer().create(InitializerContext.INSTANCE)
        eventually(server.baseUrl + "website") { RemoteConfig.getOfficialWebsiteUrl() }
        eventually(server.baseUrl) { RemoteConfig.getEraseEffectServerConfig(false) }
        assertEquals(server.baseUrl + "social/instagram", RemoteConfig.getInstagramUrl())
        assertTrue(RemoteConfig.isPkLama())
        assertEquals(3, RemoteConfig.getPkLamaDayNum())
    }

    @Test
    fun ratingPromptsUntilItIsRated() {
        AppConfig.fallbackName = "test"
        // Clears the rated flag first, so the job starts from a state in which it should prompt.
        runBlocking { RemoteConfig.markRatingComplete(false) }
        RatingInitializer().create(InitializerContext.INSTANCE)
        eventually(server.baseUrl + "rate") { RemoteConfig.getRatingUrl() }
        eventually(true) { RatingInitializer.shouldPromptRating() }
        // After the refresh the prompt is expected to stop.
        RatingInitializer.refreshRatingSetting()
        eventually(false) { RatingInitializer.shouldPromptRating() }
    }

    @Test
    fun accessKeyIsIssuedByTheKeyServer() = runBlocking {
        val key = AccessKey.getAccessKey(1)!!
        assertTrue(key.accessKeyId in server.issuedKeyIds)
        assertFalse(key.accessKeySecret.isEmpty())
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = StandInServer(0).start()
            // Set before any test runs, so that every job in the class reads this base URL.
            InitializerContext.INSTANCE.setArg("server", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }
}
