/*
 * Holds one background entry and its display order, a plain data class kept from shrinking.
 */
package controller.background.remote

import androidx.annotation.Keep

@Keep
data class BackgroundBeanToOrder(
    var id: Int,
    var small: String,
    var big: String,
    var viewNum: Int,
    var isLock: Boolean,
    var isDomestic: Boolean = true,
    var type: String?,
    var order: Int
)
