package utils.net.error

import okhttp3.Response
import java.util.Objects

/**
 * Exception for an unexpected HTTP response.
 */
class HttpResponseException(@Transient private val response: Response) : RuntimeException(
    formatMessage(response)
) {
    init {
        // Reads the status code and message of the response.
        response.code
        response.message
    }

    private companion object {
        private fun formatMessage(response: Response): String {
            // This runs inside the superclass constructor call, before init; code of 404 and message of
            // "Not Found" give "HTTP 404 Not Found".
            Objects.requireNonNull(response, "response == null")
            return "HTTP ${response.code} ${response.message}"
        }
    }
}
