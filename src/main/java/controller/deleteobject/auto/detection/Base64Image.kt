/*
 * Holds one base64-encoded image string that a detection response carries.
 */
package controller.deleteobject.auto.detection

import androidx.annotation.Keep

@Keep
data class Base64Image(val base64: String)
