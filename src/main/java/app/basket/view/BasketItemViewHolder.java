/*
 * Holds the views of one basket row and fills them from an AmberBasketItem. The constructor saves
 * two ConstraintSets, the default one cloned from the inflated row and an expanded one read from
 * cell_basketitem_more, and assigns the foreground, background and icon fields of the base class.
 * bind() attaches new listeners that capture the current item and sets alpha, image, text, price,
 * split-pay and subscription state. It raises isBinding for the whole call so
 * SplitPayCheckListener ignores the check change caused by setChecked.
 */
package app.basket.view;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.preference.PreferenceManager;

import com.squareup.picasso.Picasso;

import cx.amber.checkout.data.models.AmberBasketItem;

import app.ui.binding.BasketItemBinding;

import app.cart.ImageLoader;

import java.util.Objects;

import javax.net.ssl.SSLContext;

public final class BasketItemViewHolder extends app.basket.BasketItemViewHolder {
    public static final int initialPosition = 0;
    public final BasketItemAdapter adapter;
    // True while bind() runs, so listener callbacks caused by restoring state are ignored.
    public boolean isBinding;
    /**
     * True when the item's maxQty is 0; it drives the dimming and the sold-out label in bind().
     */
    public boolean noQuantity;
    /**
     * Cloned from the freshly inflated root before any change, so applying it restores the
     * original collapsed layout.
     */
    public final ConstraintSet defaultConstraints;
    public final ConstraintSet moreConstraints;
    public final SharedPreferences prefs;
    public final BasketItemBinding viewBinding;

    public BasketItemViewHolder(BasketItemAdapter basketItemAdapter, BasketItemBinding basketItemBinding) {
        super(basketItemBinding.root);
        FrameLayout frameLayout = basketItemBinding.root;
        this.adapter = basketItemAdapter;
        this.viewBinding = basketItemBinding;
        this.defaultConstraints = new ConstraintSet();
        this.moreConstraints = new ConstraintSet();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(frameLayout.getContext());
        ConstraintLayout constraintLayout = basketItemBinding.wlitemClRoot;
        this.defaultConstraints.clone(constraintLayout);
        // Only the constraints are taken from cell_basketitem_more; its views are never added to
        // the row.
        this.moreConstraints.clone(this.container.getContext(), uk.co.gemtv.checkout.R.layout.cell_basketitem_more);
        this.foreground = constraintLayout;
        ConstraintLayout constraintLayout2 = basketItemBinding.bitemRlBg2;
        this.background = constraintLayout2;
        ImageView imageView = basketItemBinding.bitemIvFavs;
        this.actionIcon = imageView;
        ImageView imageView2 = basketItemBinding.bitemIvRemove;
        this.deleteIcon = imageView2;
        // New rows start swipeable; BasketItemFavsListener turns this off while a row is expanded.
        this.swipeEnabled = true;
    }

