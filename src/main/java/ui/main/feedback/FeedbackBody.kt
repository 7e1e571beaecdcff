/*
 * Holds the request payload for the feedback endpoint, with a factory that fills every field
 * except content and contact with fixed values.
 */
package ui.main.feedback

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class FeedbackBody(
    val appName: String,
    val os: String,
    val content: String,
    val uid: String,
    val isVip: Boolean,
    val contact: String,
    val phoneType: String,
    val systemVersion: String,
    val appVersion: String
) {
    companion object Factory {
        fun createDefault(content: String, contact: String): FeedbackBody {
            return FeedbackBody(
                appName = "photoretouch",
                os = "android",
                content = content,
                uid = "1",
                isVip = false,
                contact = contact,
                phoneType = "pc",
                systemVersion = "1.0.0",
                appVersion = "1.0.0"
            )
        }
    }
}
