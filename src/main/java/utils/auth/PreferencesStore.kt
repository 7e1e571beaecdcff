/*
 * Reads a Preferences snapshot from a bundled resource file through EncryptedSerializer once,
 * caches it, and serves string values by key. Each getter triggers the load on first use and
 * throws when its key is absent.
 */
package utils.auth

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.stringPreferencesKey
import com.ralbenex.photoretouch.resources.ByteReader
import okio.Buffer
import utils.prefs.EncryptedSerializer

object PreferencesStore {

    /**
     * Null until the first load completes; after that, every getter reuses this same instance
     * instead of reading the file again.
     */
    private var preferences: Preferences? = null

    /**
     * 读取并缓存偏好设置，首次读取后直接返回缓存
     */
    private suspend fun loadPreferences(): Preferences {
        val preferences = this.preferences
        if (preferences != null) {
            return preferences
        }
        // The decoded name is used twice: as the serializer's argument and as the resource file
        // name under files/db.
        val file = CryptoUtil.decrypt("JniUtils")
        val loadedPreferences = EncryptedSerializer(file, PreferencesSerializer).readFrom(Buffer().apply {
            write(
                ByteReader.readBytes("files/db/$file.db")
            )
        })
        this.preferences = loadedPreferences
        return loadedPreferences
    }

    /**
     * 获取参数
     */
    suspend fun getParameter(): String = loadPreferences()[stringPreferencesKey("parameter")] ?: throw NullPointerException("parameter is null")

    /**
     * The key is built from the type number, so a type of 3 reads typeName_3.
     */
    suspend fun getTypeName(accessKeyType: Int): String =
        loadPreferences()[stringPreferencesKey("typeName_${accessKeyType}")] ?: throw IllegalArgumentException("typeName is null")


    suspend fun getUrl(): String =
        loadPreferences()[stringPreferencesKey("url")] ?: throw NullPointerException("url is null")
}
