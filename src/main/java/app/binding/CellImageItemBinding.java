package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.mycollection2.R;

/** View binding of an attachment of a card's notes (cell_image_item): the picture on a card, with progress. */
public final class CellImageItemBinding {
    @NonNull public final CardView root;
    /** The root again, the card the clicks go to. */
    @NonNull public final CardView card;
    @NonNull public final ImageView image;
    @NonNull public final ProgressBar progress;

    public CellImageItemBinding(@NonNull CardView root, @NonNull ImageView image, @NonNull ProgressBar progress) {
        this.root = root;
        this.card = root;
        this.image = image;
        this.progress = progress;
    }

    @NonNull
    public static CellImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cell_image_item, parent, false);
        int id = R.id.imageitem_iv_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.imageitem_pb_progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                return new CellImageItemBinding((CardView) view, image, progress);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
