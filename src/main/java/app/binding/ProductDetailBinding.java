/*
 * Holds the nine views of a product detail layout: a frame, four image views and four text views.
 * The constructor only assigns each argument to its field of the same name, with no lookups and no
 * null checks, so the @NonNull annotations rely on the caller.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** @noinspection unused*/
public final class ProductDetailBinding
{
    @NonNull public final FrameLayout frame;
    @NonNull public final ImageView icon;
    @NonNull public final ImageView thumbnail;
    @NonNull public final ImageView badge;
    @NonNull public final ImageView banner;

    @NonNull
    public final TextView titleView;

    @NonNull public final TextView subtitleView;
    @NonNull public final TextView priceView;
    @NonNull public final TextView detailView;

    /**
     * Argument order matches field order: frame, then the four images, then the four texts.
     */
    public ProductDetailBinding(
            @NonNull FrameLayout frame,
            @NonNull ImageView icon,
            @NonNull ImageView thumbnail,
            @NonNull ImageView badge,
            @NonNull ImageView banner,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView priceView,
		    @NonNull TextView detailView)
    {
        this.frame = frame;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.banner = banner;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.detailView = detailView;
    }
}
