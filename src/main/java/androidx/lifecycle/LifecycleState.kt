package androidx.lifecycle

/**
 * The stages a screen controller goes through, in order.
 */
enum class LifecycleState {
    INITIALIZED, CREATED, STARTED, RESUMED, PAUSED, STOPPED;

    fun isAtMost(state: LifecycleState) = ordinal <= state.ordinal
}
