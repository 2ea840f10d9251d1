package app.cynozo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.y_2;

import cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo;
import cx.amber.gemporia.app.cynozo.ActivityRecording;
import cx.amber.gemporia.app.cynozo.FragmentCynoZo;
import cx.amber.gemporia.app.cynozo.FragmentRecordingLegal;
import cx.amber.gemporia.app.cynozo.FragmentRecordingTipsAndOffers;
import cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker;
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.io.File;
import java.util.HashMap;

import work.g0_2;

import settings.AppSettings;

import uk.co.gemtv.cynozo.R;

import videoreview.VideoReviewListener;
import app.videoreview.VideoReviewViewHolder;

import workers.GemstoneStoryWorkerManager;

/**
 * index selects the owner type. 0 expects FragmentRecordingLegal, 1
 * FragmentRecordingTipsAndOffers, and any other value VideoReviewViewHolder. A mismatch throws
 * ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public ViewClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dh.m_2 unit = null;
        switch (this.index) {
            case 0: {
                FragmentRecordingLegal legal = (FragmentRecordingLegal) this.owner;
                // Navigates first, then records acceptance in both view-model state and persisted
                // settings.
                wi.g_2.v(legal).m();
                ((LegalViewModel) legal.viewModelDelegate.getValue()).state.k(Boolean.TRUE);
                ((AppSettings) legal.settingsDelegate.getValue()).setIsViewersVoiceTermsAccepted(true);
                return;
            }
            case 1: {
                FragmentRecordingTipsAndOffers offers = (FragmentRecordingTipsAndOffers) this.owner;
                // Until the terms are accepted, the legal screen is shown instead of requesting
                // permissions.
                if (!((AppSettings) offers.settingsDelegate.getValue()).isViewersVoiceTermsAccepted()) {
                    try {
                        // If the action cannot be run from the current destination, it falls back
                        // to navigating by destination ID.
                        wi.g_2.v(offers).k(R.id.action_fragmentRecordingTipsAndOffers_to_fragmentRecordingLegal,
                                null, null, null);
                    } catch (Exception e) {
                        wi.g_2.v(offers).k(R.id.fragmentRecordingLegal, null, null, null);
                    }
                } else {
                    b0_2 activity = offers.o();
                    // Hosts other than ActivityRecording only log, and no permissions are
                    // requested.
                    ActivityRecording recording = activity instanceof ActivityRecording ? (ActivityRecording) activity : null;
                    if (recording != null) {
                        recording.requestRecordingPermissions();
                        unit = dh.m_2.a;
                    }
                    // unit stays null only when the host is not an ActivityRecording.
                    if (unit == null) {
                        bj.c_2.a.b("Activity is not of type ActivityRecording");
                    }
                }
                return;
            }
            default: {
                VideoReviewViewHolder holder = (VideoReviewViewHolder) this.owner;
                VideoReviewListener listener = holder.listener;
                // Without a listener the click does nothing.
                if (listener != null) {
                    MyGemstoneStory story = holder.gemstoneStory;
                    // Any listener other than FragmentCynoZo throws ClassCastException.
                    y_2 fragment = (FragmentCynoZo) listener;
                    Context context = fragment.b0();
                    String filename = story.getFilename();
                    // Local copies live in filesDir/videoReviews, and that directory is created on
                    // demand.
                    File videoDir = new File(context.getFilesDir(), "videoReviews");
                    if (!videoDir.exists()) {
                        videoDir.mkdirs();
                    }
                    File videoFile = new File(videoDir, filename);
                    if (videoFile.exists()) {
                        // Already downloaded: play the local copy
                        Intent intent = new Intent(fragment.b0(), ActivityFullScreenAmberStreamableVideo.class);
                        intent.putExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kStreamUrl",
                                story.getStreamURL());
                        Context thumbnailContext = fragment.b0();
                        String thumbnailFilename = story.getThumbnailFilename();
                        // The thumbnail URL is the resource string with the thumbnail filename
                        // appended, e.g. prefix + "a.jpg".
                        intent.putExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kThumbnailUrl",
                                thumbnailContext.getString(uk.co.gemtv.R.string.cdn_images_my_gemstone_story_thumbnail)
                                        + thumbnailFilename);
                        Context playerContext = fragment.b0();
                        String playerFilename = story.getFilename();
                        // Rebuilds the same path as videoFile, which is passed as the local file
                        // path.
                        File playerDir = new File(playerContext.getFilesDir(), "videoReviews");
                        if (!playerDir.exists()) {
                            playerDir.mkdirs();
                        }
                        intent.putExtra(" cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kFilepath",
                                new File(playerDir, playerFilename).getPath());
                        fragment.j0(intent);
                    } else {
                        // Not on the device yet: enqueue a unique download
                        Context workContext = fragment.b0();
                        String downloadFilename = story.getFilename();
                        String path = videoFile.getPath();
                        // The worker input carries the story filename and the local target path.
                        HashMap map = new HashMap<>();
                        map.put("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilename",
                                downloadFilename);
                        map.put("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilepath",
                                path);
                        o2.k_2 inputData = new o2.k_2(map);
                        o2.k_2.d(inputData);
                        // The request is tagged "gemstone_story_download" and uses
                        // GemstoneStoryWorkerManager's shared constraints.
                        g0_2 request = ((o2.x_2) ((o2.x_2) ((o2.x_2) new o2.x_2(DownloadMyGemstoneStoryWorker.class)
                                .a("gemstone_story_download")).m(GemstoneStoryWorkerManager.constraints)).n(inputData)).b();
                        // The unique name is per file, e.g. "gemstone_story_download_a.mp4", so
                        // KEEP applies separately to each filename.
                        p2.k_2.U(workContext).d("gemstone_story_download_".concat(downloadFilename), o2.m_2.KEEP,
                                (o2.y_2) request).r();
                    }
                }
                return;
            }
        }
    }
}
