/*
 * Holds a response whose data maps string keys to lists of BackgroundBeanToOrder.
 */
package utils.net.result

import androidx.annotation.Keep
import controller.background.remote.BackgroundBeanToOrder

@Keep
class BackgroundNetResult(
    val code: String,
    val msg: String,
    val data: Map<String, List<BackgroundBeanToOrder>>,
)
