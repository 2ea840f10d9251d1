/*
 * Routes the keyboard send action to the submit method of one of three fragments, chosen by mode:
 * 0 is the forgot-password form, 1 is login, and any other value is registration. Other editor
 * actions return false so the system handles them as usual.
 */
package app.auth.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import cx.amber.auth.FragmentForgotPassword;
import cx.amber.auth.FragmentLogin;
import cx.amber.auth.FragmentRegisterEmailPassword;

public final class EnterKeyListener implements TextView.OnEditorActionListener {
    /**
     * Must match the fragment's type, because the cast in onEditorAction throws ClassCastException
     * if, say, mode 1 is paired with a registration fragment.
     */
    public final int mode;
    public final androidx.fragment.app.Fragment fragment;

    public EnterKeyListener(int mode, androidx.fragment.app.Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // 4 is EditorInfo.IME_ACTION_SEND
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int mode = this.mode;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (mode) {
            case 0:
                FragmentForgotPassword forgotPassword = (FragmentForgotPassword) fragment;
                if (actionId != 4) {
                    return false;
                }
                // Returning true after submitting marks the action as consumed.
                forgotPassword.submitEmail();
                return true;
            case 1:
                FragmentLogin login = (FragmentLogin) fragment;
                if (actionId != 4) {
                    return false;
                }
                login.attemptLogin();
                return true;
            default:
                FragmentRegisterEmailPassword registration = (FragmentRegisterEmailPassword) fragment;
                if (actionId != 4) {
                    return false;
                }
                registration.submitRegistration();
                return true;
        }
    }
}
