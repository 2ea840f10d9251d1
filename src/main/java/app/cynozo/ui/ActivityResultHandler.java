/*
 * Routes an activity result to one of three handlers chosen by index. Index 0 hands a permission
 * result map to the recording activity. Index 1, on RESULT_OK, publishes the recorded file's Uri
 * to the share view model and moves the recording nav graph to the review screen. Any other index,
 * on RESULT_OK with a returned Uri, builds a new story record and starts its save-and-upload flow
 * in the fragment's view lifecycle scope.
 */
package app.cynozo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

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

import app.viewmodel.StoryUploadFlowCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
                // The raw result is cast to Map, so any other result type throws
                // ClassCastException.
                ActivityRecording.onPermissionsResult((ActivityRecording) this.owner, (Map) result);
                return;
            case 1: {
                ActivityRecording recording = (ActivityRecording) this.owner;
                ActivityResult activityResult = (ActivityResult) result;
                // Any other result code, such as a cancel, leaves the share state and the
                // navigation untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    UriShareViewModel shareModel = recording.viewModel;
                    // The Uri is built from the activity's videoFile field, so that field must
                    // already name the recorded file when this result arrives.
                    Uri uri = Uri.fromFile(recording.videoFile);
                    shareModel.state.setValue(uri);
                    NavController navController = Navigation.findNavController(recording, R.id.nav_host_fragment_recording);
                    NavDestination destination = navController.getCurrentDestination();
                    // A null destination counts as id 0, which never equals a generated resource
                    // id, so navigation is attempted. When the review screen is already showing,
                    // the navigate call is skipped so a second copy is not stacked.
                    if ((destination != null ? destination.getId() : 0) != R.id.fragmentRecordingReview) {
                        // Navigating by action id needs the current destination or its graph to
                        // define this action; otherwise NavController throws
                        // IllegalArgumentException.
                        navController.navigate(R.id.action_fragmentRecordingTipsAndOffers_to_fragmentRecordingReview,
                                null, null, null);
                    }
                }
                return;
            }
            default: {
                FragmentCynoZo stories = (FragmentCynoZo) this.owner;
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String path = uri.getPath();
                            // A Uri with no path becomes File(""), so an odd Uri does not fail
                            // here but yields an empty filename.
                            File file = new File(path == null ? "" : path);
                            String title = stories.requireContext().getString(uk.co.gemtv.R.string.my_gemstone_story);
                            // Only the last path segment is stored. Other code joins this bare
                            // name to the videoReviews folder.
                            String filename = file.getName();
                            // The timestamp is written in UTC with English formatting and no
                            // offset or milliseconds; for example, a UTC time of 14:05:09 ends in
                            // T14:05:09.
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String createdAt = format.format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime());
                            // A missing title extra is stored as an empty string rather than null.
                            String videoTitle = data.getStringExtra(
                                    "cx.amber.gemporia.app.cynozo.FragmentRecordingReview.BK_VIDEO_TITLE");
                            MyGemstoneStory story = new MyGemstoneStory(10, title, null, filename, createdAt, "",
                                    videoTitle == null ? "" : videoTitle, "", false, 0L, 0L);
                            // The flow is tied to the fragment's view lifecycle, so it is
                            // cancelled if the view is destroyed first. getViewLifecycleOwner
                            // throws IllegalStateException when the fragment has no view.
                            Lifecycle lifecycle = stories.getViewLifecycleOwner().getLifecycle();
                            // The story is saved, then its upload enqueued, asynchronously, so this
                            // method returns before the insert runs.
                            BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, c) -> StoryUploadFlowCoroutineKt.storyUploadFlow(stories.requireContext(), stories.getStoriesViewModel(), story, c));
                        }
                    }
                }
                return;
            }
        }
    }
}
