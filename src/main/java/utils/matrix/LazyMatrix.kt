/*
 * Builds Lazy values that follow a Matrix: its inverse, an image's bounds mapped through it, and a
 * mapped FloatRect. Each is a MatrixLazy that reuses its cached value while the matrix version is
 * unchanged and otherwise rebuilds it with the update function. The getter also re-runs the
 * initializer and drops the cache when the result differs from the last one.
 */
package utils.matrix

import androidx.compose.ui.geometry.Rect
import ui.painter.Painter2

 fun Matrix.lazyInvertMatrix(): Lazy<Matrix> {
    val invertMatrix = Matrix()
    return lazyObserver({ invertMatrix }, InvertMatrixUpdate)
}

/**
 * Returns the same object passed as old after matrix.invert writes into it, so every update hands
 * back that one Matrix instance.
 */
internal val InvertMatrixUpdate = { old: Matrix, matrix: Matrix ->
    old.also {
        matrix.invert(it)
    }
}

fun Matrix.lazyImageRectObserver(painterProvider: () -> Painter2?): Lazy<Rect> {
    var imageBounds = Rect.Zero
    val rect = FloatRect()
    return lazyObserver<Rect>(
        onInitializer = {
            val image = painterProvider()
            if (image == null) {
                imageBounds = Rect.Zero
                imageBounds
            } else {
                val width = image.width
                val height = image.height
                // Keeping the previous Rect when the size is unchanged makes the initializer
                // result compare equal, so the getter in lazyObserver keeps its cache.
                if (width != imageBounds.width || height != imageBounds.height) {
                    imageBounds = Rect(0f, 0f, width, height)
                }
                imageBounds
            }
        },
        onUpdate = { old, matrixWrapper ->
            rect.set(imageBounds)
            matrixWrapper.mapRect(rect)
            rect.toComposeRect()
        }
    )
}

private fun <T> Matrix.lazyObserver(
    onInitializer: () -> T,
    onUpdate: (T, Matrix) -> T
): Lazy<T> {
    return object : MatrixLazy<T>(this) {

        private var lastInit: T? = null

        override val value: T
            get() {
                if (lastInit != null) {
                    val s = onInitializer()
                    if (s != lastInit) {
                        invalidate()
                    }
                }
                return super.value
            }

        override fun createValue(): T = onInitializer().also {
            this.lastInit = it
        }

        override fun update(old: T, matrixWrapper: Matrix): T {
            return onUpdate(old, matrixWrapper)
        }
    }
}


fun Matrix.lazyRectObserver(
    initializer: () -> FloatRect,
): Lazy<FloatRect> = lazyObserver(
    initializer,
    onUpdate = { _, matrixWrapper ->
        FloatRect().also {
            matrixWrapper.mapRect(initializer(), it)
        }
    }
)
