package app.orientation;

import android.view.View;

import com.squareup.picasso.Callback;

import app.mycollection.ui.AttachmentViewHolder;

/** Hides an attachment card's progress once its picture has loaded or failed (kind 2). */
public final class ActionHandler implements Callback {
    public final int kind;
    public final AttachmentViewHolder holder;

    public ActionHandler(int kind, AttachmentViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.binding.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Exception e) {
        holder.binding.progress.setVisibility(View.INVISIBLE);
    }
}
