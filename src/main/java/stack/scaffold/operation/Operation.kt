package stack.scaffold.operation

import androidx.annotation.Keep
import androidx.compose.ui.unit.IntSize
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import utils.parcel.Parcel
import utils.parcel.Parcelable

/**
 *  Generic render that store all parameters in serializable data object
 */
abstract class Operation<D : Operation.Data> private constructor(private var dataKey: String) {
    constructor() : this("")

    @Keep
    abstract class Data : Parcelable {
        open var version: Int = 1

        // Reads the version first and hands it to the subclass, so fields written under an older
        // version can be read back; the order must match writeToParcel.
        open fun readFromParcel(parcel: Parcel) {
            version = parcel.readInt()
            onReadFromParcel(parcel, version)
        }

        abstract fun onReadFromParcel(parcel: Parcel, version: Int)

        // Writes the version int ahead of the subclass fields, the same order readFromParcel
        // expects.
        override fun writeToParcel(parcel: Parcel) {
            parcel.writeInt(version)
            onWriteToParcel(parcel, version)
        }

        abstract fun onWriteToParcel(parcel: Parcel, version: Int)
    }

    abstract fun createData(): D

    private var data: D? = null

    /**
     * Only while retained is the data kept in memory; otherwise each load parses the cached parcel
     * again.
     */
    private var retained: Boolean = false

    private fun storeData(value: D?) {
        if (retained)
            data = value
    }

    private fun setRetained(value: Boolean) {
        retained = value
        if (!value)
            // Releasing drops the held data, so the next loadData reads from the cache again.
            data = null
    }

    fun retain() {
        setRetained(true)
    }

    fun release() {
        setRetained(false)
    }

    companion object {
        @JvmStatic
        fun createBitmapCanvas(size: IntSize): Pair<Bitmap, Canvas> {
            val bitmap = Bitmap()
            // Passing false marks the pixels as not opaque, so transparency is kept.
            bitmap.allocN32Pixels(size.width, size.height, false)
            val canvas = Canvas(bitmap)
            return bitmap to canvas
        }

        private suspend fun <D : Operation.Data> Operation<D>.readCachedData(): D {
            val data = data
            if (data != null) {
                return data
            }
            // On a miss, reads the parcel stored under dataKey off the main thread. It throws
            // IllegalStateException when nothing is stored, for example before writeData has run
            // with a blank key.
            return withContext(Dispatchers.IO) {
                OperationContext.cache.run {
                    val dataParcel =
                        getParcel(dataKey) ?: throw IllegalStateException("dataParcel is null")
                    createData().also {
                        it.readFromParcel(dataParcel)
                        this@readCachedData.storeData(it)
                    }
                }
            }
        }
    }

    /**
     * Loads the data from memory or cache, then delegates the drawing to the subclass.
     */
    suspend fun render(image: Image, paint: Paint, opctx: OperationContext): Image {
        val data = loadData()
        return renderWithData(image, paint, data, opctx)
    }

    abstract suspend fun renderWithData(
        image: Image,
        paint: Paint,
        data: D,
        opctx: OperationContext
    ): Image

    /**
     * Both defaults return the input size unchanged, for operations that keep the image
     * dimensions.
     */
    open suspend fun resolveSize(original: IntSize): IntSize = original

    open suspend fun resolveBounds(original: IntSize): IntSize = original

    suspend fun writeData(data: D): Operation<D> {
        // Kept in memory only if retained; the parcel below is written to the cache either way.
        storeData(data)
        withContext(Dispatchers.IO) {
            OperationContext.cache.run {
                val dataParcel = Parcel()
                data.writeToParcel(dataParcel)
                // The key is created on the first write only, so later writes overwrite the same
                // cache entry.
                if (dataKey.isBlank())
                    dataKey = UUID.randomUUID().toString()
                putParcel(dataKey, dataParcel)
            }
        }
        // Returns itself so a call can be chained.
        return this
    }

    /**
     * Load data from memory, or from cache if not held in memory
     *
     * @return [D] [Data] of the [Operation]
     */
    protected suspend fun loadData(): D {
        return readCachedData()
    }
}
