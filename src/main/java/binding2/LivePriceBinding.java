package binding2;

import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import cx.amber.gemporia.core.ui.views.PriceDropTextView;

/**
 * Views of res/layout/fragment_auctions_live_price_bar.xml (FragmentAuctionsLivePriceBar), looked up by app.auctions.ui.BindingFactory.
 */
public final class LivePriceBinding {
    public final MotionLayout rootLayout;
    public final PriceDropTextView priceText;
    public final TextView statusText;
    public final TextView noAuctionView;
    public final TextView prodCodeText;
    public final TextView descriptionText;
    public final TextView availableText;

    public LivePriceBinding(MotionLayout rootLayout, PriceDropTextView priceText, TextView statusText, TextView noAuctionView, TextView prodCodeText, TextView descriptionText, TextView availableText) {
        this.rootLayout = rootLayout;
        this.priceText = priceText;
        this.statusText = statusText;
        this.noAuctionView = noAuctionView;
        this.prodCodeText = prodCodeText;
        this.descriptionText = descriptionText;
        this.availableText = availableText;
    }

    public MotionLayout getRoot() {
        return rootLayout;
    }
}
