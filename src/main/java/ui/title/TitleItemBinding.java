package ui.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.R;

/** View binding of a title row of the card's details tables (cell_adapter_title). */
public final class TitleItemBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView title;

    public TitleItemBinding(@NonNull ConstraintLayout root, @NonNull TextView title) {
        this.root = root;
        this.title = title;
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cell_adapter_title, parent, false);
        TextView title = ViewBindings.findChildViewById(view, R.id.cell_adapter_title_tv_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cell_adapter_title_tv_title)));
        }
        return new TitleItemBinding((ConstraintLayout) view, title);
    }
}
