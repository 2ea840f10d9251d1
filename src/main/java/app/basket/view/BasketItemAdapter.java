/*
 * Supplies the RecyclerView rows of the basket. Items are diffed with AmberBasketItem's differ,
 * and each submitted list is copied first. onCreateViewHolder inflates cell_basketitem and looks
 * up every child view it requires in a fixed order, then wraps them in a BasketItemBinding and a
 * BasketItemViewHolder. It throws if any lookup fails. onBindViewHolder hands the item at the
 * position to the holder's bind(). The callback field is shared with every listener that bind()
 * creates, and each of those listeners checks it for null before using it.
 */
package app.basket.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cx.amber.checkout.data.models.AmberBasketItem;
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency;

import app.ui.binding.BasketItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.gemtv.checkout.R;

public final class BasketItemAdapter extends ListAdapter<AmberBasketItem, RecyclerView.ViewHolder> {
    /**
     * May be null; every listener that uses it checks for null and then skips its action.
     */
    public final BasketCallback callback;
    // the subscription frequencies, whose names the rows show
    public List<SettingSubscriptionFrequency> items = Collections.emptyList();

    /**
     * The differ lets ListAdapter work out which rows changed between submitted lists, instead of
     * redrawing them all.
     */
    public BasketItemAdapter(BasketCallback basketCallback) {
        super(AmberBasketItem.Companion.differ());
        this.callback = basketCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder below only ever returns BasketItemViewHolder
        // instances.
        BasketItemViewHolder basketItemViewHolder = (BasketItemViewHolder) holder;
        int initialPosition = BasketItemViewHolder.initialPosition;
        // Passing true makes bind() reapply the default constraints and re-enable swipe, so a
        // recycled holder left expanded by BasketItemFavsListener comes back collapsed.
        basketItemViewHolder.bind(getCurrentList().get(position), true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params are resolved.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_basketitem, viewGroup, false);
        // missingId is updated just before each lookup, so when a lookup returns null it still
        // holds that view's id and the exception below names it.
        int missingId = R.id.bitem_btn_closemore;
        // The lookups run one at a time and each nests the next, so the first absent view stops
        // the chain. For example, if bitem_cl_more is absent, missingId is bitem_cl_more when
        // control reaches the throw.
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.bitem_btn_closemore);
        if (button != null) {
            missingId = R.id.bitem_cb_splitpay;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.bitem_cb_splitpay);
            if (checkBox != null) {
                missingId = R.id.bitem_cl_more;
                // This container holds the extra options that BasketItemFavsListener expands, and
                // its no-op click listener is set in bind().
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.bitem_cl_more);
                if (constraintLayout != null) {
                    missingId = R.id.bitem_fl_divider;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.bitem_fl_divider);
                    if (frameLayout != null) {
                        missingId = R.id.bitem_iv_favs;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.bitem_iv_favs);
                        if (imageView != null) {
                            missingId = R.id.bitem_iv_prodimage;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.bitem_iv_prodimage);
                            if (imageView2 != null) {
                                missingId = R.id.bitem_iv_remove;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.bitem_iv_remove);
                                if (imageView3 != null) {
                                    missingId = R.id.bitem_rb_one_time;
                                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.bitem_rb_one_time);
                                    if (radioButton != null) {
                                        missingId = R.id.bitem_rb_subscribe;
                                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.bitem_rb_subscribe);
                                        if (radioButton2 != null) {
                                            missingId = R.id.bitem_rg_subscription;
                                            // The subscription radio group that bind() shows only
                                            // for items whose isSubscription() is true.
                                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.bitem_rg_subscription);
                                            if (radioGroup != null) {
                                                missingId = R.id.bitem_rl_bg2;
                                                // Becomes the holder's background view in the
                                                // BasketItemViewHolder constructor.
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.bitem_rl_bg2);
                                                if (constraintLayout2 != null) {
                                                    missingId = R.id.bitem_tv_completethelook;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitem_tv_completethelook);
                                                    if (textView != null) {
                                                        missingId = R.id.bitem_tv_itemtotal;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitem_tv_itemtotal);
                                                        if (textView2 != null) {
                                                            missingId = R.id.bitem_tv_ppu;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitem_tv_ppu);
                                                            if (textView3 != null) {
                                                                missingId = R.id.bitem_tv_prodtitle;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitem_tv_prodtitle);
                                                                if (textView4 != null) {
                                                                    missingId = R.id.bitem_tv_productcode;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitem_tv_productcode);
                                                                    if (textView5 != null) {
                                                                        missingId = R.id.bitem_tv_rb_sizer;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitem_tv_rb_sizer);
                                                                        if (textView6 != null) {
                                                                            missingId = R.id.bitem_tv_soldout;
                                                                            // The sold-out label, made visible by bind() when
                                                                            // the item's maxQty is 0.
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitem_tv_soldout);
                                                                            if (textView7 != null) {
                                                                                missingId = R.id.guideline33;
                                                                                // These lookups and the bitem_fl_divider and
                                                                                // R.id.textView lookups only decide whether the row
                                                                                // can be built, since none of their results is
                                                                                // passed to BasketItemBinding.
                                                                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline33);
                                                                                if (guideline != null) {
                                                                                    missingId = R.id.guideline56;
                                                                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline56);
                                                                                    if (guideline2 != null) {
                                                                                        missingId = R.id.guideline63;
                                                                                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline63);
                                                                                        if (guideline3 != null) {
                                                                                            missingId = R.id.guideline64;
                                                                                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline64);
                                                                                            if (guideline4 != null) {
                                                                                                missingId = R.id.textView;
                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView)) != null) {
                                                                                                    missingId = R.id.wlitem_cl_root;
                                                                                                    // The root ConstraintLayout that
                                                                                                    // BasketItemViewHolder clones for its default
                                                                                                    // constraints and that both ConstraintSets are
                                                                                                    // applied to.
                                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.wlitem_cl_root);
                                                                                                    if (constraintLayout3 != null) {
                                                                                                        // The inflated root must be a FrameLayout or this
                                                                                                        // cast throws. The arguments must stay in the order
                                                                                                        // of BasketItemBinding's constructor, because
                                                                                                        // several share a type and a swap would still
                                                                                                        // compile.
                                                                                                        return new BasketItemViewHolder(this, new BasketItemBinding((FrameLayout) inflate, button, checkBox, constraintLayout, imageView, imageView2, imageView3, radioButton, radioButton2, radioGroup, constraintLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, constraintLayout3));
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void submitList(List<AmberBasketItem> list) {
        // Copying gives the differ a new list instance. Without it, resubmitting the same list
        // after changing it in place would be ignored as unchanged. A null list throws here, from
        // the ArrayList constructor.
        super.submitList(new ArrayList<>(list));
    }
}
