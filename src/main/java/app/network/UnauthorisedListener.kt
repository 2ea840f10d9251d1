package app.network

/**
 * Told by [AuthHeaderInterceptor] when the API answers 401 Unauthorised; registered in
 * [ApiFactory.unauthorisedListeners].
 */
interface UnauthorisedListener {
    fun onUnauthorised()
}
