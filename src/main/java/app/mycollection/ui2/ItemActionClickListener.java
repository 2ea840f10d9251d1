package app.mycollection.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mycollection.ui.AttachmentViewHolder;
import app.mycollection.ui.ClickableRowViewHolder;
import app.mycollection.ui.ReviewAdapter;
import app.mycollection.ui.ReviewViewHolder;
import cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;
import cx.amber.mycollection2.data.workers.DownloadMyGemstoneStoryWorker;

import java.io.File;
import java.util.HashMap;

import sharing.ShareViewModel;
import uk.co.gemtv.R;
import workers.WorkerDefaults;

/**
 * One click handler shared by several views. kind picks the branch and decides the runtime types
 * of target and item, which are cast without checks; a mismatch throws ClassCastException.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemActionClickListener(Object target, int kind, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String text = "";
        Object item = this.item;
        Object target = this.target;
        switch (kind) {
            // Kind 0: target is the pending-gift fragment, item the collection item. A null
            // pending token is sent as an empty string; the lookup token is passed on as it is.
            case 0:
                {
                    GiftCardPendingFragment fragment = (GiftCardPendingFragment) target;
                    MyCollectionItemSmall basicInfo = (MyCollectionItemSmall) item;
                    androidx.lifecycle.h1_2 shareViewModel = fragment.shareViewModel;
                    ShareViewModel value = (ShareViewModel) shareViewModel.getValue();
                    String shareByMePendingToken = basicInfo.getShareByMePendingToken();
                    value.handlePendingToken(shareByMePendingToken != null ? shareByMePendingToken : text);
                    ((ShareViewModel) shareViewModel.getValue()).handleLookupToken(basicInfo.getLookupToken());
                    return;
                }
            // Kind 1: opens the add-media menu anchored on the clicked row's root view.
            case 1:
                {
                    ReviewAdapter adapter = (ReviewAdapter) target;
                    ClickableRowViewHolder holder = (ClickableRowViewHolder) item;
                    ConstraintLayout root = (ConstraintLayout) holder.binding.root;
                    MediaCallbackHolder callbacks = (MediaCallbackHolder) adapter.adapterDelegate;
                    callbacks.owner.showAddMediaMenu(root);
                    return;
                }
            // Kind 2: opens the media viewer for the clicked attachment. A holder with no
            // attachment bound ignores the click.
            case 2:
                {
                    AttachmentViewHolder holder = (AttachmentViewHolder) target;
                    ReviewAdapter adapter = (ReviewAdapter) item;
                    MyCollectionAttachment attachment = holder.attachment;
                    if (attachment != null) {
                        // Position among the attachments, leaving out the review row when there is one.
                        int clickIndex = holder.d() - (adapter.review == null ? 0 : 1);
                        MediaCallbackHolder callbacks = (MediaCallbackHolder) adapter.adapterDelegate;
                        CardNotesFragment owner = callbacks.owner;
                        Context context = owner.b0();
                        Intent intent = new Intent(context, ActivityMyCollectionMediaViewer.class);
                        intent.putExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkMyJewelleryId",
                                attachment.getMyJewelleryId());
                        intent.putExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkClickIndex", clickIndex);
                        owner.requestPermissionLauncher.a(intent);
                    }
                    return;
                }
            // Any other kind plays a review video from filesDir/videoReviews, or queues its
            // download if the file is absent. A holder with no review ignores the click.
            default:
                {
                    ReviewViewHolder holder = (ReviewViewHolder) target;
                    ReviewAdapter adapter = (ReviewAdapter) item;
                    MyCollectionProductReview2 review = holder.review;
                    if (review != null) {
                        MediaCallbackHolder callbacks = (MediaCallbackHolder) adapter.adapterDelegate;
                        CardNotesFragment owner = callbacks.owner;
                        Context context = owner.b0();
                        String filename = review.getFilename();
                        if (filename == null) {
                            filename = "";
                        }
                        File filesDir = context.getFilesDir();
                        File directory = new File(filesDir, "videoReviews");
                        // Creates the folder on first use, so the path handed to the player or the
                        // download worker lies inside an existing directory.
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        File localFile = new File(directory, filename);
                        // Play the stored video, or download it first.
                        if (localFile.exists()) {
                            Context playerContext = owner.b0();
                            Intent intent = new Intent(playerContext, ActivityFullScreenAmberStreamableVideo.class);
                            intent.putExtra(" cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kFilepath",
                                    localFile.getPath());
                            Context stringContext = owner.b0();
                            String thumbnail = review.getThumbnail();
                            intent.putExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kThumbnailUrl",
                                    stringContext.getString(R.string.cdn_images_my_gemstone_story_thumbnail) + thumbnail);
                            owner.requestPermissionLauncher.a(intent);
                        } else {
                            Context workContext = owner.b0();
                            String reviewFilename = review.getFilename();
                            if (reviewFilename != null) {
                                text = reviewFilename;
                            }
                            String path = localFile.getPath();
                            // Worker input holds the filename, empty when the review has none, and
                            // the full local path the file should end up at.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kFilename",
                                    text);
                            map.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kFilepath",
                                    path);
                            o2.k_2 data = new o2.k_2(map);
                            o2.k_2.d(data);
                            o2.g0_2 request = ((o2.x_2) ((o2.x_2) ((o2.x_2) new o2.x_2(DownloadMyGemstoneStoryWorker.class)
                                    .a("gemstone_story_download")).m(WorkerDefaults.constraints)).n(data)).b();
                            o2.y_2 oneTimeRequest = (o2.y_2) request;
                            // The work name is per file; for example, a.mp4 gives
                            // gemstone_story_download_a.mp4. KEEP is the policy applied when work
                            // with that name already exists.
                            p2.k_2.U(workContext).d("gemstone_story_download_".concat(text), o2.m_2.KEEP, oneTimeRequest).r();
                        }
                    }
                    return;
                }
        }
    }
}
