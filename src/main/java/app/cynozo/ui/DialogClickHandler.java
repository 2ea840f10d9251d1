/*
 * Dialog button handler whose index picks the action. Indices 0 and 1 ask the recording activity
 * to request its recording permissions and then dismiss the dialog. Any other index dismisses the
 * dialog and finishes the activity.
 */
package app.cynozo.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.auth.ui.BaseLoginActivity;

import cx.amber.gemporia.app.cynozo.ActivityCynoZo;
import cx.amber.gemporia.app.cynozo.ActivityRecording;

/**
 * Index 0 and 1 expect an ActivityRecording owner, and any other value an
 * ActivityCynoZo. The wrong type throws ClassCastException.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int index;
    public final BaseLoginActivity owner;

    /**
     * The owner comes first and the index second here, the reverse of the (index, owner) order
     * used by the other handlers in this package.
     */
    public DialogClickHandler(BaseLoginActivity baseLoginActivity, int i) {
        this.index = i;
        this.owner = baseLoginActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0: {
                ActivityRecording recording = (ActivityRecording) this.owner;
                recording.requestRecordingPermissions();
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                ActivityRecording recording = (ActivityRecording) this.owner;
                recording.requestRecordingPermissions();
                dialogInterface.dismiss();
                return;
            }
            default: {
                Activity activity = (ActivityCynoZo) this.owner;
                // Dismissing before finish closes the dialog while its activity still exists;
                // finishing with the dialog still showing can leak its window.
                dialogInterface.dismiss();
                activity.finish();
                return;
            }
        }
    }
}
