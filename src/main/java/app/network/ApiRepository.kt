package app.network

/**
 * Repository of the phone's API calls; the session view model holds one. The calls themselves go
 * through [ApiControllers].
 */
class ApiRepository
