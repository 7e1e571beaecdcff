/*
 * Builds AES ciphers for decrypting and encrypting from a string key. Each cipher is created
 * lazily on first access, and the same instance is returned on every later access.
 */
package utils.prefs

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.encodeUtf8

class CipherProvider(private val key: String) {
    /**
     * Built on the first read of decryptCipher, not at construction.
     */
    private val decryptor: Cipher by lazy { createDecryptCipher(this) }
    private val encryptor: Cipher by lazy { createEncryptCipher(this) }

    private companion object {
        // The AES key is the MD5 digest of the UTF-8 encoded key string
        private fun createDecryptCipher(provider: CipherProvider): Cipher {
            // An MD5 digest is 16 bytes, so this is a 128-bit AES key. The same key string always
            // gives the same key, so data written with one instance can be read by another built
            // from that string.
            val spec = SecretKeySpec(
                provider.key.encodeUtf8()
                    .md5()
                    .toByteArray(),
                "AES"
            )
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, spec)
            return cipher
        }

        private fun createEncryptCipher(provider: CipherProvider): Cipher {
            val spec = SecretKeySpec(
                provider.key.encodeUtf8()
                    .md5()
                    .toByteArray(),
                "AES"
            )
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, spec)
            return cipher
        }
    }

    val decryptCipher: Cipher
        get() = decryptor

    val encryptCipher: Cipher
        get() = encryptor
}
