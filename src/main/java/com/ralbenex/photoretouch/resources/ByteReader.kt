package com.ralbenex.photoretouch.resources

import org.jetbrains.compose.resources.readResourceBytes

// The screens call this object Res, as the generated resource code names it.
typealias Res = ByteReader

object ByteReader {

    object ReaderDefaults

    object ReaderScope

    // Res.string and Res.drawable: the groups that the accessors extend.
    val string = ReaderDefaults

    val drawable = ReaderScope

    @JvmStatic
    suspend fun readBytes(path: String): ByteArray {
        return readResourceBytes(path)
    }
}
