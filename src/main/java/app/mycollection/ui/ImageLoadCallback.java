/*
 * Picasso callback that hides an AttachmentImageViewHolder's spinner when its image load ends.
 * Both success and failure set the progress bar to INVISIBLE (4), so a failed load leaves an empty
 * image instead of a spinner that never stops. The tag is 0 for loads from a local file and 1 for
 * loads from a remote URL, as AttachmentImageAdapter passes it.
 */
package app.mycollection.ui;

import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {

    public final AttachmentImageViewHolder holder;
    /**
     * Chooses the switch branch; every value reaches the same visibility change.
     */
    public final int type;

    public ImageLoadCallback(AttachmentImageViewHolder holder, int index) {
        super();
        this.type = index;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        int index = this.type;
        AttachmentImageViewHolder hld = this.holder;
        switch (index) {
            case 0: {
                ((ProgressBar) hld.binding.footer).setVisibility(4);
                break;
            }
            default: {
                ((ProgressBar) hld.binding.footer).setVisibility(4);
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        int index = this.type;
        AttachmentImageViewHolder hld = this.holder;
        switch (index) {
            case 0: {
                ((ProgressBar) hld.binding.footer).setVisibility(4);
                break;
            }
            default: {
                ((ProgressBar) hld.binding.footer).setVisibility(4);
                break;
            }
        }
    }

}
