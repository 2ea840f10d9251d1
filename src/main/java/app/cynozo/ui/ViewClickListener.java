/*
 * Dispatches a view click to one of three actions chosen by index, casting owner to the type that
 * branch needs. Index 0 accepts the legal terms and goes back. Index 1 opens the legal screen or
 * asks the recording activity for permissions, depending on whether the terms were accepted. Any
 * other index plays a story's local video or, if the file is absent, enqueues a unique background
 * download for it. A mismatched owner throws ClassCastException.
 */
package app.cynozo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo;
import cx.amber.gemporia.app.cynozo.ActivityRecording;
import cx.amber.gemporia.app.cynozo.FragmentCynoZo;
import cx.amber.gemporia.app.cynozo.FragmentRecordingLegal;
import cx.amber.gemporia.app.cynozo.FragmentRecordingTipsAndOffers;
import cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker;
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.io.File;
import java.util.HashMap;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.Unit;
import timber.log.Timber;

import uk.co.gemtv.cynozo.R;

import app.videoreview.DeleteDelegate;
import app.videoreview.VideoReviewViewHolder;

import cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Index 0 expects a FragmentRecordingLegal owner, index 1 a FragmentRecordingTipsAndOffers,
     * and any other value a VideoReviewViewHolder.
     */
    public final int index;
    public final Object owner;

    public ViewClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null unless the recording activity is found, so the debug log below fires only
        // when that lookup fails.
        Unit unit = null;
        switch (this.index) {
            case 0: {
                FragmentRecordingLegal legal = (FragmentRecordingLegal) this.owner;
                NavHostFragment.findNavController(legal).navigateUp();
                // The acceptance is written in two places: the recording view model's LiveData and
                // the legal view model's terms flag.
                legal.getRecordingViewModel().state.setValue(Boolean.TRUE);
                legal.getLegalViewModel().setIsViewersVoiceTermsAccepted(true);
                return;
            }
            case 1: {
                FragmentRecordingTipsAndOffers offers = (FragmentRecordingTipsAndOffers) this.owner;
                if (!offers.getTipsViewModel().isViewersVoiceTermsAccepted()) {
                    try {
                        // Navigating by action needs the current destination to define it. If
                        // navigate throws, the fallback navigates by the legal destination's own
                        // id instead.
                        NavHostFragment.findNavController(offers).navigate(R.id.action_fragmentRecordingTipsAndOffers_to_fragmentRecordingLegal,
                                null, null, null);
                    } catch (Exception e) {
                        NavHostFragment.findNavController(offers).navigate(R.id.fragmentRecordingLegal, null, null, null);
                    }
                } else {
                    FragmentActivity activity = offers.getActivity();
                    // A host of any other type, or a null host when the fragment is detached,
                    // leaves unit null.
                    ActivityRecording recording = activity instanceof ActivityRecording ? (ActivityRecording) activity : null;
                    if (recording != null) {
                        recording.requestRecordingPermissions();
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Timber.d("Activity is not of type ActivityRecording");
                    }
                }
                return;
            }
            default: {
                VideoReviewViewHolder holder = (VideoReviewViewHolder) this.owner;
                DeleteDelegate listener = holder.getDeleteDelegate();
                // With no delete delegate set, the click does nothing.
                if (listener != null) {
                    MyGemstoneStory story = holder.getStory();
                    // Any listener other than FragmentCynoZo throws ClassCastException.
                    Fragment fragment = (FragmentCynoZo) listener;
                    Context context = fragment.requireContext();
                    String filename = story.getFilename();
                    // The folder is created on demand, so the path handed to the download worker
                    // always has an existing parent folder.
                    File videoDir = new File(context.getFilesDir(), "videoReviews");
                    if (!videoDir.exists()) {
                        videoDir.mkdirs();
                    }
                    File videoFile = new File(videoDir, filename);
                    if (videoFile.exists()) {
                        // Already downloaded: play the local copy
                        Intent intent = new Intent(fragment.requireContext(), ActivityFullScreenAmberStreamableVideo.class);
                        // The player gets three extras: the stream URL, a thumbnail URL, and the
                        // local file path.
                        intent.putExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kStreamUrl",
                                story.getStreamURL());
                        Context thumbnailContext = fragment.requireContext();
                        String thumbnailFilename = story.getThumbnailFilename();
                        intent.putExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kThumbnailUrl",
                                thumbnailContext.getString(uk.co.gemtv.R.string.cdn_images_my_gemstone_story_thumbnail)
                                        + thumbnailFilename);
                        Context playerContext = fragment.requireContext();
                        String playerFilename = story.getFilename();
                        // This resolves to the same path as videoFile, since it uses the same
                        // files directory, folder and filename.
                        File playerDir = new File(playerContext.getFilesDir(), "videoReviews");
                        if (!playerDir.exists()) {
                            playerDir.mkdirs();
                        }
                        intent.putExtra(" cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kFilepath",
                                new File(playerDir, playerFilename).getPath());
                        fragment.startActivity(intent);
                    } else {
                        // Not on the device yet: enqueue a unique download
                        Context workContext = fragment.requireContext();
                        String downloadFilename = story.getFilename();
                        String path = videoFile.getPath();
                        // The input data carries the bare filename and the full destination path
                        // under the worker manager's keys.
                        HashMap map = new HashMap<>();
                        map.put("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilename",
                                downloadFilename);
                        map.put("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilepath",
                                path);
                        Data inputData = new Data.Builder().putAll(map).build();
                        // The request is tagged for group lookup and given the shared constraints,
                        // so WorkManager holds the download until those constraints are met.
                        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadMyGemstoneStoryWorker.class)
                                .addTag("gemstone_story_download").setConstraints(GemstoneStoryWorkerManager.constraints).setInputData(inputData).build();
                        // The unique name embeds the filename and uses the KEEP policy, so taps
                        // while a download for the same file is pending or running are ignored.
                        // For example, clip.mp4 gives gemstone_story_download_clip.mp4.
                        WorkManager.getInstance(workContext).beginUniqueWork("gemstone_story_download_".concat(downloadFilename), ExistingWorkPolicy.KEEP,
                                request).enqueue();
                    }
                }
                return;
            }
        }
    }
}
