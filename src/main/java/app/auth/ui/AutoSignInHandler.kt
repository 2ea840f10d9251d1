/*
 * Starts sign-in when the owner still needs a login: with the auto sign-in request when allowed,
 * otherwise with the account-picker request, which also gets a failure listener. Success results
 * go to SignInResultHandler cases 1 and 2.
 */
package app.auth.ui

class AutoSignInHandler(val owner: BaseLoginActivity, val allowAutoSignIn: Boolean) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        if (owner.needsLogin && allowAutoSignIn) {
            val task = owner.oneTapClient.beginSignIn(owner.autoSignInClient)
            task.addOnSuccessListener(owner, CallbackObserver(
                1,
                SignInResultHandler(owner, 1)
            ))
        } else if (owner.needsLogin && !allowAutoSignIn) {
            val task = owner.oneTapClient.beginSignIn(owner.accountPickerClient)
            task.addOnSuccessListener(owner, CallbackObserver(
                2,
                SignInResultHandler(owner, 2)
            ))
            task.addOnFailureListener(owner, OneTapFailureListener(owner, 0))
        } else if (!allowAutoSignIn) {
            // Reached only when no login is needed and auto sign-in is off. With no login needed
            // and auto sign-in allowed, nothing happens.
            owner.showLoginDialog(null)
        }
    }
}
