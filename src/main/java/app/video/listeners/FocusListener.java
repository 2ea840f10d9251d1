/*
 * Mirrors the focus of a MessageStudioEditText into shared studio state: when the field gains
 * focus the "IsBottomNavShowing" value is set to false, and when it loses focus it is set to true.
 */
package app.video.listeners;

import android.view.View;

import cx.amber.gemporia.appauctions.ui.MessageStudioEditText;
import app.auctions.ui.StudioEventListener;
import appstate.ChannelListViewModel;

public final class FocusListener implements View.OnFocusChangeListener {

    public final MessageStudioEditText editText;

    public FocusListener(MessageStudioEditText messageStudioEditText) {
        editText = messageStudioEditText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int DEFAULT_STATE = MessageStudioEditText.DEFAULT_STATE;
        MessageStudioEditText messageStudioEditText = editText;
        KeyboardDelegate keyboardDelegate = messageStudioEditText.keyboardDelegate;
        // Without a keyboard delegate the change is ignored; a delegate that is not a
        // StudioEventListener makes the cast throw.
        if (keyboardDelegate != null) {
            ChannelListViewModel studio = ((StudioEventListener) keyboardDelegate).studio.getSharedViewModel();
            Boolean value2 = Boolean.valueOf(!hasFocus);

            studio.getSavedState().set("IsBottomNavShowing", value2);
        }
    }

}
