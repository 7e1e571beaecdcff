package com.ralbenex.photoretouch.database.state

import com.ralbenex.photoretouch.resources.StringResources

/**
 * The top bar's action state, kept for the window's lifetime: the Edit menu asks and runs its
 * actions by index through [state], and the main screen installs their handler as its delegate.
 */
class RememberedHolder {
    val state = StringResources()

    fun topBarState() = state
}
