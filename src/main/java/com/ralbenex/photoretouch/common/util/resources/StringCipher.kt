package com.ralbenex.photoretouch.common.util.resources

import app.crypto.Base64Codec

class StringCipher {
  companion object {
    fun xorEncodeWithKey(data: String, key: String): String {
      // toByteArray makes a new UTF-8 array, which xorWithKey then overwrites. The XOR output is
      // arbitrary bytes, so it is Base64 encoded to come back as text.
      val result = xorWithKey(data.toByteArray(Charsets.UTF_8), key)
      val base64String = Base64Codec.encode(result, 2)
      return String(base64String)
    }

    fun xorDecodeWithKey(data: String, key: String): String {
      // Reverses xorEncodeWithKey: Base64 decode first, then XOR with the same key. The same flag
      // value must be used on both sides. Decoding with a different key gives bytes that may not be
      // valid UTF-8.
      val decodeToByteArray = Base64Codec.decode(data.toByteArray(), 2)
      return String(xorWithKey(decodeToByteArray, key))
    }

    // XORs the bytes in place with the key's characters, repeating the key
    private fun xorWithKey(data: ByteArray, key: String): ByteArray {
      // Works on the given array and returns that same array. Both callers pass an array made just for
      // the call, so no caller-held bytes are overwritten.
      val len = data.size
      val lenKey = key.length
      var j = 0
      for (i in 0 until len) {
        // The key index wraps to the start, so a key shorter than the data repeats. With an empty key,
        // key[0] throws for any non-empty data. Empty data returns at once without touching the key.
        if (j >= lenKey) j = 0
        // Each byte is XORed with the low 8 bits of one key character, so characters above U+00FF lose
        // their high bits. Example: data "AB" (0x41, 0x42) with key "k" (0x6B) gives 0x2A, 0x29, and
        // running the result through again gives back 0x41, 0x42.
        data[i] = (data[i].toInt() xor key[j].code.toByte().toInt()).toByte()
        j++
      }
      return data
    }
  }
}
