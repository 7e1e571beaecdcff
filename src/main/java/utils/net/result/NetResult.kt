/*
 * Wraps a code, message and payload of type T; the shorter constructors default msg to "" and code
 * to "-1".
 */
package utils.net.result

import androidx.annotation.Keep

@Keep
data class NetResult<T>(
    var code: String,
    var msg: String,
    var data: T
) {
    constructor(code: String, data: T) : this(code, "", data)
    constructor(data: T) : this("-1", "", data)

}
