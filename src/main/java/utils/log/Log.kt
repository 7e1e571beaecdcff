package utils.log

/** Log levels that [Logger] passes on. */
enum class Log { DEBUG, INFO, WARN, ERROR }
