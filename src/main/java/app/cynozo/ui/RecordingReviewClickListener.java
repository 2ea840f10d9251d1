/*
 * Handles two click actions of the recording review fragment, picked by mode at construction. Mode
 * 0 returns the recorded video to the calling activity: the URI from the view model's state goes
 * in the Intent data and the typed title goes in an extra, with an OK result, then the activity
 * finishes. Any other mode asks the host activity to request recording permissions.
 */
package app.cynozo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cx.amber.gemporia.app.cynozo.ActivityRecording;
import cx.amber.gemporia.app.cynozo.FragmentRecordingReview;

public final class RecordingReviewClickListener implements View.OnClickListener
{
    public final int mode;
    public final FragmentRecordingReview review;
    
    public RecordingReviewClickListener(final FragmentRecordingReview review, final int mode) {
        this.mode = mode;
        this.review = review;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final Uri uri = this.review.getViewModel().state.getValue();
                // With no URI in the state yet, the click is ignored without any message.
                if (uri != null) {
                    final Editable text = this.review.getViewBinding().titleInput.getText();
                    String title;
                    // A null Editable counts as an empty title.
                    if (text == null || (title = text.toString()) == null) {
                        title = "";
                    }
                    boolean hasTitle = true;
                    // Only a zero-length title is refused, with a short toast; a title made of
                    // spaces passes.
                    if (title.length() == 0) {
                        Toast.makeText(this.review.requireContext(), "Please give this video a title", 0).show();
                        hasTitle = false;
                    }
                    if (hasTitle) {
                        final Intent intent = new Intent();
                        intent.setData(uri);
                        String videoTitle = "";
                        final Editable text1 = this.review.getViewBinding().titleInput.getText();
                        if (text1 != null) {
                            final String value = text1.toString();
                            if (value != null) {
                                videoTitle = value;
                            }
                        }
                        intent.putExtra("cx.amber.gemporia.app.cynozo.FragmentRecordingReview.BK_VIDEO_TITLE", videoTitle);
                        final Activity activity = this.review.getActivity();
                        if (activity != null) {
                            // -1 is Activity.RESULT_OK; the result is set before finish so the
                            // caller receives it.
                            activity.setResult(-1, intent);
                        }
                        final Activity activity1 = this.review.getActivity();
                        if (activity1 != null) {
                            activity1.finish();
                        }
                    }
                }
                return;
            }
            default: {
                final FragmentActivity activity = this.review.getActivity();
                ActivityRecording recording;
                // instanceof is false for null, so a detached fragment or a different host
                // activity leads to no action.
                if (activity instanceof ActivityRecording) {
                    recording = (ActivityRecording)activity;
                }
                else {
                    recording = null;
                }
                if (recording != null) {
                    recording.requestRecordingPermissions();
                }
                return;
            }
        }
    }
}
