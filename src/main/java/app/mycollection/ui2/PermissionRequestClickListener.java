/*
 * Starts a runtime permission request from a dialog button, with clickKind choosing which one.
 * Kinds 0 and 1 both request camera and audio together, kind 2 requests storage read access, and
 * any other kind requests the camera alone. Each branch launches through the owning fragment's
 * launcher and then dismisses the dialog; the grant arrives later in that launcher's callback.
 */
package app.mycollection.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final int clickKind;
    public final CardNotesFragment owner;

    public PermissionRequestClickListener(CardNotesFragment owner, int clickKind) {
        this.clickKind = clickKind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int clickKind = this.clickKind;
        CardNotesFragment owner = this.owner;
        switch (clickKind) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Both permissions are requested in one launch, so the outcome comes back as a
                // single result covering both.
                owner.getCameraAudioPermissionLauncher().launch(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                dialog.dismiss();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getCameraAudioPermissionLauncher().launch(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                dialog.dismiss();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Takes a single permission name rather than an array, unlike the camera-and-audio
                // launcher.
                owner.getStoragePermissionLauncher().launch("android.permission.READ_EXTERNAL_STORAGE");
                dialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getCameraPermissionLauncher().launch("android.permission.CAMERA");
                dialog.dismiss();
                return;
            }
        }
    }
}
