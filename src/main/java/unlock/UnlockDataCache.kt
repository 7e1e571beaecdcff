/*
 * Keeps one UnlockData record per unlock type in memory and persists the whole map to a file
 * through EncryptedSerializer, which wraps this class's own readFrom and writeTo. Each record
 * expires at the next local midnight and is then rebuilt. consume lowers a remaining count, sets
 * dirty and writes at once, while saveIfDirty writes only when a change is pending.
 * recoverFromCache replaces the in-memory map with the file's contents, so calling it after
 * changes discards them.
 */
package unlock

import androidx.datastore.core.okio.OkioSerializer
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import utils.SaveData
import utils.auth.CryptoUtil
import utils.log.Logger
import utils.parcel.Parcel
import utils.paths.AppPaths
import utils.prefs.EncryptedSerializer

/**
 * 解锁数据缓存管理器
 */
class UnlockDataCache private constructor() : OkioSerializer<Map<Int, UnlockData>> {

    private val cache = mutableMapOf<Int, UnlockData>()

    /**
     * Set by consume and cleared only after a successful write, so a failed write leaves it set
     * for saveIfDirty to retry.
     */
    private var dirty = false

    private val fileName = CryptoUtil.decrypt("unlock_data")

    private val storage = EncryptedSerializer(fileName, this)

    private val file = File(AppPaths.baseDir, fileName)

    override val defaultValue: Map<Int, UnlockData> = emptyMap()

    companion object {
        private var instance: UnlockDataCache? = null

        // Double-checked creation: the lock on the companion stops two threads from each building
        // an instance.
        fun getInstance(): UnlockDataCache {
            return instance ?: synchronized(this) {
                instance ?: UnlockDataCache().also { instance = it }
            }
        }

    }

    /**
     * 获取或创建指定类型的解锁数据
     */
    fun getOrCreate(unlockType: Int): UnlockData {
        val cached = cache[unlockType]
        // A stale record is replaced, not refreshed, so its remaining count is dropped at the day
        // boundary.
        if (cached != null && !cached.isExpired) {
            return cached
        }

        // Only type 0 starts with free uses, taken from SaveData.dailyFreeTimes; every other type
        // starts at 0.
        val totalFreeTimes = if (unlockType == 0) SaveData.dailyFreeTimes else 0

        // Next local midnight: a call at 15:30 on the 9th gives 00:00 on the 10th.
        val tomorrow = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_MONTH, 1)
        }

        val newData = UnlockData(
            type = unlockType,
            totalFreeTimes = totalFreeTimes,
            expirationTime = tomorrow.timeInMillis
        )

        cache[unlockType] = newData

        return newData
    }

    /**
     * 检查是否已耗尽
     */
    fun isExhausted(unlockType: Int): Boolean {
        return getOrCreate(0).remainingFreeTimes <= 0
    }

    /**
     * 消耗解锁次数
     * @return true如果成功消耗,false如果已耗尽
     */
    suspend fun consume(unlockType: Int): Boolean {
        val data = getOrCreate(0)

        // The <= test also turns away a count that has gone negative.
        if (data.remainingFreeTimes <= 0) {
            return false
        }

        data.remainingFreeTimes--
        dirty = true

        // The change is written before returning; if the write fails, dirty stays true.
        saveToCache()

        return true
    }

    override suspend fun readFrom(source: BufferedSource): Map<Int, UnlockData> {
        val buffer = Buffer()
        source.readAll(buffer)
        val parcel = Parcel(buffer)
        val size = parcel.readInt()
        // A zero or negative count gives an empty map without reading further.
        if (size <= 0) return emptyMap()

        return mutableMapOf<Int, UnlockData>().apply {
            repeat(size) {
                // Each key is read before its record, in the order writeTo wrote them.
                put(parcel.readInt(), UnlockData().apply { readFromParcel(parcel) })
            }
        }
    }

    suspend fun recoverFromCache(): Boolean {
        return try {
            file.source().buffer().use { source ->
                val map = storage.readFrom(source)
                // Clearing runs only after the read succeeded, so a missing or unreadable file
                // leaves the cache as it was.
                cache.clear()
                cache.putAll(map)
            }
            true
        } catch (e: Exception) {
            Logger.error("recoveryForCache error", e)
            false
        }
    }

    private suspend fun saveToCache(): Boolean {
        return try {
            file.sink().buffer().use { sink ->
                storage.writeTo(cache, sink)
            }
            dirty = false
            true
        } catch (e: Exception) {
            Logger.error("saveToCache error", e)
            false
        }
    }

    suspend fun saveIfDirty() {
        if (dirty) {
            saveToCache()
        }
    }

    /**
     * 在IO线程中保存未写入的更改
     */
    fun scheduleRecovery() {
        GlobalScope.launch(Dispatchers.IO) {
            saveIfDirty()
        }
    }

    override suspend fun writeTo(
        t: Map<Int, UnlockData>,
        sink: BufferedSink
    ) {
        // Layout: the entry count, then for each entry its Int key followed by the record's own
        // parcel fields.
        val parcel = Parcel(sink.buffer())
        parcel.writeInt(t.size)
        t.forEach {
            parcel.writeInt(it.key)
            it.value.writeToParcel(parcel)
        }
        sink.flush()
    }
}
