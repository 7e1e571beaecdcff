package com.ralbenex.photoretouch.database

import androidx.annotation.Keep

/** One background of a group (a row of the background table): [small] is its thumbnail URL, [big] the full image's. */
@Keep
data class BackgroundTable(
    val id: Int,
    val small: String,
    val big: String,
    val viewNum: Int,
    val isLock: Int,
    val domestic: Int,
    val type: String,
    val order: Int,
)
