/*
 * Handles two click actions on the delete-account screen, chosen by the mode given at
 * construction. Mode 0 asks for confirmation in a dialog. On confirm it sets the view model's
 * loaded state and runs CheckoutFetchCoroutine. Any other mode takes the typed password and runs
 * PageLoadCoroutine with it. Both coroutines run on the IO dispatcher and receive the fragment's
 * StateViewModel, so the dialog step and the password step work on the same state.
 */
package app.auth.ui;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import app.account.CheckoutFetchCoroutine;
import app.account.PageLoadCoroutine;
import app.account.StateViewModel;

import cx.amber.auth.FragmentDeleteAccountStart;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import uk.co.gemtv.auth.R;

public final class DeleteAccountClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the confirmation dialog, any other value for the
     * password submit.
     */
    public final int mode;
    public final FragmentDeleteAccountStart fragment;

    public DeleteAccountClickListener(FragmentDeleteAccountStart fragmentDeleteAccountStart, int mode) {
        this.mode = mode;
        this.fragment = fragmentDeleteAccountStart;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Held in a final local so the dialog's button lambda can capture it.
        final FragmentDeleteAccountStart fragment = this.fragment;
        switch (mode) {
            case 0:
                Editable text = fragment.getViewBinding().etInput.getText();
                if (text != null) {
                    text.toString();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.delete_account);
                builder.setMessage(R.string.delete_account_warning);
                // Cancel is the positive button, and only the negative button, labelled delete
                // account, starts the deletion: its first step asks whether a password is needed.
                builder.setPositiveButton(R.string.cancel, new DismissClickListener(1)).setNegativeButton(R.string.delete_account, (dialog, which) -> {
                    StateViewModel stateViewModel = fragment.getViewModel();
                    // Set before launch, on the main thread where LiveData.setValue must run, so
                    // observers see the loading state before the background work starts.
                    stateViewModel.loaded.setValue(Boolean.TRUE);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, (s, continuation) -> new CheckoutFetchCoroutine(stateViewModel).run(continuation));
                }).create().show();
                return;
            default:
                String password = fragment.getViewBinding().passwordField.getText().toString();
                // An empty field becomes null, so the click does nothing until a password is
                // typed; for example "" skips the request while "abc" proceeds.
                if (password.length() <= 0) {
                    password = null;
                }
                if (password != null) {
                    final StateViewModel viewModel = fragment.getViewModel();
                    MutableLiveData<Boolean> state = viewModel.enabled;
                    // Ignore the click while a request is already running
                    if (!Objects.equals(state.getValue(), Boolean.TRUE)) {
                        // Setting enabled to true before launching means any further tap fails the
                        // check above and is dropped while the flag stays true.
                        state.setValue(Boolean.TRUE);
                        // Copied into a variable that is never reassigned so the lambda can
                        // capture it, since password itself is reassigned above.
                        String key = password;
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, (s, continuation) -> new PageLoadCoroutine(viewModel, key).run(continuation));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
