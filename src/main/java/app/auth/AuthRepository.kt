package app.auth

/** Held by the account view models; it keeps no state of its own. */
class AuthRepository
