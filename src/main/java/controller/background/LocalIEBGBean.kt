package controller.background

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.ralbenex.photoretouch.database.GetBackgroundIdTable
import kotlin.jvm.JvmOverloads

/**
 * 国内国外 混合背景的单独处理
 */
@Keep
@StabilityInferred(parameters = 0)
class LocalIEBGBean @JvmOverloads constructor(
    var domestic: List<GetBackgroundIdTable> = emptyList(),
    var foreign: List<GetBackgroundIdTable> = emptyList()
)
