/*
 * Gates the delete-account primary button on the text in the watched field. After each edit it
 * compares the whole text with the delete_account string resource and enables the button only on
 * an exact match.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;

import cx.amber.auth.FragmentDeleteAccountStart;

import uk.co.gemtv.auth.R;

public final class DeleteAccountTextWatcher implements TextWatcher {
    public final FragmentDeleteAccountStart fragment;

    public DeleteAccountTextWatcher(FragmentDeleteAccountStart fragmentDeleteAccountStart) {
        this.fragment = fragmentDeleteAccountStart;
    }

    // Enables the button only once the typed text matches the "delete account" string
    @Override
    public final void afterTextChanged(Editable editable) {
        FragmentDeleteAccountStart fragmentDeleteAccountStart = this.fragment;
        // A null Editable compares as null and so disables the button; the match is
        // case-sensitive, so different capitalisation keeps the button disabled.
        fragmentDeleteAccountStart.getViewBinding().btnPrimary.setEnabled(java.util.Objects.equals(editable != null ? editable.toString() : null, fragmentDeleteAccountStart.getResources().getString(R.string.delete_account)));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
