/*
 * Gives empty bodies to two TextWatcher callbacks, so subclasses need only supply
 * afterTextChanged. onTextChanged is final and cannot be overridden.
 */
package app.textscale;

import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
