package com.ralbenex.photoretouch.resources

import org.jetbrains.a.a.o

object ByteReader {

    object ReaderDefaults

    object ReaderScope

    @JvmStatic
    suspend fun readBytes(path: String): ByteArray {
        return o.a(path)
    }
}
