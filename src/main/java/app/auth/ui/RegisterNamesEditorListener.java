/*
 * Lets the keyboard done action on the names form run the fragment's validateAndContinue, as if
 * the form were submitted.
 */
package app.auth.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import cx.amber.auth.FragmentRegisterNewNames;

public final class RegisterNamesEditorListener implements TextView.OnEditorActionListener {
    public final FragmentRegisterNewNames fragment;

    public RegisterNamesEditorListener(FragmentRegisterNewNames fragmentRegisterNewNames) {
        this.fragment = fragmentRegisterNewNames;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != 6) {
            return false;
        }
        this.fragment.validateAndContinue();
        // Returning true consumes the action; other actions return false for default handling.
        return true;
    }
}
