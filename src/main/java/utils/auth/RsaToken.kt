/*
 * Builds a single-line RSA token from an AccessKey's secret and the current time.
 */
package utils.auth

import com.google.gson.JsonObject
import app.crypto.RsaCipher

fun AccessKey.toRsaToken(): String {
    val paramJson = JsonWrapper(JsonObject()).apply {
        putString("appKey", accessKeySecret)
        // Unlike the request in getAccessKey, the timestamp here is stored as a string.
        putString("timestamp", System.currentTimeMillis().toString())
    }
    val je = paramJson.toString()
    val key = CryptoUtil.encrypt("RkNCTkYtMDMWL1AgCnA/KCdLJSo6RkJYWXJsej0WdRYsJVspLDAaKCY9PVI0IRpwMjAxKi9bJCYuMTcdCDE7HVU7Ej0tGiRaWhk4FXQqBAE4YjgrLDoZXS5cF0x5VSsbWydhGC4XLQwfMyUtMToxTigmMxk+NSYBVyMLOV5FTXQbQUApADYMAClYAzY5XwwCDxklARtYMQcNGgUXAFhifyAxM0BbbGsCUQMvOiNIGRgFWzYqIyYTHSUIJScrCRQiCAIGJQZFQm5jCiAsG1cFKw4BAjU2FQEZEGgnEwERWi5uYT9eGgdYOUJrfj4jCh4JIFIqCDg2HiA1TVI4XkxJRkMqLS9PJSEdLTkzf3k2OElGQ0JO")
        .split("-----")[2]
    val x = RsaCipher.encrypt(je, key)
    // Removes line breaks so the token stays on one line.
    val re = x.replace("\n", "").replace("\r", "")
    return re
}
