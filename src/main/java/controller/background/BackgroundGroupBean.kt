/*
 * Groups background table rows under two string labels as one immutable value.
 */
package controller.background

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.ralbenex.photoretouch.database.BackgroundTable

@Keep
@StabilityInferred(parameters = 0)
data class BackgroundGroupBean(
    val className: String,
    val names: String,
    val backgroundList: List<BackgroundTable>
)
