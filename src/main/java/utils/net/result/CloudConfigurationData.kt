package utils.net.result

import androidx.annotation.Keep
import java.util.HashMap

/**
 * 近程配置 other : null
 * 远程配置 remoteConfiguration
 */
@Keep
data class CloudConfigurationData(
    var other: HashMap<String, RemoteConfiguration>? = null,
    var remoteConfiguration: HashMap<String, RemoteConfiguration>? = null
)