    public final void bind(AmberBasketItem item, boolean resetLayout) {
        // Must be set before the split-pay listener is attached and setChecked runs below, or
        // restoring the checkbox would send an update to the view model.
        isBinding = true;
        this.noQuantity = item.getMaxQty() == 0;
        // The adapter passes true to collapse recycled rows, and BasketItemFavsListener passes
        // false to keep the layout it just applied.
        if (resetLayout) {
            ConstraintLayout layout = getForeground();
            defaultConstraints.applyTo(layout);
            swipeEnabled = true;
        }
        BasketItemBinding viewBinding = this.viewBinding;
        // Listeners are rebuilt on every bind because each captures the item, and a recycled
        // holder shows a different item.
        viewBinding.bitemClMore.setOnClickListener(new EmptyClickListener());
        BasketItemAdapter adapter = this.adapter;
        viewBinding.wlitemClRoot.setOnClickListener(new BasketItemActionListener(adapter, item, 0));
        viewBinding.bitemTvCompletethelook.setOnClickListener(new BasketItemFavsListener(this, item, 0));
        viewBinding.bitemBtnClosemore.setOnClickListener(new BasketItemFavsListener(this, item, 1));
        RadioButton subscribeButton = viewBinding.bitemRbSubscribe;
        subscribeButton.setOnClickListener(new BasketItemActionListener(adapter, item, 1));
        RadioButton oneTimeButton = viewBinding.bitemRbOneTime;
        oneTimeButton.setOnClickListener(new BasketItemActionListener(adapter, item, 2));
        CheckBox splitPayBox = viewBinding.bitemCbSplitpay;
        splitPayBox.setOnCheckedChangeListener(new SplitPayCheckListener(this, adapter, item));

        // Dim the item when it can no longer be bought.
        float alpha = this.noQuantity ? 0.1F : 1.0F;
        TextView productCode = viewBinding.bitemTvProductcode;
        productCode.setAlpha(alpha);
        ImageView productImage = viewBinding.bitemIvProdimage;
        productImage.setAlpha(alpha);
        TextView title = viewBinding.bitemTvProdtitle;
        title.setAlpha(alpha);
        TextView itemTotal = viewBinding.bitemTvItemtotal;
        itemTotal.setAlpha(alpha);
        // The unit price is dimmer than the other texts, at 0.5, and drops to the same 0.1 as the
        // rest when sold out.
        float pricePerUnitAlpha = !this.noQuantity ? 0.5F : 0.1F;
        TextView pricePerUnit = viewBinding.bitemTvPpu;
        pricePerUnit.setAlpha(pricePerUnitAlpha);
        viewBinding.bitemTvSoldout.setVisibility(this.noQuantity ? View.VISIBLE : View.INVISIBLE);

        String customGiftImageUrl = item.getCustomGiftImageUrl();
        // A custom gift image takes priority over the product image. With neither, the drawable is
        // cleared so a recycled row does not keep the previous item's picture.
        if (customGiftImageUrl != null && customGiftImageUrl.length() != 0) {
            SSLContext sslContext = ImageLoader.sslContext;
            Picasso picasso = Picasso.get();
            ImageLoader.loadImage(picasso, item.getCustomGiftImageUrl(), productImage, false);
        } else if (item.getImageUrl().length() == 0) {
            productImage.setImageDrawable(null);
        } else {
            SSLContext sslContext = ImageLoader.sslContext;
            Picasso picasso = Picasso.get();
            ImageLoader.loadImage(picasso, item.getImageUrl(), productImage, false);
        }

        productCode.setText(item.getProductCode());
        title.setText(item.getDescription());
        View root = viewBinding.root;
        String currencySymbolKey = root.getContext().getString(uk.co.gemtv.R.string.spk_currency_symbol);
        SharedPreferences prefs = this.prefs;
        String storedSymbol = prefs.getString(currencySymbolKey, "\u00a3");
        String currencySymbol = storedSymbol != null ? storedSymbol : "\u00a3";
        String culture = prefs.getString(root.getContext().getString(uk.co.gemtv.R.string.spk_currency_culture), "en-GB");
        itemTotal.setText(item.getTotalPriceString(currencySymbol, culture != null ? culture : "en-GB"));
        pricePerUnit.setText(item.getPricePerUnitSpannable());
        // The unit price is hidden only for a quantity of exactly 1; INVISIBLE keeps its space so
        // the layout does not shift.
        pricePerUnit.setVisibility(item.getQty() == 1 ? View.INVISIBLE : View.VISIBLE);
        splitPayBox.setChecked(item.isSplitPaySelected());
        // The split-pay box shows only when the item offers at least 2 payments and can still be
        // bought. For example, a payment count of 1 hides it.
        splitPayBox.setVisibility(item.getSplitPayPaymentCount() < 2 || item.getMaxQty() <= 0 ? View.INVISIBLE : View.VISIBLE);
        View view = this.container;
        Resources resources = view.getRootView().getContext().getResources();
        splitPayBox.setText(item.getCurrentSplitPaySpannable(resources));
        Integer subscriptionFrequencyOptionId = item.getSubscriptionFrequencyOptionId();
        splitPayBox.setEnabled(subscriptionFrequencyOptionId != null && subscriptionFrequencyOptionId.intValue() == 0);
        Resources resources1 = view.getRootView().getContext().getResources();
        oneTimeButton.setText(item.getOneTimePurchaseSpannable(resources1));
        Resources resources2 = view.getRootView().getContext().getResources();
        subscribeButton.setText(item.getSubscribeButtonSpannable(resources2, new SubscriptionFreqLookup(adapter)));
        subscribeButton.setEnabled(!item.isSplitPaySelected());
        Integer subscriptionFrequencyOptionId1 = item.getSubscriptionFrequencyOptionId();
        // A null or non-positive frequency id checks one-time, and a positive one checks subscribe
        // instead; for example, id 3 checks subscribe.
        oneTimeButton.setChecked((subscriptionFrequencyOptionId1 != null ? subscriptionFrequencyOptionId1.intValue() : 0) <= 0);
        Integer subscriptionFrequencyOptionId2 = item.getSubscriptionFrequencyOptionId();
        subscribeButton.setChecked((subscriptionFrequencyOptionId2 != null ? subscriptionFrequencyOptionId2.intValue() : 0) > 0);
        Boolean subscription = item.isSubscription();
        Boolean isTrue = Boolean.TRUE;
        // Objects.equals treats a null isSubscription() as false, so both the group and the sizer
        // are then GONE.
        viewBinding.bitemRgSubscription.setVisibility(Objects.equals(subscription, isTrue) ? View.VISIBLE : View.GONE);
        viewBinding.bitemTvRbSizer.setVisibility(Objects.equals(item.isSubscription(), isTrue) ? View.VISIBLE : View.GONE);
        // Cleared only at the end, after every setChecked call above has run.
        isBinding = false;
    }
}
