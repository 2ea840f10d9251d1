/*
 * Long-press handler shared by ReviewAdapter's two card holders; the constructor used fixes mode,
 * 0 for AttachmentViewHolder and 1 for ReviewViewHolder, and onLongClick casts target to match.
 * Both paths open the share popup through ReviewAdapter.showShareMenu and return false, so the
 * long press is not reported as consumed.
 */
package app.mycollection.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import java.io.File;

public final class ItemLongClickListener implements View.OnLongClickListener {

    /**
     * Decides which cast onLongClick applies to target, so it must match the holder type passed
     * in.
     */
    public final int mode;
    public final RecyclerView.ViewHolder target;
    public final ReviewAdapter adapter;

    public ItemLongClickListener(ReviewViewHolder target, ReviewAdapter adapter) {
        super();
        this.mode = 1;
        this.target = target;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0: {
                // Attachments always open the menu with the share flag true.
                AttachmentViewHolder holder = (AttachmentViewHolder) target;
                ReviewAdapter.showShareMenu(view, holder.popupMenu, true);
                return false;
            }
            default: {
                ReviewViewHolder holder = (ReviewViewHolder) target;
                int VIEW_TYPE2 = ReviewViewHolder.VIEW_TYPE;
                MyCollectionProductReview2 review2 = holder.review;
                // No menu opens when the holder has no review or the review has no filename.
                if (review2 != null) {
                    String filename = review2.getFilename();
                    if (filename != null) {
                        PopupMenu.OnMenuItemClickListener popupMenu = holder.popupMenu;
                        Context context = adapter.getContext();
                        // The review's file is expected at filesDir/videoReviews/<filename>; the
                        // directory is created if absent, and the share flag is whether that file
                        // exists, e.g. clip.mp4 gives true only once videoReviews/clip.mp4 is on
                        // disk.
                        File external = context.getFilesDir();
                        File dir = new File(external, "videoReviews");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, filename);
                        boolean fileExists = file.exists();
                        ReviewAdapter.showShareMenu(view, popupMenu, fileExists);
                    }

                }

                return false;
            }
        }
    }

    /**
     * The reversed parameter order separates this mode-0 constructor from the ReviewViewHolder
     * one.
     */
    public ItemLongClickListener(ReviewAdapter adapter, AttachmentViewHolder target) {
        super();
        this.mode = 0;
        this.adapter = adapter;
        this.target = target;
    }

}
