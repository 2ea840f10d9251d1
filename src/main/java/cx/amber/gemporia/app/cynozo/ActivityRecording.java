/*
 * Runs video recording, starting from a request for camera and microphone permissions. When a
 * permission is refused and the platform says a rationale should be shown, a dialog explains the
 * request. Once both permissions are granted, the activity launches the system video capture app
 * and tells it to write into a file exposed through a FileProvider. Both result launchers are
 * registered when the activity is constructed. requestRecordingPermissions starts the flow, and
 * onPermissionsResult takes the grant map. The screen is kept on only while the activity is
 * resumed, and onCreate observes the terms state of a LegalViewModel.
 */
package cx.amber.gemporia.app.cynozo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.lifecycle.ViewModelProvider;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;

import app.auth.ui.BaseLoginActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AlertDialog;

import files.FileNameFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Map;

import timber.log.Timber;

import app.cynozo.ui.ActivityResultHandler;
import app.cynozo.ui.DialogClickHandler;
import app.cynozo.ui.DismissClickListener;
import app.cynozo.ui.LegalViewModel;
import app.cynozo.ui.PermissionRationales;
import app.cynozo.ui.StoriesObserver;
import stories.TermsAcceptedCallback;
import app.cynozo.ui.UriShareViewModel;

public final class ActivityRecording extends BaseLoginActivity {

    public UriShareViewModel viewModel;
    public final ActivityResultLauncher<String[]> permissionsLauncher;
    public final ActivityResultLauncher<Intent> captureLauncher;
    /**
     * Assigned each time both permissions are granted, just before capture is launched, and null
     * until then; it is the file the capture app is told to write to.
     */
    public File videoFile;

    /**
     * registerForActivityResult must run before the activity is STARTED. Registering both
     * launchers in the constructor satisfies this on every creation, including recreation.
     */
    public ActivityRecording() {
        permissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultHandler(0, this)
        );
        captureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(1, this)
        );
    }

    /**
     * Static, so the activity is passed in explicitly. The cases are checked in order: camera
     * refused gives a camera rationale dialog or nothing; both granted starts capture; camera
     * granted but audio refused gives an audio rationale dialog or nothing. A key missing from the
     * map counts as refused, because its null value is not equal to TRUE. Example: {CAMERA=true,
     * RECORD_AUDIO=false} passes the first check, fails the second and shows the audio dialog.
     */
    public static final void onPermissionsResult(
            final ActivityRecording recording,
            final Map<String, Boolean> map
    ) {

        final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
        final String CAMERA = Manifest.permission.CAMERA;

        final boolean isCameraGranted = Intrinsics.areEqual(map.get(CAMERA), Boolean.TRUE);
        final boolean isRecordAudioGranted = Intrinsics.areEqual(map.get(RECORD_AUDIO), Boolean.TRUE);

        if (!isCameraGranted) {
            // Rationale checks apply from API 23, where runtime permissions start. Below that
            // level, or when the system reports no rationale is needed, the method returns without
            // showing a dialog.
            boolean should = Build.VERSION.SDK_INT >= 23 && PermissionRationales.shouldShowCameraRationale(recording);
            if (!should) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(recording);
            builder.setTitle(uk.co.gemtv.R.string.permission_required);
            builder.setMessage(uk.co.gemtv.cynozo.R.string.gemstory_permission_camera_rationale);
            DialogClickHandler grantListener = new DialogClickHandler(recording, 1);
            AlertDialog.Builder alert = builder.setPositiveButton(
                    uk.co.gemtv.cynozo.R.string.grant, grantListener);
            DismissClickListener denyListener = new DismissClickListener(2);
            Dialog dialog = alert.setNegativeButton(
                    uk.co.gemtv.cynozo.R.string.deny, denyListener).create();
            dialog.show();
            return;
        }

        // The camera is always granted at this point, because a refused camera returned above.
        if (isCameraGranted && isRecordAudioGranted) {

            // The file is created before the intent because its path is needed to build the output
            // URI.
            recording.videoFile = FileNameFactory.createFile(
                    recording,
                    recording.getIntent().getIntExtra("", -1),
                    recording.getSessionViewModel().getUserId()
            );

            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            File videoPath = recording.videoFile;

            // The authority is the package name plus ".fileprovider". getUriForFile throws if no
            // provider is configured with that authority or the file lies outside its shared
            // paths. The content URI lets the capture app write into this app's file.
            Uri videoUri = FileProvider.getUriForFile(recording, recording.getPackageName() + ".fileprovider", videoPath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);

            // resolveActivity returns null when no installed app handles video capture; in that
            // case nothing is launched and the outcome is only logged.
            if (intent.resolveActivity(recording.getPackageManager()) != null) {
                recording.captureLauncher.launch(intent);
            } else {
                Timber.d("could not launch contrtact");
            }

        } else if (!isRecordAudioGranted) {
            boolean should = Build.VERSION.SDK_INT >= 23 && PermissionRationales.shouldShowAudioRationale(recording);
            if (!should) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(recording);
            builder.setTitle(uk.co.gemtv.R.string.permission_required);
            builder.setMessage(uk.co.gemtv.cynozo.R.string.gemstory_permission_record_audio_rationale);
            DialogClickHandler grantListener = new DialogClickHandler(recording, 0);
            AlertDialog.Builder alert = builder.setPositiveButton(
                    uk.co.gemtv.cynozo.R.string.grant, grantListener);
            DismissClickListener denyListener = new DismissClickListener(1);
            Dialog dialog = alert.setNegativeButton(
                    uk.co.gemtv.cynozo.R.string.deny, denyListener).create();
            dialog.show();
            return;
        }
    }

    /**
     * The request for both permissions is answered asynchronously, through the result handler
     * registered for permissionsLauncher in the constructor.
     */
    public final void requestRecordingPermissions() {

        Timber.v("start Recording Video");

        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };

        permissionsLauncher.launch(permissions);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(
                uk.co.gemtv.cynozo.R.layout.activity_recording,
                null,
                false
        );
        // The view is cast to ConstraintLayout below, so a null result stops here with a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        setContentView((ConstraintLayout) rootView);

        // A ViewModelProvider scoped to this activity returns the same instances across
        // configuration changes.
        this.viewModel = (UriShareViewModel) new ViewModelProvider(this).get(UriShareViewModel.class);

        LegalViewModel termsAcceptShareModel = (LegalViewModel) new ViewModelProvider(this).get(LegalViewModel.class);

        LiveData state = termsAcceptShareModel.state;
        TermsAcceptedCallback callback = new TermsAcceptedCallback(1, this);
        StoriesObserver observer = new StoriesObserver(1, callback);
        // Observing with this activity as owner delivers state updates only while it is at least
        // STARTED and removes the observer when it is destroyed.
        state.observe(this, observer);

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Keep-screen-on is held only between onResume and onPause, so the display can turn off
        // again once the activity leaves the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
