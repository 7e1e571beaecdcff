/*
 * Wraps one fixed value as a Compose State that never changes.
 */
package stack

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State

@Immutable
data class ImmutableState<T>(override val value: T) : State<T>
