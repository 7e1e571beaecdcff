/*
 * Wraps an iterator over a UniqueList's items so that remove also drops the last returned element
 * from the owner's seen set, keeping the two collections matched.
 */
package unique

internal class UniqueIterator<T>(
    private val delegate: MutableIterator<T>,
    private val owner: UniqueList<T>
) : MutableIterator<T> {
    private var lastElement: T? = null

    override fun hasNext(): Boolean = delegate.hasNext()
    override fun next(): T = delegate.next().also { lastElement = it }
    override fun remove() {
        delegate.remove()
        // The cast lets the nullable lastElement be passed to remove on a set typed for T.
        @Suppress("UNCHECKED_CAST")
        (owner.seen as MutableCollection<T?>).remove(lastElement)
    }
}
