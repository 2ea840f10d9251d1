package app.auth.ui;

import androidx.lifecycle.Observer;

import cx.amber.auth.FragmentDeleteAccountStart;
import cx.amber.auth.FragmentForgotPassword;
import cx.amber.auth.FragmentLogin;
import cx.amber.auth.FragmentMySettings;
import cx.amber.auth.FragmentRegisterEmailPassword;
import cx.amber.auth.FragmentRegisterNewNames;
import cx.amber.auth.FragmentRegisterPreviousOrderDetails;
import cx.amber.auth.FragmentSecretSettings;

/**
 * Adapts one function to both callback styles. Every branch passes the value, including null, to
 * function unchanged.
 */
public final class CallbackObserver implements Observer, i8.f_2 {
    public final int kind;
    public final oh.l_2 function;


    public CallbackObserver(int kind, oh.l_2 fn) {
        super();
        this.kind = kind;
        this.function = fn;
    }

    @Override
    public void onChanged(Object value) {
        // Kinds group by owner: 1–2 LoginDialogFragment, 3–8 FragmentDeleteAccountStart, 9–10
        // FragmentForgotPassword, 11–12 FragmentLogin, 13–15 FragmentMySettings, 16–17
        // FragmentRegisterEmailPassword, 18–19 FragmentRegisterNewNames, and 20
        // FragmentRegisterPreviousOrderDetails. Any kind not listed, including a negative one,
        // takes the default branch. The result is the same call either way.
        switch (this.kind) {
            case 0:
                this.function.invoke(value);
                return;
            case 1: {
                int mode = LoginDialogFragment.REQUEST_NONE;
                this.function.invoke(value);
                return;
            }
            case 2: {
                int mode = LoginDialogFragment.REQUEST_NONE;
                this.function.invoke(value);
                return;
            }
            case 3: {
                Object[] properties = FragmentDeleteAccountStart.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 4: {
                Object[] properties = FragmentDeleteAccountStart.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 5: {
                Object[] properties = FragmentDeleteAccountStart.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 6: {
                Object[] properties = FragmentDeleteAccountStart.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 7: {
                Object[] properties = FragmentDeleteAccountStart.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 8: {
                Object[] properties = FragmentDeleteAccountStart.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 9: {
                Object[] properties = FragmentForgotPassword.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 10: {
                Object[] properties = FragmentForgotPassword.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 11: {
                Object[] properties = FragmentLogin.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 12: {
                Object[] properties = FragmentLogin.viewBindingProperties;
                this.function.invoke(value);
                return;
            }
            case 13: {
                int mode = FragmentMySettings.DEFAULT_MODE;
                this.function.invoke(value);
                return;
            }
            case 14: {
                int mode = FragmentMySettings.DEFAULT_MODE;
                this.function.invoke(value);
                return;
            }
            case 15: {
                int mode = FragmentMySettings.DEFAULT_MODE;
                this.function.invoke(value);
                return;
            }
            case 16: {
                Object[] properties = FragmentRegisterEmailPassword.delegatedProperties;
                this.function.invoke(value);
                return;
            }
            case 17: {
                Object[] properties = FragmentRegisterEmailPassword.delegatedProperties;
                this.function.invoke(value);
                return;
            }
            case 18: {
                Object[] properties = FragmentRegisterNewNames.delegatedProperties;
                this.function.invoke(value);
                return;
            }
            case 19: {
                Object[] properties = FragmentRegisterNewNames.delegatedProperties;
                this.function.invoke(value);
                return;
            }
            case 20: {
                Object[] properties = FragmentRegisterPreviousOrderDetails.delegatedProperties;
                this.function.invoke(value);
                return;
            }
            default: {
                Object[] properties = FragmentRegisterPreviousOrderDetails.delegatedProperties;
                this.function.invoke(value);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        // These kinds are numbered separately from onChanged. Kinds 0–3 and every other kind all
        // forward the value the same way.
        switch (this.kind) {
            case 0:
                this.function.invoke(value);
                return;
            case 1:
                this.function.invoke(value);
                return;
            case 2:
                this.function.invoke(value);
                return;
            case 3:
                this.function.invoke(value);
                return;
            default: {
                int mode = FragmentSecretSettings.DEFAULT_ZERO;
                this.function.invoke(value);
                return;
            }
        }
    }
}
