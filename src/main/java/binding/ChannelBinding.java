package binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of res/layout/cell_channel.xml, looked up by app.auction.ui.ChannelAdapter.
 */
public final class ChannelBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout offAirLayout;
    public final CardView presenterCard;
    public final ImageView presenterImage;
    public final ImageView productImage;
    public final TextView nameText;
    public final TextView offAirMessageText;
    public final TextView onAirText;
    public final TextView presenterText;
    public final TextView showTitleText;

    public ChannelBinding(ConstraintLayout rootView, ConstraintLayout offAirLayout, CardView presenterCard, ImageView presenterImage, ImageView productImage, TextView nameText, TextView offAirMessageText, TextView onAirText, TextView presenterText, TextView showTitleText) {
        this.rootView = rootView;
        this.offAirLayout = offAirLayout;
        this.presenterCard = presenterCard;
        this.presenterImage = presenterImage;
        this.productImage = productImage;
        this.nameText = nameText;
        this.offAirMessageText = offAirMessageText;
        this.onAirText = onAirText;
        this.presenterText = presenterText;
        this.showTitleText = showTitleText;
    }
}
