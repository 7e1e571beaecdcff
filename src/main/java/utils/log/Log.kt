/*
 * Log levels, each carrying a numeric priority that rises with severity.
 */
package utils.log

enum class Log(val priority: Int) {
    DEBUG(3), INFO(4), WARN(5), ERROR(6)
}
