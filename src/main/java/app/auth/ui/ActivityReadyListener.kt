package app.auth.ui

/** Told when the login dialog has closed, whether or not the user logged in. */
interface ActivityReadyListener {
    fun onReady()
}
