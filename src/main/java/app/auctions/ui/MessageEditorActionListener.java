/*
 * Lets the message studio's text field send on the keyboard's send action. That action calls the
 * fragment's sendMessage and returns true to consume the event; every other action returns false,
 * so the default editor handling runs.
 */
package app.auctions.ui;

import android.widget.TextView;

import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

public final class MessageEditorActionListener implements TextView.OnEditorActionListener {

    public final FragmentAuctionsMessageStudio fragment;

    public MessageEditorActionListener(FragmentAuctionsMessageStudio fragmentAuctionsMessageStudio) {
        this.fragment = fragmentAuctionsMessageStudio;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView p0, int p1, android.view.KeyEvent p2) {
        // 4 is the IME "send" action
        if (p1 != 4) {
            return false;
        }
        this.fragment.sendMessage();
        return true;
    }

}
