package app.cynozo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.b0_2;

import cx.amber.gemporia.app.cynozo.ActivityRecording;
import cx.amber.gemporia.app.cynozo.FragmentCynoZo;
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import n9.l0_2;

import r1.e0_2;
import r1.i0_2;

import uk.co.gemtv.cynozo.R;

/**
 * index selects the owner type. 0 and 1 expect an ActivityRecording, and any other value a
 * FragmentCynoZo. A mismatched owner throws ClassCastException.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int index;
    public final Object owner;

    public ActivityResultHandler(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.index) {
            case 0:
                // The result is cast to Map and handled entirely by ActivityRecording.
                ActivityRecording.onPermissionsResult((ActivityRecording) this.owner, (Map) result);
                return;
            case 1: {
                ActivityRecording recording = (ActivityRecording) this.owner;
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
                // If the result is not RESULT_OK, the share state and navigation are left
                // untouched.
                if (activityResult.w == Activity.RESULT_OK) {
                    UriShareViewModel shareModel = recording.uriShareModel;
                    Uri uri = Uri.fromFile(recording.videoFile);
                    // Publishes the recorded file as a file URI before any navigation happens.
                    shareModel.state.k(uri);
                    i0_2 navController = x9.p_2.r(recording, R.id.nav_host_fragment_recording);
                    e0_2 destination = navController.f();
                    // Navigates only when not already on the review destination. A null current
                    // destination counts as 0, so it still navigates.
                    if ((destination != null ? destination.I : 0) != R.id.fragmentRecordingReview) {
                        navController.k(R.id.action_fragmentRecordingTipsAndOffers_to_fragmentRecordingReview,
                                null, null, null);
                    }
                }
                return;
            }
            default: {
                FragmentCynoZo stories = (FragmentCynoZo) this.owner;
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
                if (activityResult.w == Activity.RESULT_OK) {
                    Intent data = activityResult.x;
                    // A missing intent or data URI means no story is added, and nothing reports
                    // it.
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String path = uri.getPath();
                            // A null path becomes "", so filename is then empty too.
                            File file = new File(path == null ? "" : path);
                            String title = stories.v().getString(uk.co.gemtv.R.string.my_gemstone_story);
                            String filename = file.getName();
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                            // createdAt is UTC wall-clock time in the pattern above, with no
                            // offset suffix. Locale.ENGLISH keeps the digits independent of the
                            // device locale.
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String createdAt = format.format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime());
                            // A missing title extra is stored as "".
                            String videoTitle = data.getStringExtra(
                                    "cx.amber.gemporia.app.cynozo.FragmentRecordingReview.BK_VIDEO_TITLE");
                            // Kotlin default-argument constructor: mask 1024 leaves the remaining field at its default
                            MyGemstoneStory story = new MyGemstoneStory(10, title, null, filename, createdAt, "",
                                    videoTitle == null ? "" : videoTitle, "", false, 0L, 0L, 1024, null);
                            k1_2 lifecycleOwner = stories.z();
                            lifecycleOwner.b();
                            b0_2 lifecycle = lifecycleOwner.z;
                            // The story is saved asynchronously by AddStoryCoroutine, so this
                            // method returns before the insert runs.
                            ib.a_2.K(l0_2.s(lifecycle), null, new AddStoryCoroutine(stories, story, null), 3);
                        }
                    }
                }
                return;
            }
        }
    }
}
