package app.crypto

import java.util.Base64

/** Base64 with the flags its callers pass: 0 wraps lines at 76 characters, 2 (NO_WRAP) does not. */
object Base64Codec {
    const val NO_WRAP = 2

    @JvmStatic
    fun encode(input: ByteArray, flags: Int): ByteArray =
        (if (flags and NO_WRAP != 0) Base64.getEncoder() else Base64.getMimeEncoder(76, "\n".toByteArray())).encode(input)

    @JvmStatic
    fun decode(input: ByteArray, flags: Int): ByteArray = Base64.getMimeDecoder().decode(input)
}
