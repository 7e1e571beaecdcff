/*
 * Provides named preference stores, each backed by a file under AppPaths.filesDir whose name comes
 * from CryptoUtil.decrypt applied to the requested name. Synchronous getters read through the
 * holder serializer. Suspend reads, observation and writes go through a lazily built DataStore
 * that shares that same holder as its serializer. The companion caches one instance per requested
 * name.
 */
package utils.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.edit
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import utils.auth.CryptoUtil
import utils.paths.AppPaths

/**
 * Thin wrapper around DataStore-backed preferences.
 */
class PrefStore private constructor(name: String) {

    // Serializer for the on-disk file; also used for synchronous reads.
    private val holder by lazy {
        // Built on first use. Both the DataStore and the synchronous getters share this object.
        EncryptedSerializer(
            name,
            PreferencesSerializer
        )
    }
    /**
     * Uses the decrypted name, so a decrypted name of "a" gives the file "a.preferences_pb".
     */
    val file = File(AppPaths.filesDir, "$name.preferences_pb")

    /**
     * Lazy, so no DataStore exists until a suspend read, an observe or a write runs. The
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val dataStore: DataStore<Preferences> by lazy {
        val storage = OkioStorage(
            fileSystem = FileSystem.SYSTEM,
            producePath = { file.absoluteFile.toOkioPath(false) },
            serializer = holder
        )
        PreferenceDataStoreFactory.create(
            storage = storage,
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }

    /**
     * Does not suspend and does not go through the DataStore.
     */
    fun <T> getOrDefault(key: Preferences.Key<T>, defaultValue: T): T =
        holder.getPreferenceOrDefault(key, defaultValue)

    /**
     * Emits null while the key is absent, and emits on every snapshot even when this key's value
     * did not change.
     */
    fun <T> observe(key: Preferences.Key<T>): Flow<T?> = KeyFlow(dataStore.data, key)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        getOrDefault(booleanPreferencesKey(key), defaultValue)

    /**
     * Turns a missing value into "", so absent and empty strings read the same.
     */
    fun getString(key: String): String = getString(this, key, null, 0) ?: ""

    fun getInt(key: String): Int = getIntOrZero(this, key, 0, 0)

    /** The store's own file: clearing it resets what the store holds. */
    fun getDirectory(): File = file

    fun getInt(key: String, defaultValue: Int): Int =
        getOrDefault(intPreferencesKey(key), defaultValue)

    /**
     * Suspends until the DataStore has a current snapshot, then reads from it once.
     */
    suspend fun readString(key: String): String? =
        dataStore.data.first()[stringPreferencesKey(key)]

    suspend fun readBoolean(key: String, defaultValue: Boolean): Boolean =
        dataStore.data.first()[booleanPreferencesKey(key)] ?: defaultValue

    /**
     * A null value deletes the entry instead of storing anything.
     */
    suspend fun putString(key: String, value: String?) {
        dataStore.edit { prefs ->
            if (value == null) prefs.remove(stringPreferencesKey(key))
            else prefs[stringPreferencesKey(key)] = value
        }
    }

    suspend fun putBoolean( key: String, value: Boolean) {
        dataStore.edit { prefs ->
            prefs[booleanPreferencesKey(key)] = value
        }
    }

    suspend fun putInt(key: String, value: Int) {
        dataStore.edit { prefs ->
            prefs[intPreferencesKey(key)] = value
        }
    }

    /**
     * Deletes only the string-typed entry, so boolean or int entries with the same name stay.
     */
    suspend fun remove(key: String) {
        dataStore.edit { prefs ->
            prefs.remove(stringPreferencesKey(key))
        }
    }

    companion object {
        private val instances = ConcurrentHashMap<String, PrefStore>()

        fun getDefault() = getOrCreate("mmkv")
        operator fun get(name: String) = getOrCreate(name)

        /**
         * The lock-free lookup handles cached names. Creation under the lock keeps racing callers
         * from building two stores, and so two DataStores, for one file.
         */
        private fun getOrCreate(name: String): PrefStore =
            instances[name] ?: synchronized(this) {
                // The cache is keyed by the raw name, while the constructor receives the decrypted
                // one.
                instances.getOrPut(name) { PrefStore(CryptoUtil.decrypt(name)) }
            }

        @JvmStatic
        fun getString(store: PrefStore, key: String, default: String?, def2: Int): String? {
            // Returns null when the holder has no value or the key is missing.
            return store.holder.value?.get(stringPreferencesKey(key))
        }

        @JvmStatic
        fun getIntOrZero(v: PrefStore, key: String, default: Int, def2: Int): Int {
            return v.getInt(key, 0)
        }
    }

    /**
     * Emits the value stored under [key] for every preferences snapshot of [source].
     */
    private class KeyFlow<T>(
        private val source: Flow<Preferences>,
        private val key: Preferences.Key<T>
    ) : Flow<T?> {
        override suspend fun collect(collector: FlowCollector<T?>) {
            source.collect { prefs -> collector.emit(prefs[key]) }
        }
    }
}
