package app.playservices

/** Asked to check Google Play services again, after the user dealt with an error it reported. */
interface PlayServicesRetryListener {
    fun onRetryPlayServices()
}
