/*
 * Wraps another Okio serializer so stored bytes pass through AES, and caches the last value read
 * or written.
 */
package utils.prefs

import androidx.datastore.core.okio.OkioSerializer
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.cipherSink
import okio.cipherSource
import kotlin.io.use

class EncryptedSerializer<T>(private val key: String, private val delegate: OkioSerializer<T>) : OkioSerializer<T> {
    /**
     * Null until the first read or write; writeTo sets it before encrypting, even if the write
     * then fails.
     */
    var value: T? = null
        private set

    private val cipherProvider = CipherProvider(key)

    override suspend fun readFrom(source: BufferedSource): T {
        val decryptCipher = cipherProvider.decryptCipher

        val result = source.cipherSource(decryptCipher).buffer().use {
            delegate.readFrom(it)
        }
        value = result
        return result
    }


    override suspend fun writeTo(t: T, sink: BufferedSink) {
        value = t

        val cipher = cipherProvider.encryptCipher

        sink.cipherSink(cipher).buffer().use {
            delegate.writeTo(t, it)
            // Pushes buffered plaintext into the cipher before use closes the sink.
            it.flush()
        }
    }

    override val defaultValue: T
        get() = delegate.defaultValue
}
