/*
 * Wraps StringCipher's key-based string transforms. decrypt and encrypt both use one fixed
 * built-in key, while decryptWithKey uses whatever key the caller passes.
 */
package utils.auth

import com.ralbenex.photoretouch.common.util.resources.StringCipher

object CryptoUtil {
    @JvmStatic
    fun decrypt(value: String): String = StringCipher.xorEncodeWithKey(value, "knockout_app_2sad")

    @JvmStatic
    fun encrypt(value: String): String = StringCipher.xorDecodeWithKey(value, "knockout_app_2sad")

    @JvmStatic
    fun decryptWithKey(value: String, key: String): String = StringCipher.xorDecodeWithKey(value, key)

    private val cipher = StringCipher()
}
