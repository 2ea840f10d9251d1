/*
 * Passes each value from a LiveData to a one-argument callback, with the id choosing which
 * placeholder, image zoomer or request-demo fragment's static member is read first. Every case
 * stores that member in an unused local and passes the callback to hb.a_2.l under the label $tmp0.
 * It then invokes the callback once with the value, so all ids deliver the same value in the same
 * way.
 */
package app.auctions.ui;

import androidx.lifecycle.Observer;

import common.ImageBinding;
import cx.amber.gemporia.appauctions.AuctionsPlaceholder;
import cx.amber.gemporia.appauctions.FragmentAuctionsTvSchedule;
import cx.amber.gemporia.appauctions.FragmentImageZoomer;
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo;
import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;

public final class TmpObserverWithPicker implements Observer {
    /**
     * Ids 0 to 13 have explicit cases; every other value shares the FragmentRequestDemoFilter
     * default.
     */
    public final int lambdaId;
    /**
     * Only its invoke method is used, called once per change with the observed value, null
     * included.
     */
    public final oh.l_2 callback;

    public TmpObserverWithPicker(int i, oh.l_2 function1) {
        this.lambdaId = i;
        this.callback = function1;
    }

    // Each id stands for one observer lambda; all of them forward the value to the callback.
    @Override
    public final void onChanged(Object t) {
        int i = this.lambdaId;
        oh.l_2 invokable = this.callback;
        switch (i) {
            // Id 0 reads the Placeholder instance nested in FragmentAuctionsTvSchedule; as in the
            // other cases, its first access can trigger that class's static initialisation.
            case 0:
                AuctionsPlaceholder auctionsPlaceholder = FragmentAuctionsTvSchedule.Placeholder.instance;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 1 to 5 read FragmentImageZoomer.companion.
            case 1:
                ImageBinding imageBinding = FragmentImageZoomer.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 2:
                ImageBinding imageBinding2 = FragmentImageZoomer.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 3:
                ImageBinding imageBinding3 = FragmentImageZoomer.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 4:
                ImageBinding imageBinding4 = FragmentImageZoomer.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 5:
                ImageBinding imageBinding5 = FragmentImageZoomer.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Id 6 is the only case that reads MoreDealsFragment.companion.
            case 6:
                ImageBinding imageBinding6 = MoreDealsFragment.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 7 to 10 read FragmentMoreDealsRequestDemo.companion.
            case 7:
                ImageBinding imageBinding7 = FragmentMoreDealsRequestDemo.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 8:
                ImageBinding imageBinding8 = FragmentMoreDealsRequestDemo.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 9:
                ImageBinding imageBinding9 = FragmentMoreDealsRequestDemo.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 10:
                ImageBinding imageBinding10 = FragmentMoreDealsRequestDemo.companion;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            // Ids 11 to 13 and the default case all read
            // FragmentRequestDemoFilter.viewBindingProperties, so they behave identically.
            case 11:
                vh.h_2[] kPropertyArr = FragmentRequestDemoFilter.viewBindingProperties;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 12:
                vh.h_2[] kPropertyArr2 = FragmentRequestDemoFilter.viewBindingProperties;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            case 13:
                vh.h_2[] kPropertyArr3 = FragmentRequestDemoFilter.viewBindingProperties;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
            default:
                vh.h_2[] kPropertyArr4 = FragmentRequestDemoFilter.viewBindingProperties;
                hb.a_2.l("$tmp0", invokable);
                invokable.invoke(t);
                break;
        }
    }
}
