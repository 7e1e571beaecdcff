package androidx.lifecycle

/**
 * States of a tool screen, in the order ScreenController moves through them.
 */
enum class LifecycleState {
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED;

    fun isAtMost(state: LifecycleState): Boolean = this <= state
}
