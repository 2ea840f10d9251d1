/*
 * Reports whether the recording activity should explain the audio or camera permission before
 * asking again, by querying the platform rationale check for that single permission.
 */
package app.cynozo.ui;

import cx.amber.gemporia.app.cynozo.ActivityRecording;

abstract public class PermissionRationales {

    static public boolean shouldShowAudioRationale(ActivityRecording activity) {
        final String audioPermission = android.Manifest.permission.RECORD_AUDIO;
        return activity.shouldShowRequestPermissionRationale(audioPermission);
    }

    static public boolean shouldShowCameraRationale(ActivityRecording activity) {
        final String cameraPermission = android.Manifest.permission.CAMERA;
        return activity.shouldShowRequestPermissionRationale(cameraPermission);
    }
}
