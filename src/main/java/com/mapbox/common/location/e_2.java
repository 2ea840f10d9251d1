/*
 * Handles the share and delete entries of a media popup menu for two kinds of card content. For an
 * image attachment, delete starts a delete coroutine on the owning fragment's view model and
 * removes the row at once. Share sends the local file through a FileProvider URI or, when there is
 * none, loads the remote image into the adapter's callbacks target. For a video review, delete
 * runs a similar coroutine and clears the review from the fragment's media selection and from the
 * holder, while share sends the stored video only if it exists. The click is reported as handled
 * in both branches.
 */
package com.mapbox.common.location;

import timber.log.Timber;

import app.mycollection.ui.AttachmentViewHolder;
import app.mycollection.ui.ReviewAdapter;
import app.mycollection.ui.ReviewViewHolder;

import app.cart.ImageLoader;
import app.camera.CameraUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelKt;

import com.squareup.picasso.Picasso;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import app.binding.CellImageItemBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

import javax.net.ssl.SSLContext;



import app.mycollection.ui2.CardNotesFragment;
import app.mycollection.ui2.MediaCallbackHolder;

import uk.co.gemtv.R;

import app.mycollection.coroutines.AttachmentDeleteContinuationKt;
import app.mycollection.coroutines.GemstoneStoryDeleteContinuationKt;
import app.mycollection.coroutines.MyCollectionViewModel;

/**
 * The share / delete menu of a card's media. Mode 1 means host is a ReviewAdapter and viewHolder an
 * AttachmentViewHolder. Any other mode swaps the roles: host is a ReviewViewHolder and viewHolder a
 * ReviewAdapter. (Mapbox's own transformer, merged into this class, is the library's and is not
 * kept here.)
 */
public final class e_2 implements PopupMenu.OnMenuItemClickListener {
    public final int mode;
    public final Object host;
    public final Object viewHolder;

