package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;

/**
 * Keeps the save button's visibility in step with the notes field as the user types.
 */
public final class NotesTextWatcher implements TextWatcher {

    public final CardNotesFragment fragment;

    public NotesTextWatcher(CardNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null text and null saved notes both fall back to "", so the comparison always gets two
        // non-null strings.
        String newNotes = "";
        if (s != null && s.toString() != null) {
            newNotes = s.toString();
        }
        final CardNotesFragment instance = fragment;
        // With no active card or no extended info, the saved notes count as "".
        final MyCollectionAuthCard card =
            (MyCollectionAuthCard) instance.getViewModel().activeViewLiveData.getValue();
        final MyCollectionItemLarge item = card == null ? null : card.extendedInfo;
        String oldNotes = "";
        if (item != null && item.getMyNotes() != null) {
            oldNotes = item.getMyNotes();
        }
        // Only show the control while the text differs from the saved notes
        instance.getViewBinding().searchButton
            .setVisibility(
                    Intrinsics.areEqual(oldNotes, newNotes) ?
                            View.INVISIBLE :
                            View.VISIBLE);
    }

}
