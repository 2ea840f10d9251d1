/*
 * Holds a reference to a BaseLoginActivity and nothing else.
 */
package app.auth.ui;

public final class SignInHolder {
    public final BaseLoginActivity activity;

    public SignInHolder(BaseLoginActivity fragment) {
        this.activity = fragment;
    }
}
