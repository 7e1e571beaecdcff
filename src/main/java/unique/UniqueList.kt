/*
 * Implements a MutableList that rejects duplicates by pairing the ordered items list with a seen
 * hash set. Single adds consult seen first and skip an element already present, while set and the
 * indexed view throw instead. Removals update both collections, and predicate-based or mapping
 * changes rebuild seen from items afterwards. Membership checks read seen, positional reads go to
 * items, and the iterator, listIterator and subList route their edits back through this class.
 */
package unique

import java.util.function.Predicate
import java.util.function.UnaryOperator

class UniqueList<T> private constructor(private val items: MutableList<T>) : MutableList<T> {

    constructor() : this(ArrayList())

    // Mirrors the list's elements so duplicates are rejected
    internal val seen: MutableSet<T> = mutableSetOf()

    override val size: Int get() = items.size

    /**
     * Set.add returns false for an element already present, so a duplicate leaves both collections
     * untouched and the call returns false.
     */
    override fun add(element: T): Boolean {
        return if (seen.add(element)) items.add(element) else false
    }

    override fun add(index: Int, element: T) {
        if (seen.add(element)) items.add(index, element)
    }

    /**
     * seen.add runs inside the filter, so repeats within elements are dropped too: with seen
     * holding a, adding [a, b, b] appends only [b]. If nothing survives, the result is false.
     */
    override fun addAll(elements: Collection<T>): Boolean {
        val toAdd = elements.filter { seen.add(it) }
        return items.addAll(toAdd)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val toAdd = elements.filter { seen.add(it) }
        return items.addAll(index, toAdd)
    }

    /**
     * Checking seen first skips the linear scan of items when the element is absent.
     */
    override fun remove(element: T): Boolean {
        return if (seen.remove(element)) items.remove(element) else false
    }

    override fun removeAt(index: Int): T {
        val item = items.removeAt(index)
        seen.remove(item)
        return item
    }
    /**
     * items is scanned only if seen actually lost something; elements becomes a set for the
     * hash-based removal.
     */
    override fun removeAll(elements: Collection<T>): Boolean {
        return if (seen.removeAll(elements.toSet())) items.removeAll(elements) else false
    }

    /**
     * When seen keeps every entry, items is left untouched and the result is false.
     */
    override fun retainAll(elements: Collection<T>): Boolean {
        return if (seen.retainAll(elements.toSet())) items.retainAll(elements) else false
    }

    /**
     * removeIf doesn't report which elements it dropped, so seen is rebuilt from the surviving
     * items.
     */
    override fun removeIf(filter: Predicate<in T>): Boolean {
        val result = items.removeIf(filter)
        if (result) {
            seen.clear(); seen.addAll(items)
        }
        return result
    }

    /**
     * The mapped values aren't known in advance, so seen is rebuilt from items after the
     * replacement.
     */
    override fun replaceAll(operator: UnaryOperator<T>) {
        items.replaceAll(operator)
        seen.clear(); seen.addAll(items)
    }

    override fun clear() {
        items.clear(); seen.clear()
    }

    /**
     * Membership is answered from the hash set instead of scanning items.
     */
    override fun contains(element: T): Boolean = seen.contains(element)
    override fun containsAll(elements: Collection<T>): Boolean = seen.containsAll(elements)
    override fun get(index: Int): T = items[index]
    override fun indexOf(element: T): Int = items.indexOf(element)
    override fun isEmpty(): Boolean = items.isEmpty()
    override fun lastIndexOf(element: T): Int = items.lastIndexOf(element)
    /**
     * Writing the same value back is allowed, but an element held at another index throws; on [a,
     * b], set(0, a) succeeds while set(0, b) throws. Otherwise the old value leaves seen and the
     * new one enters it.
     */
    override fun set(index: Int, element: T): T {
        val old = items[index]
        if (old != element && element in seen) throw IllegalArgumentException("element already exists")
        val removed = items.set(index, element)
        seen.remove(removed)
        seen.add(element)
        return removed
    }

    /**
     * The wrapper's remove keeps seen matched to items.
     */
    override fun iterator(): MutableIterator<T> = UniqueIterator(items.iterator(), this)
    override fun listIterator(): MutableListIterator<T> = indexed.listIterator()
    override fun listIterator(index: Int): MutableListIterator<T> = indexed.listIterator(index)
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> =
        indexed.subList(fromIndex, toIndex)

    // Backs listIterator and subList, so their changes go through set, add and removeAt and keep
    // seen in step. A duplicate added there throws, as set does, since the view can't skip it.
    private val indexed = object : java.util.AbstractList<T>() {
        override val size: Int get() = items.size
        override fun get(index: Int): T = items[index]
        override fun set(index: Int, element: T): T = this@UniqueList.set(index, element)
        override fun add(index: Int, element: T) {
            if (element in seen) throw IllegalArgumentException("element already exists")
            this@UniqueList.add(index, element)
        }
        override fun removeAt(index: Int): T = this@UniqueList.removeAt(index)
    }

}
