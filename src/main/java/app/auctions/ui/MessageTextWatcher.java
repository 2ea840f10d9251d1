/*
 * Enables the studio send button only while the message field holds text and the view model
 * reports that no studio message is being sent.
 */
package app.auctions.ui;

import android.text.Editable;
import android.text.TextWatcher;

import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

public final class MessageTextWatcher implements TextWatcher {

    public final FragmentAuctionsMessageStudio studio;

    public MessageTextWatcher(FragmentAuctionsMessageStudio studio) {
        this.studio = studio;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        FragmentAuctionsMessageStudio studio = this.studio;
        // Boolean.FALSE.equals treats a null sending flag as sending, so the button stays disabled
        // until the flag is explicitly false.
        studio.getViewBinding().sendButton.setEnabled(s.length() > 0 && Boolean.FALSE.equals(studio.getAuctionsViewModel().isSendingStudioMessage().getValue()));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
