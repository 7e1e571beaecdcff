/*
 * A HashMap keying lists of BackgroundBeanToOrder by string, inheriting all map behaviour.
 */
package controller.background

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import controller.background.remote.BackgroundBeanToOrder

@Keep
@StabilityInferred(parameters = 1)
class LocalBGBean : HashMap<String, List<BackgroundBeanToOrder>>()
