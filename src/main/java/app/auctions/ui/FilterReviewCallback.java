package app.auctions.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import binding.ProductCardBinding;
import checks.Intrinsics;
import cx.amber.auctionslibdata.network.models.ProductSearchFilter;
import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;
import listeners.ListenerQueue;
import playtask.PlayTask;
import rangebar.RangeChangeListener;
import app.reflect.KProperty;
import review.ReviewInfoImpl;
import review.ReviewResultReceiver;
import reviewmanager.ReviewManagerImpl;
import app.session.SessionViewModel;
import tasks.CompletionListener;
import tasks.TaskCompletionSource;

import java.util.Arrays;

/**
 * Serves two roles. Which types primary and secondary must hold depends on the method called: a
 * RangeFilterViewHolder and a FragmentRequestDemoFilter for range changes, a ReviewManagerImpl and
 * an AuctionBaseActivity for the review flow. Any other pairing fails with ClassCastException.
 */
public final class FilterReviewCallback implements RangeChangeListener, CompletionListener {

    public final Object primary;
    public final Object secondary;

    public FilterReviewCallback(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * seekBarType 0 is the minimum thumb: it writes priceText and the minimum parameter. Type 1 is
     * the maximum thumb: it writes subtitleText and the maximum parameter. Any other type changes
     * nothing.
     */
    public final void updateRangeLabel(int seekBarType, int v) {
        RangeFilterViewHolder rangeHolder = (RangeFilterViewHolder)this.primary;
        FragmentRequestDemoFilter fragment = (FragmentRequestDemoFilter)this.secondary;
        int defaultPosition = RangeFilterViewHolder.DEFAULT_POSITION;
        Intrinsics.checkParameterIsNotNull("this$0", rangeHolder);
        Intrinsics.checkParameterIsNotNull("this$1", fragment);
        ProductSearchFilter filter = rangeHolder.filter;
        // filter must be set before the first slider callback, or this throws.
        if (filter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filter");
            throw null;
        }
        ProductSearchFilter.FilterRange range = filter.getRange();
        ViewModelLazy userViewModel = fragment.userViewModel;
        ProductCardBinding currentBinding = rangeHolder.itemBinding;
        if (seekBarType != 0) {
            if (seekBarType == 1) {
                // v is a scaled integer. With v = 1250 and position 2, d = 12.5.
                double d = v / Math.pow(10.0, rangeHolder.position);
                ProductSearchFilter filter1 = rangeHolder.filter;
                if (filter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filter");
                    throw null;
                }
                String type = filter1.getNameType();
                Intrinsics.checkParameterIsNotNull("type", type);
                // Only a "PriceRange" filter gets the session currency symbol as a prefix.
                String unit = Intrinsics.areEqual(type, "PriceRange") ? ((SessionViewModel) userViewModel.getValue()).getCurrencySymbol() : "";
                // The pattern follows position, with grouping separators in the default locale.
                // Position 2 gives "%,.2f", so 1234567.0 is shown as "1,234,567.00".
                String str = String.format("%,." + rangeHolder.position + "f", Arrays.copyOf(new Object[] { Double.valueOf(d) }, 1));
                Intrinsics.checkExpressionValueIsNotNull("format(this, *args)", str);
                ProductSearchFilter filter2 = rangeHolder.filter;
                if (filter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filter");
                    throw null;
                }
                String nameType = filter2.getNameType();
                KProperty[] delegatedProperties = FragmentRequestDemoFilter.$$delegatedProperties;
                Intrinsics.checkParameterIsNotNull("type", nameType);
                // The unit follows the number with no space, for example "1.50cts".
                String str2 = Intrinsics.areEqual(nameType, "CaratWeight") ? "cts" : "";
                currentBinding.subtitleText.setText(unit + str + str2);
                // The request carries the scaled number d, not the formatted label text.
                fragment.requestParams.addProperty(range.getMaximum().getParameter(), Double.valueOf(d));
                return;
            }
            // Unknown seekBarType values fall through with no label or parameter change.
            return;
        }
        double d = v / Math.pow(10.0, rangeHolder.position);
        ProductSearchFilter filter1 = rangeHolder.filter;
        if (filter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filter");
            throw null;
        }
        String type = filter1.getNameType();
        Intrinsics.checkParameterIsNotNull("type", type);
        String unit = Intrinsics.areEqual(type, "PriceRange") ? ((SessionViewModel) userViewModel.getValue()).getCurrencySymbol() : "";
        String str = String.format("%,." + rangeHolder.position + "f", Arrays.copyOf(new Object[] { Double.valueOf(d) }, 1));
        Intrinsics.checkExpressionValueIsNotNull("format(this, *args)", str);
        ProductSearchFilter filter2 = rangeHolder.filter;
        if (filter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filter");
            throw null;
        }
        String nameType = filter2.getNameType();
        KProperty[] delegatedProperties2 = FragmentRequestDemoFilter.$$delegatedProperties;
        Intrinsics.checkParameterIsNotNull("type", nameType);
        String str2 = Intrinsics.areEqual(nameType, "CaratWeight") ? "cts" : "";
        TextView textView2 = currentBinding.priceText;
        textView2.setText(unit + str + str2);
        fragment.requestParams.addProperty(range.getMinimum().getParameter(), Double.valueOf(d));
    }

    @Override
    public final void onReviewFlowComplete(PlayTask task) {
        ReviewManagerImpl reviewManager = (ReviewManagerImpl)this.primary;
        Activity auctionBaseActivity = (AuctionBaseActivity)this.secondary;
        Intrinsics.checkParameterIsNotNull("$reviewManager", reviewManager);
        Intrinsics.checkParameterIsNotNull("this$0", auctionBaseActivity);
        Intrinsics.checkParameterIsNotNull("task", task);
        if (task.isSuccessful()) {
            ReviewInfoImpl reviewInfo = (ReviewInfoImpl) (ReviewInfo) task.getResult();
            // A no-op review info has nothing to display, so no dialog activity is started.
            if (!reviewInfo.isNoOp) {
                Intent intent = new Intent(auctionBaseActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent);
                intent.putExtra("window_flags", auctionBaseActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                // The receiver reports back on the manager's handler into completionSource.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler)reviewManager.handler, completionSource));
                auctionBaseActivity.startActivity(intent);
            } else {
                // Nothing to show: hand back an already completed task
                PlayTask completedTask = new PlayTask(0);
                // Completion is set under the task lock. A second completion attempt throws rather
                // than overwriting the result.
                synchronized (completedTask.lock) {
                    if (completedTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    completedTask.complete = true;
                    completedTask.result = null;
                }
                ((ListenerQueue)completedTask.listeners).flush(completedTask);
            }
        }
    }

}
