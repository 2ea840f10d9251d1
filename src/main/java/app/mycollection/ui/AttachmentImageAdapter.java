/*
 * Shows attachment images in a RecyclerView, one image with a progress spinner per cell. Callers
 * submit lists to imageDiffer, which compares them off the main thread and dispatches the changes
 * to this adapter; the item count and binding both read its current list. Binding uses the
 * attachment's local file when CameraUtils finds one that exists, and otherwise loads the
 * attachment's image URL; either way Picasso loads it, and ImageLoadCallback hides the spinner
 * when the load ends. Cells are inflated from cell_media_image and wrapped in a ContainerBinding
 * held by AttachmentImageViewHolder.
 */
package app.mycollection.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContainerBinding;
import app.camera.CameraUtils;
import app.mycollection.ui2.SearchResultDiffCallback;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.gemtv.mycollection2.R;

import androidx.viewbinding.ViewBindings;

public final class AttachmentImageAdapter extends RecyclerView.Adapter {

    /**
     * Source of every row shown; it is bound to this adapter, so a submitted list updates the view
     * without manual notify calls.
     */
    public final AsyncListDiffer<MyCollectionAttachment> imageDiffer;
    /**
     * Bound to this adapter with diff callback mode 2; the count and binding below read only
     * imageDiffer.
     */
    public final AsyncListDiffer<MyCollectionProductReview2> videoDiffer;

    public AttachmentImageAdapter() {
        super();
        this.imageDiffer = new AsyncListDiffer<MyCollectionAttachment>(this, new SearchResultDiffCallback(1));
        this.videoDiffer = new AsyncListDiffer<MyCollectionProductReview2>(this, new SearchResultDiffCallback(2));
    }

    @Override
    public int getItemCount() {
        // Zero until a list has been submitted to imageDiffer.
        return this.imageDiffer.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // One cell layout for every row, so onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is left as it is.
        AttachmentImageViewHolder it = holder instanceof AttachmentImageViewHolder ? (AttachmentImageViewHolder) holder : null;
        if (it != null) {
            MyCollectionAttachment imageAttachment = this.imageDiffer.getCurrentList().get(position);
            // A recycled holder may still show its previous image, so the drawable is cleared and
            // the spinner made visible (0) before the new load; the callback hides it again.
            ContainerBinding diffImageBinding = it.binding;
            ((ImageView) diffImageBinding.header).setImageDrawable(null);
            ((ProgressBar) diffImageBinding.footer).setVisibility(0);
            Context context = diffImageBinding.toConstraintLayout().getContext();
            // Looks up a local copy by the attachment's stored filename; both a null result and a
            // file that does not exist fall through to the remote branch.
            File file = CameraUtils.getExistingFile(context, imageAttachment.getLocalFilename(), false);
            boolean fileExists = file != null ? file.exists() : false;
            Picasso settings;
            if (fileExists) {
                settings = Picasso.get();
                if (file == null) {
                    settings.load((Uri) null).into((ImageView) diffImageBinding.header, new ImageLoadCallback(it, 0));
                } else {
                    Uri url = Uri.fromFile(file);
                    settings.load(url).into((ImageView) diffImageBinding.header, new ImageLoadCallback(it, 0));
                }
            } else {
                settings = Picasso.get();
                Context rootContext = diffImageBinding.toConstraintLayout().getContext();
                String url = imageAttachment.getAttachmentImageUrl(rootContext);
                // Remote loads tag the callback 1 and local loads tag it 0; ImageLoadCallback
                // hides the spinner for either tag.
                settings.load(url).into((ImageView) diffImageBinding.header, new ImageLoadCallback(it, 1));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_media_image, parent, false);
        // missingId always holds the ID currently being checked, so the exception names the first
        // view not found; if the image exists but the progress bar does not, the message names
        // cell_media_image_pb_activity.
        int missingId = R.id.cell_media_image_iv_image;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, R.id.cell_media_image_iv_image);
        if (ivImage != null) {
            missingId = R.id.cell_media_image_pb_activity;
            ProgressBar pbActivity = (ProgressBar) ViewBindings.findChildViewById(view, R.id.cell_media_image_pb_activity);
            if (pbActivity != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                ContainerBinding containerBinding = new ContainerBinding(layout, ivImage, pbActivity, 2);
                return new AttachmentImageViewHolder(containerBinding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
