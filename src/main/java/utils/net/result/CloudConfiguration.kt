package utils.net.result

import androidx.annotation.Keep

/**
 * 状态码
 * 状态码信息
 * 配置信息
 */
@Keep
data class CloudConfiguration(
    var code: Int = -1,
    var msg: String? = null,
    var data: CloudConfigurationData? = null
)