    /**
     * The casts to these roles happen only in onMenuItemClick, so a wrong pairing fails at click
     * time with ClassCastException.
     */
    public e_2(Object host, int mode, Object viewHolder) {
        this.mode = mode;
        this.host = host;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int mode = this.mode;
        // Stays null unless the attachment is present when share falls back to the remote load.
        String imageUrl = null;
        Object second = this.viewHolder;
        Object first = this.host;
        switch (mode) {
            case 1:
                ReviewAdapter reviewAdapter = (ReviewAdapter) first;
                AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) second;
                int attachmentViewType = AttachmentViewHolder.ATTACHMENT_VIEW_TYPE;
                CellImageItemBinding binding = attachmentViewHolder.binding;
                Context context = ((CardView) binding.root).getContext();
                // Ends up non-null only when an attachment exists and its local file is present in
                // the attachments directory; share uses this to choose between sending the file
                // and loading the remote image.
                File file = null;
                MyCollectionAttachment myCollectionAttachment = attachmentViewHolder.attachment;
                if (myCollectionAttachment != null) {
                    File externalFilesDir = CameraUtils.INSTANCE.getAttachmentsDir(context);
                    String localFilename = myCollectionAttachment.getLocalFilename();
                    file = new File(externalFilesDir, localFilename);
                    if (!file.exists()) {
                        file = null;
                    }
                }
                int itemId = menuItem.getItemId();
                if (itemId == R.id.sharedelete_delete) {
                    MyCollectionAttachment myCollectionAttachment2 = attachmentViewHolder.attachment;
                    // Without an attachment, delete does nothing and the row stays.
                    if (myCollectionAttachment2 != null) {
                        MediaCallbackHolder mediaCallbackHolder = (MediaCallbackHolder) reviewAdapter.getAdapterDelegate();
                        mediaCallbackHolder.getClass();
                        CardNotesFragment cardNotesFragment = mediaCallbackHolder.owner;
                        MyCollectionViewModel viewModel = cardNotesFragment.getViewModel();
                        Context fragmentContext = cardNotesFragment.requireContext();
                        viewModel.getClass();
                        // The coroutine runs on the view model's scope and is not awaited, so the
                        // lines below remove the row before the delete finishes, whatever its
                        // outcome.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> AttachmentDeleteContinuationKt.attachmentDelete(myCollectionAttachment2, viewModel, fragmentContext, c));
                        // The item leaves the backing list before notifyItemRemoved so the
                        // adapter's count already matches the removal it is told about.
                        reviewAdapter.getItems().remove(myCollectionAttachment2);
                        reviewAdapter.notifyItemRemoved(attachmentViewHolder.getBindingAdapterPosition());
                    }
                } else if (itemId == R.id.sharedelete_share) {
                    // Existence is checked again, so a file removed since the first check falls
                    // through to the remote load.
                    boolean hasLocalFile = file != null && file.exists();
                    Context adapterContext = reviewAdapter.getContext();
                    if (hasLocalFile) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        // getUriForFile needs a provider registered under this authority whose
                        // paths cover the file, or it throws IllegalArgumentException. For a
                        // package named com.example.app the authority is
                        // com.example.app.fileprovider.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapterContext, adapterContext.getPackageName() + ".fileprovider", file));
                        ((CardView) binding.root).getContext().startActivity(Intent.createChooser(intent, adapterContext.getResources().getString(R.string.share)));
                    } else {
                        // No local copy yet: load the remote image into the adapter's target instead.
                        SSLContext sslContext = ImageLoader.sslContext;
                        Context applicationContext = ((CardView) binding.root).getContext().getApplicationContext();
                        Picasso createLoader = ImageLoader.createLoader(applicationContext);
                        MyCollectionAttachment myCollectionAttachment3 = attachmentViewHolder.attachment;
                        if (myCollectionAttachment3 != null) {
                            imageUrl = myCollectionAttachment3.getAttachmentImageUrl(adapterContext);
                        }
                        // The image goes to the adapter's callbacks object as the Picasso target,
                        // not into an ImageView.
                        createLoader.load(imageUrl).into(reviewAdapter.getCallbacks());
                    }
                }
                return true;
            default:
                // Any mode other than 1 lands here, with host and viewHolder in reversed roles.
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) first;
                ReviewAdapter reviewAdapter2 = (ReviewAdapter) second;
                int reviewViewType = ReviewViewHolder.VIEW_TYPE;
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.sharedelete_delete) {
                    MyCollectionProductReview2 myCollectionProductReview2 = reviewViewHolder.review;
                    if (myCollectionProductReview2 != null) {
                        MediaCallbackHolder mediaCallbackHolder2 = (MediaCallbackHolder) reviewAdapter2.getAdapterDelegate();
                        mediaCallbackHolder2.getClass();
                        Timber.d("request ProductReviewDelete");
                        CardNotesFragment cardNotesFragment2 = mediaCallbackHolder2.owner;
                        MyCollectionViewModel viewModel2 = cardNotesFragment2.getViewModel();
                        Context fragmentContext2 = cardNotesFragment2.requireContext();
                        viewModel2.getClass();
                        // As with attachments, the delete coroutine is not awaited, and the UI is
                        // updated below straight away.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> GemstoneStoryDeleteContinuationKt.gemstoneStoryDelete(viewModel2, myCollectionProductReview2, fragmentContext2, c));
                        // The fragment's media selection adapter may be showing the review too. It
                        // is cleared and told of a removal at position 0, the slot this code
                        // treats as the review row.
                        ReviewAdapter reviewAdapter3 = cardNotesFragment2.getMediaSelection();
                        if (reviewAdapter3 != null && reviewAdapter3.getReview() != null) {
                            reviewAdapter3.setReview(null);
                            reviewAdapter3.notifyItemRemoved(0);
                        }
                        // Clearing the holder's review first makes a later delete or share on this
                        // holder do nothing, because both branches check it for null.
                        reviewViewHolder.review = null;
                        reviewAdapter2.notifyItemRemoved(reviewViewHolder.getBindingAdapterPosition());
                    }
                } else if (itemId2 == R.id.sharedelete_share) {
                    MyCollectionProductReview2 myCollectionProductReview22 = reviewViewHolder.review;
                    if (myCollectionProductReview22 != null) {
                        String filename = myCollectionProductReview22.getFilename();
                        // A null filename is replaced because new File(dir, child) throws
                        // NullPointerException when child is null.
                        if (filename == null) {
                            filename = "";
                        }
                        Context adapterContext2 = reviewAdapter2.getContext();
                        // Videos are looked up under videoReviews in the app's internal files
                        // directory, which is created if missing.
                        File videoDir = new File(adapterContext2.getFilesDir(), "videoReviews");
                        if (!videoDir.exists()) {
                            videoDir.mkdirs();
                        }
                        File videoFile = new File(videoDir, filename);
                        // If the video file is absent, share ends without any message to the user.
                        if (videoFile.exists()) {
                            Intent intent2 = new Intent("android.intent.action.SEND");
                            intent2.setType("video/*");
                            intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapterContext2, adapterContext2.getPackageName() + ".fileprovider", videoFile));
                            adapterContext2.startActivity(Intent.createChooser(intent2, adapterContext2.getResources().getString(R.string.share)));
                        }
                    } else {
                        // Only logged; the user sees nothing.
                        Timber.d("MyGemstoneStory is NULL");
                    }
                }
                return true;
        }
    }
}
