package app.auth.ui;

import android.text.Editable;
import android.view.View;

import app.account.PageLoadCoroutine;
import app.account.StateViewModel;

import cx.amber.auth.FragmentDeleteAccountStart;

import dialogs.DialogClickHandler;

import uk.co.gemtv.auth.R;

/**
 * Mode 0 is the first delete button and only asks for confirmation, and any other mode submits the
 * password.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentDeleteAccountStart fragment;

    public DeleteAccountClickListener(FragmentDeleteAccountStart fragmentDeleteAccountStart, int mode) {
        this.mode = mode;
        this.fragment = fragmentDeleteAccountStart;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        final FragmentDeleteAccountStart fragment = this.fragment;
        switch (mode) {
            case 0:
                vh.h_2[] properties = FragmentDeleteAccountStart.viewBindingProperties;
                hb.a_2.l("this$0", fragment);
                Editable text = fragment.getBinding().confirmationField.getText();
                if (text != null) {
                    text.toString();
                }
                f.l_2 builder = new f.l_2(fragment.b0());
                builder.c(R.string.delete_account);
                builder.a(R.string.delete_account_warning);
                // Cancel is the positive button, and only the negative button, labelled delete
                // account, hands off to DialogClickHandler with the fragment.
                builder.setPositiveButton(R.string.cancel, new DismissClickListener(1)).setNegativeButton(R.string.delete_account, new DialogClickHandler(2, fragment)).create().show();
                return;
            default:
                vh.h_2[] properties2 = FragmentDeleteAccountStart.viewBindingProperties;
                hb.a_2.l("this$0", fragment);
                String password = fragment.getBinding().passwordField.getText().toString();
                // An empty password becomes null, so the click does nothing.
                if (password.length() <= 0) {
                    password = null;
                }
                if (password != null) {
                    final StateViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    androidx.lifecycle.k0_2 state = viewModel.enabled;
                    // Ignore the click while a request is already running
                    if (!hb.a_2.b(state.d(), Boolean.TRUE)) {
                        // The flag is set before the launch so that a quick second tap already
                        // sees it.
                        state.k(Boolean.TRUE);
                        ib.a_2.K(hb.a_2.a(yh.d0_2.b), null, new PageLoadCoroutine(viewModel, password, null), 3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
