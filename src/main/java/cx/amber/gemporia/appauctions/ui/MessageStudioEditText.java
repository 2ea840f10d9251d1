/*
 * Edit text that acts on the back key before the keyboard handles it. On release, it writes true
 * to "IsBottomNavShowing" in the studio's shared view-model saved state, clears its own focus, and
 * still passes the event to the superclass. Focus changes go to a FocusListener installed at
 * construction.
 */
package cx.amber.gemporia.appauctions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.auctions.ui.StudioEventListener;


import app.video.listeners.FocusListener;
import app.video.listeners.KeyboardDelegate;

public final class MessageStudioEditText extends AppCompatEditText {
    public static final int $stable;
    public static final int DEFAULT_STATE;
    /**
     * Set from outside. onKeyPreIme casts it to StudioEventListener, so any other implementation
     * fails there with a ClassCastException.
     */
    public KeyboardDelegate keyboardDelegate;

    static {
        $stable = 0;
        DEFAULT_STATE = 0;
    }

    public final KeyboardDelegate getKeyboardDelegate() {
        return this.keyboardDelegate;
    }

    // On back key release, show the bottom navigation again and drop focus
    @Override
    public final boolean onKeyPreIme(final int n, final KeyEvent keyEvent) {
        boolean b = false;
        // Action 1 is KeyEvent.ACTION_UP and key code 4 is KEYCODE_BACK, so pressing the key down
        // alone does nothing here.
        if (keyEvent != null && keyEvent.getAction() == 1) {
            b = true;
        }
        if (b && n == 4) {
            final KeyboardDelegate keyboardDelegate = this.keyboardDelegate;
            if (keyboardDelegate != null) {
                ((StudioEventListener)keyboardDelegate).studio.getSharedViewModel().getSavedState().set("IsBottomNavShowing", true);
            }
            this.clearFocus();
        }
        return super.onKeyPreIme(n, keyEvent);
    }

    public final void setKeyboardDelegate(final KeyboardDelegate keyboardDelegate) {
        this.keyboardDelegate = keyboardDelegate;
    }

    public MessageStudioEditText(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setOnFocusChangeListener(new FocusListener(this));
    }
}
