/*
 * Response payload with a status code and message, plus a nested Data holding a task_id and a
 * position.
 */
package controller.deleteobject.effect.ai

import androidx.annotation.Keep

@Keep
data class AiEffectResponseBody(
    val code: Int,
    val msg: String,
    val data: Data,
) {
    @Keep
    data class Data(
        val task_id: String,
        val position: Long,
    )
}
