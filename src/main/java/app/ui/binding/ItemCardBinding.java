/*
 * Groups the views of an item card: a FrameLayout root, header and details ConstraintLayouts,
 * thumbnail, badge and favourite icons, and title and subtitle texts. The constructor stores each
 * reference as given, so callers read the views straight from the fields; nothing here inflates,
 * measures or checks them.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;
    public ItemCardBinding(@NonNull FrameLayout rootLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout detailsLayout, @NonNull ImageView thumbnail,
            @NonNull ImageView badge, @NonNull ImageView favoriteIcon, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        // Arguments are stored in their declared order; no view is created or copied here.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.detailsLayout = detailsLayout;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.favoriteIcon = favoriteIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
};
