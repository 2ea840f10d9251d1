package app.mycollection.ui2;

import android.content.DialogInterface;

import checks.Intrinsics;
import app.reflect.KProperty;

/**
 * Dialog-button listener that launches a permission request and then dismisses the dialog. Kinds 0
 * and 1 both request camera and audio together. Kind 2 requests storage read, and any other kind
 * requests the camera alone.
 */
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
                KProperty[] properties = CardNotesFragment.properties;
                Intrinsics.checkNotNullParameter("this$0", owner);
                // Camera and audio are requested in one launch, so both are answered together.
                owner.cameraAudioPermissionLauncher.a(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                dialog.dismiss();
                return;
            }
            case 1: {
                KProperty[] properties = CardNotesFragment.properties;
                Intrinsics.checkNotNullParameter("this$0", owner);
                owner.cameraAudioPermissionLauncher.a(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                dialog.dismiss();
                return;
            }
            case 2: {
                KProperty[] properties = CardNotesFragment.properties;
                Intrinsics.checkNotNullParameter("this$0", owner);
                owner.storagePermissionLauncher.a("android.permission.READ_EXTERNAL_STORAGE");
                dialog.dismiss();
                return;
            }
            default: {
                KProperty[] properties = CardNotesFragment.properties;
                Intrinsics.checkNotNullParameter("this$0", owner);
                owner.cameraPermissionLauncher.a("android.permission.CAMERA");
                dialog.dismiss();
                return;
            }
        }
    }
}
