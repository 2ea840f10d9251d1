/*
 * Handles four different clicks in one class, and kind picks the action and the types that target
 * and item are cast to. The order of the pair changes between kinds. Kind 0 shares, then looks up,
 * a pending gift item through the fragment's view model. Kind 1 opens the add-media menu. Kind 2
 * opens the media viewer at the clicked attachment. Every other kind plays a stored video review
 * or queues its download. Kinds 1, 2 and the default reach the owning CardNotesFragment through
 * the adapter's delegate, cast to MediaCallbackHolder.
 */
package app.mycollection.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mycollection.ui.AttachmentViewHolder;
import app.mycollection.ui.ClickableRowViewHolder;
import app.mycollection.ui.ReviewAdapter;
import app.mycollection.ui.ReviewViewHolder;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;
import cx.amber.mycollection2.data.workers.DownloadMyGemstoneStoryWorker;

import java.io.File;
import java.util.HashMap;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.mycollection.background.UploadScheduler;
import app.mycollection.coroutines.MyCollectionViewModel;
import uk.co.gemtv.R;

public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * 0: target GiftCardPendingFragment, item MyCollectionItemSmall; 1: target ReviewAdapter, item
     * ClickableRowViewHolder; 2: target AttachmentViewHolder, item ReviewAdapter; others: target
     * ReviewViewHolder, item ReviewAdapter.
     */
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
        // The empty string is the fallback for a missing share token in kind 0. In the default
        // kind it is also the download file name when the review has no file name.
        String text = "";
        Object item = this.item;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    GiftCardPendingFragment fragment = (GiftCardPendingFragment) target;
                    MyCollectionItemSmall basicInfo = (MyCollectionItemSmall) item;
                    MyCollectionViewModel value = fragment.getViewModel();
                    String shareByMePendingToken = basicInfo.getShareByMePendingToken();
                    // A null pending token is shared as an empty string. The share request is
                    // issued before the lookup.
                    value.shareItem(shareByMePendingToken != null ? shareByMePendingToken : text);
                    value.lookupItem(basicInfo.getLookupToken());
                    return;
                }
            case 1:
                {
                    ReviewAdapter adapter = (ReviewAdapter) target;
                    ClickableRowViewHolder holder = (ClickableRowViewHolder) item;
                    ConstraintLayout root = (ConstraintLayout) holder.binding.root;
                    MediaCallbackHolder callbacks = (MediaCallbackHolder) adapter.getAdapterDelegate();
                    // The menu is anchored to the clicked row's root layout.
                    callbacks.owner.showAddMediaMenu(root);
                    return;
                }
            case 2:
                {
                    AttachmentViewHolder holder = (AttachmentViewHolder) target;
                    ReviewAdapter adapter = (ReviewAdapter) item;
                    MyCollectionAttachment attachment = holder.attachment;
                    // A holder that has no attachment bound ignores the click.
                    if (attachment != null) {
                        // Position among the attachments, leaving out the review row when there is one.
                        int clickIndex = holder.getBindingAdapterPosition() - (adapter.getReview() == null ? 0 : 1);
                        MediaCallbackHolder callbacks = (MediaCallbackHolder) adapter.getAdapterDelegate();
                        CardNotesFragment owner = callbacks.owner;
                        Context context = owner.requireContext();
                        Intent intent = new Intent(context, ActivityMyCollectionMediaViewer.class);
                        intent.putExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkMyJewelleryId",
                                attachment.getMyJewelleryId());
                        intent.putExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkClickIndex", clickIndex);
                        owner.getRequestPermissionLauncher().launch(intent);
                    }
                    return;
                }
            default:
                {
                    ReviewViewHolder holder = (ReviewViewHolder) target;
                    ReviewAdapter adapter = (ReviewAdapter) item;
                    MyCollectionProductReview2 review = holder.review;
                    // A holder that has no review bound ignores the click.
                    if (review != null) {
                        MediaCallbackHolder callbacks = (MediaCallbackHolder) adapter.getAdapterDelegate();
                        CardNotesFragment owner = callbacks.owner;
                        Context context = owner.requireContext();
                        String filename = review.getFilename();
                        if (filename == null) {
                            filename = "";
                        }
                        File filesDir = context.getFilesDir();
                        File directory = new File(filesDir, "videoReviews");
                        // The videoReviews folder under the app's files directory is created if
                        // needed, and both playback and download use a path inside it.
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        File localFile = new File(directory, filename);
                        // Play the stored video, or download it first.
                        if (localFile.exists()) {
                            Context playerContext = owner.requireContext();
                            Intent intent = new Intent().setClassName(playerContext, "cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo");
                            intent.putExtra(" cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kFilepath",
                                    localFile.getPath());
                            Context stringContext = owner.requireContext();
                            String thumbnail = review.getThumbnail();
                            intent.putExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kThumbnailUrl",
                                    stringContext.getString(R.string.cdn_images_my_gemstone_story_thumbnail) + thumbnail);
                            owner.getRequestPermissionLauncher().launch(intent);
                        } else {
                            Context workContext = owner.requireContext();
                            String reviewFilename = review.getFilename();
                            if (reviewFilename != null) {
                                // text becomes the review's file name, or stays empty when there
                                // is none, and it names both the worker input and the unique work.
                                text = reviewFilename;
                            }
                            String path = localFile.getPath();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kFilename",
                                    text);
                            map.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kFilepath",
                                    path);
                            Data data = new Data.Builder().putAll(map).build();
                            OneTimeWorkRequest oneTimeRequest = new OneTimeWorkRequest.Builder(DownloadMyGemstoneStoryWorker.class)
                                    .addTag("gemstone_story_download").setConstraints(UploadScheduler.INSTANCE.getConstraints()).setInputData(data).build();
                            // Unique work with KEEP means repeated taps for the same file, say
                            // "a.mp4" under the name "gemstone_story_download_a.mp4", do not queue
                            // a second download while one is still pending or running.
                            WorkManager.getInstance(workContext).beginUniqueWork("gemstone_story_download_".concat(text), ExistingWorkPolicy.KEEP, oneTimeRequest).enqueue();
                        }
                    }
                    return;
                }
        }
    }
}
