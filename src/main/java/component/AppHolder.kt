package component

/** The application-wide owner that a component graph is bound to. */
class AppHolder private constructor() {
    companion object {
        val instance = AppHolder()
    }
}
