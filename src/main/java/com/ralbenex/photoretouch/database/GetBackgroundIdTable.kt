package com.ralbenex.photoretouch.database

import androidx.annotation.Keep

/** One background group (a row of the background-group table, and an element of the server's class list). */
@Keep
data class GetBackgroundIdTable(
    val className: String,
    val names: String,
    val isDomestic: Int,
    val updateTime: String,
    val classNameUrl: String,
)
