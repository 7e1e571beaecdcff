/*
 * Caches one lazily built factory value and pushes each new value to subscribers. observeState
 * subscribes a Compose State while composed and unsubscribes on disposal; clear closes and drops
 * the value so the next read rebuilds it.
 */
package controller.deleteobject

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState

class DataFactoryFlow<T>(private val factory: () -> T) {
    var value: T? = null
        private set

    private val subscribers = mutableSetOf<Subscriber<in T>>()

    /**
     * Subscribers are not notified here; they next receive a value when getOrCompute rebuilds it.
     */
    fun clear() {
        (value as? AutoCloseable)?.close()
        value = null
    }

    @Composable
    fun observeState(): State<T> = produceState(initialValue = getOrCompute()) {
        val subscriber = Subscriber<T> {
            // value here is the produceState scope's, so this updates the returned State, not the
            // cached field.
            value = it
        }
        subscribe(subscriber)
        awaitDispose { removeSubscriber(subscriber) }
    }

    fun getOrCompute(): T =
        value
            ?: factory().apply {
                value = this
                synchronized(this@DataFactoryFlow) {
                    // Only freshly built values reach subscribers; the lock guards the set against
                    // concurrent subscribe and remove.
                    subscribers.forEach { it.onNext(this) }
                }
            }

    // A newly added subscriber gets the current value; if none exists yet, computing it notifies all subscribers.
    private fun subscribe(subscriber: Subscriber<in T>) {
        val added = synchronized(this) {
            subscribers.add(subscriber)
        }
        if (added) {
            if (value != null) {
                subscriber.onNext(getOrCompute())
            } else {
                getOrCompute()
            }
        }
    }

    private fun removeSubscriber(subscriber: Subscriber<in T>): Boolean {
        synchronized(this) {
            return subscribers.remove(subscriber)
        }
    }

    fun interface Subscriber<T> {
        fun onNext(value: T)
    }
}
