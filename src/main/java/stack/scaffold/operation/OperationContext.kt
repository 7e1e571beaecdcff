/*
 * Decodes a source image at a size worked out from a chain of operations, then runs each
 * operation's render in order, each one taking the previous output. measureSize walks the
 * operations forward through resolveSize to get the output size, caps it, then walks them backward
 * through resolveBounds to get the decode size. applyOperations retains every operation before any
 * work and releases each one right after it renders. On failure, it releases only those not yet
 * released. Images are looked up by key in one shared parcel cache kept under the app cache
 * directory.
 */
package stack.scaffold.operation

import androidx.compose.ui.unit.IntSize
import app.imagesource.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import java.io.File
import utils.SizeUtils
import utils.cache.ImageParcelCache
import utils.paths.AppPaths

class OperationContext {

    /**
     * One anti-aliased paint per context, built on first use and passed to every render in that
     * context.
     */
    val paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }


    /**
     * Fetches from the shared cache on the IO dispatcher; a null key and a cache miss both end in
     * an IllegalStateException that names the key.
     */
    suspend fun loadImage(key: String?): Image {
        val image = withContext(Dispatchers.IO) {
            key?.let {
                cache.getImage(key)
            }
        }
        return if (image == null) {
            error("image is null key:$key")
        } else {
            image
        }
    }


    companion object {

        /**
         * Created once per process; it makes the cache directory if it is absent and backs the
         * cache with a file named OperationContext inside it.
         */
        val cache by lazy {
            val cacheDir = File(AppPaths.cacheDir)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val file = File(cacheDir, "OperationContext")
            ImageParcelCache.getInstance(file)
        }

        suspend fun applyOperations(
            source: ImageSource,
            operations: List<Operation<*>>
        ): Result<Image> {
            var retained = 0
            var released = 0
            return try {
                // retained counts only the retain calls that succeeded, so the catch block
                // releases just those.
                operations.forEach { it.retain(); retained++ }
                val size = source.getSize()
                if (size.width <= 0 || size.height <= 0) {
                    error("size is zero")
                }
                // Only the decode size is used here; the final image comes from the renders
                // themselves.
                val (imageSize, _) = measureSize(size, operations)
                val bitmap = source.decodeImage(max = imageSize).getOrThrow()
                val image = Image.makeFromBitmap(bitmap)
                if (operations.isEmpty()) {
                    Result.success(image)
                } else {
                    val operationContext = OperationContext()
                    var result = image
                    operations.forEach {
                        result = it.render(result, operationContext.paint, operationContext)
                        released++
                        it.release()
                    }
                    Result.success(result)
                }
            } catch (e: Throwable) {
                // Example with three operations, where the second render throws: released is 1, so
                // sublist(1, 3) releases the operations at index 1 and 2.
                operations.subList(released, retained).forEach { it.release() }
                Result.failure(e)
            }

        }

        // Returns the size the source has to be decoded at, paired with the final output size.
        suspend fun measureSize(size: IntSize, operations: List<Operation<*>>): Pair<IntSize, IntSize> {
            if (size.width <= 0 || size.height <= 0) {
                error("size is zero")
            }
            var resultSize = size
            operations.forEach {
                resultSize = it.resolveSize(resultSize)
            }
            // The forward-resolved size goes through fitWithin against 10000 by 10000 before the
            // backward pass.
            resultSize = SizeUtils.fitWithin(resultSize, IntSize(10000, 10000))


            var resultBounds = resultSize
            // In reverse, each operation maps the size it must output back to the size it needs as
            // input, which ends at the decode size.
            operations.reversed().forEach {
                resultBounds = it.resolveBounds(resultBounds)
            }
            return resultBounds to resultSize
        }
    }
}
