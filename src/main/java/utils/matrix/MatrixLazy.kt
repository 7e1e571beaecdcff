package utils.matrix

abstract class MatrixLazy<T>(private val matrix: Matrix) : Lazy<T> {

    /**
     * A cached value is reused only while version still equals the value recorded at the last
     * refresh; otherwise update() rebuilds it from the old value.
     */
    private var lastVersion = Long.MAX_VALUE
    private var cachedValue: T? = null

    override val value: T
        get() {
            val v = cachedValue
            if (v != null) {
                if (lastVersion == matrix.version) {
                    return v
                }
                return refresh(v)
            }
            // With nothing cached, the fresh value from createValue still goes through update() so
            // it reflects the current matrix.
            return refresh(createValue())
        }


    protected abstract fun createValue(): T
    override fun isInitialized(): Boolean = cachedValue != null

    private fun refresh(old: T): T = update(old, matrix).also {
        this.cachedValue = it
        lastVersion = matrix.version
    }

    protected abstract fun update(old: T, matrixWrapper: Matrix): T

    fun invalidate() {
        cachedValue = null
        lastVersion = Long.MAX_VALUE
    }

}
