/*
 * Seeds the background database with bundled defaults the first time migrate runs. migrate checks
 * a preference flag, then onPostMigrate opens a transaction in which addDefaultBackgroundData
 * returns early if background ids already exist, loads two encrypted bundled JSON resources and
 * inserts their contents. Each loader decrypts its resource while streaming it into Gson, and
 * withTry turns any failure other than cancellation into null, which ends the import before any
 * insert. The flag is then set, so later launches skip the work.
 */
package controller.background

import androidx.annotation.Keep
import com.ralbenex.photoretouch.database.AppDatabase
import com.ralbenex.photoretouch.database.BackgroundRepository
import com.ralbenex.photoretouch.database.BackgroundTable
import controller.background.remote.CornerRadius.Companion.orderByVip
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.buffer
import okio.cipherSource
import org.jetbrains.compose.resources.readResourceBytes
import utils.GsonProvider
import utils.auth.CryptoUtil
import utils.log.Logger
import utils.prefs.CipherProvider
import utils.prefs.PrefStore

@Keep
class BackgroundDefaultValuesSpec {

    @Suppress("UNUSED")
    suspend fun onPostMigrate(db: AppDatabase) {

        db.transaction {
            addDefaultBackgroundData(db = db)
        }
    }

    private suspend fun addDefaultBackgroundData(db: AppDatabase) {
        val bgDao = db.idDao()
        // Any existing id row counts as a finished import, so the whole import is skipped; only
        // the id table is checked, not the background table.
        val isExits = bgDao.countBackgroundIds().executeAsOne() > 0L
        if (isExits) {
            return
        }
        // Both sources are loaded before any insert, so if either one yields null, nothing is
        // written.
        val localIEBGBean = getLocalIEBGJson() ?: return
        val backgroundBeanMap = getLocalBGJson() ?: return

        localIEBGBean.domestic.forEach { bg ->
            bgDao.insertBackgroundId(bean = bg)
        }
        localIEBGBean.foreign.forEach { bg ->
            bgDao.insertBackgroundId(bean = bg)
        }
        // Each map key is a type, and its list holds that type's beans.
        backgroundBeanMap.forEach { (type, list) ->
            list.orderByVip()
            list.forEachIndexed { _, beanToOrder ->
                beanToOrder.type = type
                beanToOrder.isDomestic = true
            }

            // Every bean becomes two rows that differ only in domestic, 1 here and 0 below, so a
            // type with 3 beans gives 6 insertBackground calls.
            val domesticTable = list.map { bg ->
                BackgroundTable(
                    id = bg.id,
                    small = bg.small,
                    big = bg.big,
                    viewNum = bg.viewNum,
                    isLock = if (bg.isLock) 1 else 0,
                    domestic = 1,
                    type = type,
                    order = bg.order,
                )
            }
            val languageTable = list.map { bg ->
                BackgroundTable(
                    id = bg.id,
                    small = bg.small,
                    big = bg.big,
                    viewNum = bg.viewNum,
                    isLock = if (bg.isLock) 1 else 0,
                    domestic = 0,
                    type = type,
                    order = bg.order,
                )
            }
            domesticTable.forEach {
                db.idDao().insertBackground(it)
            }
            languageTable.forEach {
                db.idDao().insertBackground(it)
            }
        }
    }

    private suspend fun getLocalIEBGJson(): LocalIEBGBean? {
        return withTry {
            // The decrypted value serves both as the file name under files/json/ and as the key
            // given to CipherProvider.
            val key = CryptoUtil.decrypt("BGIdLocalData.json")
            val name = "files/json/" + key
            withContext(Dispatchers.IO) {
                // The bundled file is encrypted with the derived key; decrypt it while streaming it into Gson
                val aesEncryption = CipherProvider(key)
                val byteArray = readResourceBytes(name)
                Buffer().write(byteArray).cipherSource(aesEncryption.decryptCipher).buffer().use { source ->
                    val gson = GsonProvider.getGson()
                    val bean = gson.newJsonReader(InputStreamReader(source.inputStream(), Charsets.UTF_8.name())).use { reader ->
                        gson.fromJson<LocalIEBGBean?>(reader, LocalIEBGBean::class.java)
                    }
                    // Gson returns null when the stream holds no JSON value; throwing here gives
                    // that case the same null result as a read or decryption failure, through
                    // withTry.
                    bean ?: throw Exception("decryptionResourcesJson error")
                }
            }
        }
    }

    private suspend fun getLocalBGJson(): LocalBGBean? {

        return withTry {
            val key = CryptoUtil.decrypt("BGLocalData.json")
            val name = "files/json/" + key
            withContext(Dispatchers.IO) {
                // The bundled file is encrypted with the derived key; decrypt it while streaming it into Gson
                val aesEncryption = CipherProvider(key)
                val byteArray = readResourceBytes(name)
                Buffer().write(byteArray).cipherSource(aesEncryption.decryptCipher).buffer().use { source ->
                    val gson = GsonProvider.getGson()
                    val bean = gson.newJsonReader(InputStreamReader(source.inputStream(), Charsets.UTF_8.name())).use { reader ->
                        gson.fromJson<LocalBGBean?>(reader, LocalBGBean::class.java)
                    }
                    bean ?: throw Exception("decryptionResourcesJson error")
                }
            }
        }
    }

    /**
     * Returns the block's value, or logs and returns null for any Exception; CancellationException
     * is caught first and rethrown, so a cancelled coroutine stays cancelled instead of looking
     * like a missing file.
     */
    private inline fun <reified T> withTry(block: () -> T?): T? {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("test_", e.message, e)
            null
        }
    }

    companion object {

        suspend fun migrate() {
            val store = PrefStore.getDefault()
            // The flag key is the class's fully qualified name, so moving or renaming the class
            // clears the flag, though the id count check still skips the import once id rows
            // exist.
            val key = BackgroundDefaultValuesSpec::class.java.name
            if (store.readBoolean(key, false)) {
                return
            }

            try {
                BackgroundDefaultValuesSpec().onPostMigrate(db = BackgroundRepository.provisionDB())
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("test_", e.message, e)
                // Cancellation is rethrown after logging, which skips the putBoolean below, so a
                // cancelled run is tried again on the next call.
                if (e is CancellationException) {
                    throw e
                }
            }
            // Marked as done even after a failed import, so it runs only once
            store.putBoolean(key, true)
        }
    }

}
