/*
 * Connects two callbacks to the auctions UI: thumb moves on a range-filter slider, and completion
 * of a Play In-App Review request. For a slider change, updateRangeLabel scales the raw thumb
 * value by the holder's decimal position and formats it with the filter's unit. It shows the
 * result under the matching label and stores it in the fragment's request parameters, under the
 * range's minimum or maximum parameter name. For a review request, onComplete starts the review
 * flow on the activity once the request succeeds.
 */
package app.auctions.ui;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import binding.ProductCardBinding;
import kotlin.jvm.internal.Intrinsics;
import cx.amber.auctionslibdata.network.models.ProductSearchFilter;
import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;
import io.apptik.widget.MultiSlider;
import app.session.SessionViewModel;

import java.util.Arrays;

/**
 * Serves two roles. Which types primary and secondary must hold depends on the method called: a
 * RangeFilterViewHolder and a FragmentRequestDemoFilter for range changes, a ReviewManager and
 * an AuctionBaseActivity for the review flow. Any other pairing fails with ClassCastException.
 */
public final class FilterReviewCallback implements MultiSlider.OnThumbValueChangeListener, OnCompleteListener<ReviewInfo> {

    public final Object primary;
    public final Object secondary;

    public FilterReviewCallback(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * seekBarType picks the end of the range. 0 writes priceText and the minimum parameter, and 1
     * writes subtitleText and the maximum parameter. Any other value returns without a change, but
     * only after the filter check. The holder's filter must be set before any slider event: when
     * it is null, the Kotlin helper throws UninitializedPropertyAccessException, and the throw
     * null after it is never reached.
     */
    public final void updateRangeLabel(int seekBarType, int v) {
        RangeFilterViewHolder rangeHolder = (RangeFilterViewHolder)this.primary;
        FragmentRequestDemoFilter fragment = (FragmentRequestDemoFilter)this.secondary;
        int defaultPosition = RangeFilterViewHolder.DEFAULT_POSITION;
        ProductSearchFilter filter = rangeHolder.filter;
        if (filter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filter");
            throw null;
        }
        ProductSearchFilter.FilterRange range = filter.getRange();
        SessionViewModel userViewModel = fragment.getUserViewModel();
        ProductCardBinding currentBinding = rangeHolder.binding;
        if (seekBarType != 0) {
            if (seekBarType == 1) {
                // position is the number of decimal places. With position 2, a thumb value of
                // 12345 gives 123.45; with position 0, the value passes through unchanged.
                double d = v / Math.pow(10.0, rangeHolder.position);
                ProductSearchFilter filter1 = rangeHolder.filter;
                if (filter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filter");
                    throw null;
                }
                String type = filter1.getNameType();
                Intrinsics.checkParameterIsNotNull("type", type);
                // Only a PriceRange filter gets the session's currency symbol as a prefix, and
                // only a CaratWeight filter gets the "cts" suffix. Every other filter type shows
                // the bare number.
                String unit = Intrinsics.areEqual(type, "PriceRange") ? userViewModel.getCurrencySymbol() : "";
                // The pattern is built at run time: position 2 gives "%,.2f", so 1234.5 becomes
                // "1,234.50" where the default locale groups digits with commas. A CaratWeight
                // value of 1.5 at position 2 shows as "1.50cts".
                String str = String.format("%,." + rangeHolder.position + "f", Arrays.copyOf(new Object[] { Double.valueOf(d) }, 1));
                Intrinsics.checkExpressionValueIsNotNull("format(this, *args)", str);
                ProductSearchFilter filter2 = rangeHolder.filter;
                if (filter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filter");
                    throw null;
                }
                String nameType = filter2.getNameType();
                Intrinsics.checkParameterIsNotNull("type", nameType);
                String str2 = Intrinsics.areEqual(nameType, "CaratWeight") ? "cts" : "";
                currentBinding.subtitleText.setText(unit + str + str2);
                fragment.getRequestParams().addProperty(range.getMaximum().getParameter(), Double.valueOf(d));
                return;
            }
            return;
        }
        // Minimum thumb: the same scaling and formatting as the maximum branch above, but the text
        // goes to priceText instead of subtitleText.
        double d = v / Math.pow(10.0, rangeHolder.position);
        ProductSearchFilter filter1 = rangeHolder.filter;
        if (filter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filter");
            throw null;
        }
        String type = filter1.getNameType();
        Intrinsics.checkParameterIsNotNull("type", type);
        String unit = Intrinsics.areEqual(type, "PriceRange") ? userViewModel.getCurrencySymbol() : "";
        String str = String.format("%,." + rangeHolder.position + "f", Arrays.copyOf(new Object[] { Double.valueOf(d) }, 1));
        Intrinsics.checkExpressionValueIsNotNull("format(this, *args)", str);
        ProductSearchFilter filter2 = rangeHolder.filter;
        if (filter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filter");
            throw null;
        }
        String nameType = filter2.getNameType();
        Intrinsics.checkParameterIsNotNull("type", nameType);
        String str2 = Intrinsics.areEqual(nameType, "CaratWeight") ? "cts" : "";
        TextView textView2 = currentBinding.priceText;
        textView2.setText(unit + str + str2);
        // The value is added as a Double even when position is 0, so whole-number ranges are
        // stored as doubles too.
        fragment.getRequestParams().addProperty(range.getMinimum().getParameter(), Double.valueOf(d));
    }

    /** The slider reports the thumb that moved: thumb 0 is the minimum, thumb 1 the maximum. */
    @Override
    public final void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        updateRangeLabel(thumbIndex, value);
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager reviewManager = (ReviewManager)this.primary;
        Activity auctionBaseActivity = (AuctionBaseActivity)this.secondary;
        // The review dialog is the Play library's own; it shows only what the store allows.
        if (task.isSuccessful()) {
            // Reached only for a successful request; a failed task is dropped here with no retry
            // and nothing shown to the user.
            reviewManager.launchReviewFlow(auctionBaseActivity, task.getResult());
        }
    }

}
