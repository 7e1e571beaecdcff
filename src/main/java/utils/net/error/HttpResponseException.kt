package utils.net.error

import g.B
import java.util.Objects

/**
 * Exception for an unexpected HTTP response.
 */
class HttpResponseException(@Transient private val response: B) : RuntimeException(
    formatMessage(response)
) {
    init {
        // Reads the status code and message of the response.
        response.d()
        response.c()
    }

    private companion object {
        private fun formatMessage(response: B): String {
            // This runs inside the superclass constructor call, before init; d() of 404 and c() of
            // "Not Found" give "HTTP 404 Not Found".
            Objects.requireNonNull(response, "response == null")
            return "HTTP ${response.d()} ${response.c()}"
        }
    }
}
