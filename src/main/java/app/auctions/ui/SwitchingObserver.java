package app.auctions.ui;

import androidx.lifecycle.Observer;

import checks.Intrinsics;
import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl;
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.appauctions.ActivityLoadAuctionChannel;
import cx.amber.gemporia.appauctions.FragmentAuctionsChannels;
import cx.amber.gemporia.appauctions.FragmentAuctionsLive;
import functions.Invokable;
import app.reflect.KProperty;
import tasks.SuccessListener;

/**
 * Serves both as a LiveData observer and as a task success listener. In every branch of both
 * methods the incoming value goes to callback unchanged, so type never changes the result.
 */
public final class SwitchingObserver implements SuccessListener, Observer {

    /**
     * Values 0 to 28 have their own cases in onChanged. Any other value, including a negative one,
     * takes the default branch, which behaves the same.
     */
    public final int type;
    /**
     * Receives every delivered value. It is only checked for null when a value arrives, so a null
     * callback throws at the first delivery, not at construction.
     */
    public final Invokable callback;

    public SwitchingObserver(int type, Invokable invokable) {
        this.type = type;
        this.callback = invokable;
    }

    @Override
    public void onChanged(Object p0) {
        // Fields are copied to locals once, so one switch sees a single consistent type and
        // callback.
        int type = this.type;
        Invokable invokable = this.callback;
        switch (type) {
            case 0: {
                int requestCode = ActivityAuthenticatedUrl.REQUEST_CODE;
                // Fails before invoke, so a null callback never gets a partial call.
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                // p0 is passed as-is. A null value from the LiveData reaches the callback as null.
                invokable.invoke(p0);
                return;
            }
            case 1: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 2: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 3: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 4: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 5: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 6: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 7: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 8: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 9: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 10: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 11: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 12: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 13: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 14: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 15: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 16: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 17: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 18: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 19: {
                int requestCode = ActivityLoadAuctionChannel.REQUEST_CODE;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 20: {
                int reviewRequestCode = AuctionBaseActivity.REVIEW_REQUEST_CODE;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 21: {
                int reviewRequestCode = AuctionBaseActivity.REVIEW_REQUEST_CODE;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 22: {
                int reviewRequestCode = AuctionBaseActivity.REVIEW_REQUEST_CODE;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 23: {
                int reviewRequestCode = AuctionBaseActivity.REVIEW_REQUEST_CODE;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 24: {
                int reviewRequestCode = AuctionBaseActivity.REVIEW_REQUEST_CODE;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 25: {
                KProperty[] delegatedProperties = FragmentAuctionsChannels.$$delegatedProperties;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 26: {
                KProperty[] delegatedProperties = FragmentAuctionsChannels.$$delegatedProperties;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 27: {
                KProperty[] delegatedProperties = FragmentAuctionsLive.$$delegatedProperties;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            case 28: {
                KProperty[] delegatedProperties = FragmentAuctionsLive.$$delegatedProperties;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            // Covers every type outside 0 to 28, so an unexpected type is still forwarded, not
            // dropped.
            default: {
                KProperty[] delegatedProperties = FragmentAuctionsLive.$$delegatedProperties;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object p0) {
        int type = this.type;
        Invokable invokable = this.callback;
        switch (type) {
            case 0: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
            default: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Intrinsics.checkParameterIsNotNull("$tmp0", invokable);
                invokable.invoke(p0);
                return;
            }
        }
    }
}
