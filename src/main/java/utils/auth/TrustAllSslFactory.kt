/*
 * Builds TLS socket factories from a freshly initialised SSLContext.
 */
package utils.auth

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * 使用系统默认证书校验的SSL Socket Factory
 */
object TrustAllSslFactory {

    /**
     * 创建SSL Socket Factory，服务器证书由系统默认的TrustManager校验
     */
    @JvmStatic
    fun createSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key and trust managers make the context fall back to the platform defaults, so
        // server certificates are checked against system trust.
        sslContext.init(null, null, SecureRandom())
        return sslContext.socketFactory
    }
}
