/*
 * Hands each value from a LiveData, null included, straight to a one-argument callback. The id
 * picks a case, and every case reads a static field of one auction fragment class into an unused
 * local. Each case then passes the callback to hb.a_2.l under the label $tmp0 and invokes the
 * callback once with the value. Because all cases end the same way, the id changes which fragment
 * class is touched, not what the callback receives.
 */
package app.auctions.ui;

import androidx.lifecycle.Observer;

import cx.amber.gemporia.appauctions.FragmentAuctionsLive;
import cx.amber.gemporia.appauctions.FragmentAuctionsLivePriceBar;
import cx.amber.gemporia.appauctions.FragmentAuctionsLiveVideo;
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;
import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals;
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails;
import cx.amber.gemporia.appauctions.FragmentAuctionsTvSchedule;

public final class TmpObserver implements Observer {
    /**
     * Ids 0 to 28 map to fixed fragment classes; any other value, including a negative one, takes
     * the default TV schedule case.
     */
    public final int lambdaId;
    /**
     * Only its invoke method is used, and it is called exactly once per change with the unmodified
     * value.
     */
    public final oh.l_2 callback;

    public TmpObserver(int i, oh.l_2 function1) {
        this.lambdaId = i;
        this.callback = function1;
    }

    // Each id stands for one observer lambda; all of them forward the value to the callback.
    @Override
    public final void onChanged(Object t) {
        int i = this.lambdaId;
        oh.l_2 invokable = this.callback;
        switch (i) {
            // Ids 0 to 5 read FragmentAuctionsLive.propertyDelegates. The local is never used, so
            // the read matters only because the first access to a static field runs that class's
            // static initialisation if it has not run yet.
            case 0:
                vh.h_2[] kPropertyArr = FragmentAuctionsLive.propertyDelegates;
                // The callback goes through this hb.a_2.l call before it is invoked, and every
                // case repeats this pair in the same order.
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 1:
                vh.h_2[] kPropertyArr2 = FragmentAuctionsLive.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 2:
                vh.h_2[] kPropertyArr3 = FragmentAuctionsLive.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 3:
                vh.h_2[] kPropertyArr4 = FragmentAuctionsLive.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 4:
                vh.h_2[] kPropertyArr5 = FragmentAuctionsLive.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 5:
                vh.h_2[] kPropertyArr6 = FragmentAuctionsLive.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 6 to 8 touch FragmentAuctionsLivePriceBar.propertyDelegates and forward the
            // value unchanged.
            case 6:
                vh.h_2[] kPropertyArr7 = FragmentAuctionsLivePriceBar.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 7:
                vh.h_2[] kPropertyArr8 = FragmentAuctionsLivePriceBar.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 8:
                vh.h_2[] kPropertyArr9 = FragmentAuctionsLivePriceBar.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 9 to 12 touch FragmentAuctionsLiveVideo.propertyDelegates and forward the value
            // in the same way.
            case 9:
                vh.h_2[] kPropertyArr10 = FragmentAuctionsLiveVideo.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 10:
                vh.h_2[] kPropertyArr11 = FragmentAuctionsLiveVideo.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 11:
                vh.h_2[] kPropertyArr12 = FragmentAuctionsLiveVideo.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 12:
                vh.h_2[] kPropertyArr13 = FragmentAuctionsLiveVideo.propertyDelegates;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 13 to 17 read FragmentAuctionsMessageStudio.propertyRefs, a field of the same
            // array type under another name.
            case 13:
                vh.h_2[] kPropertyArr14 = FragmentAuctionsMessageStudio.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 14:
                vh.h_2[] kPropertyArr15 = FragmentAuctionsMessageStudio.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 15:
                vh.h_2[] kPropertyArr16 = FragmentAuctionsMessageStudio.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 16:
                vh.h_2[] kPropertyArr17 = FragmentAuctionsMessageStudio.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 17:
                vh.h_2[] kPropertyArr18 = FragmentAuctionsMessageStudio.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 18 to 22 read FragmentAuctionsMoreDeals.propertyRefs.
            case 18:
                vh.h_2[] kPropertyArr19 = FragmentAuctionsMoreDeals.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 19:
                vh.h_2[] kPropertyArr20 = FragmentAuctionsMoreDeals.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 20:
                vh.h_2[] kPropertyArr21 = FragmentAuctionsMoreDeals.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 21:
                vh.h_2[] kPropertyArr22 = FragmentAuctionsMoreDeals.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 22:
                vh.h_2[] kPropertyArr23 = FragmentAuctionsMoreDeals.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 23 to 28 read FragmentAuctionsProductDetails.propertyRefs.
            case 23:
                vh.h_2[] kPropertyArr24 = FragmentAuctionsProductDetails.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 24:
                vh.h_2[] kPropertyArr25 = FragmentAuctionsProductDetails.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 25:
                vh.h_2[] kPropertyArr26 = FragmentAuctionsProductDetails.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 26:
                vh.h_2[] kPropertyArr27 = FragmentAuctionsProductDetails.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 27:
                vh.h_2[] kPropertyArr28 = FragmentAuctionsProductDetails.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 28:
                vh.h_2[] kPropertyArr29 = FragmentAuctionsProductDetails.propertyRefs;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Every id outside 0 to 28 ends here and reads
            // FragmentAuctionsTvSchedule.viewBindingProperties, so an id with no case of its own
            // still forwards its value without any error.
            default:
                vh.h_2[] kPropertyArr30 = FragmentAuctionsTvSchedule.viewBindingProperties;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
        }
    }
}
