/*
 * Wraps one Kotlin Function1 so it can be registered both as a lifecycle Observer and as a Play
 * services Tasks OnSuccessListener. onChanged and onSuccess both pass the received value unchanged
 * to the callback and ignore what it returns. The type chosen at construction selects a switch
 * case, yet every case, default included, ends in the same invoke call. The forwarding is
 * therefore the same for every type value.
 */
package app.auctions.ui;

import androidx.lifecycle.Observer;

import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl;
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.appauctions.ActivityLoadAuctionChannel;
import cx.amber.gemporia.appauctions.FragmentAuctionsChannels;
import cx.amber.gemporia.appauctions.FragmentAuctionsLive;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class SwitchingObserver implements OnSuccessListener, Observer {

    /**
     * Fixed at construction. Any int is accepted, since values outside 0 to 28 fall to the default
     * case, which also invokes the callback.
     */
    public final int type;
    /**
     * Must be non-null: both methods call invoke on it without a check, so a null callback throws
     * NullPointerException on the first delivered value.
     */
    public final Function1 callback;

    public SwitchingObserver(int type, Function1 invokable) {
        this.type = type;
        this.callback = invokable;
    }

    /**
     * Called with each value the observed source emits. p0 may be null, because a LiveData can
     * hold null, and it is forwarded as it is, so the callback must cope with null as well as with
     * the type it expects.
     */
    @Override
    public void onChanged(Object p0) {
        int type = this.type;
        Function1 invokable = this.callback;
        switch (type) {
            case 0: {
                // Each case returns right after its call, so exactly one invoke happens for each
                // delivered value.
                invokable.invoke(p0);
                return;
            }
            case 1: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 2: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 3: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 4: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 5: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 6: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 7: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 8: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 9: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 10: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 11: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 12: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 13: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 14: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 15: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 16: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 17: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 18: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            case 19: {
                invokable.invoke(p0);
                return;
            }
            case 20: {
                invokable.invoke(p0);
                return;
            }
            case 21: {
                invokable.invoke(p0);
                return;
            }
            case 22: {
                invokable.invoke(p0);
                return;
            }
            case 23: {
                invokable.invoke(p0);
                return;
            }
            case 24: {
                invokable.invoke(p0);
                return;
            }
            case 25: {
                invokable.invoke(p0);
                return;
            }
            case 26: {
                invokable.invoke(p0);
                return;
            }
            case 27: {
                invokable.invoke(p0);
                return;
            }
            case 28: {
                invokable.invoke(p0);
                return;
            }
            // Covers negative types and any type above 28 with the same forwarding.
            default: {
                invokable.invoke(p0);
                return;
            }
        }
    }

    /**
     * Called with the result of a Task that completed successfully; that result is null for tasks
     * that succeed without a value. Case 0 and the default both forward it to the callback once.
     */
    @Override
    public void onSuccess(Object p0) {
        int type = this.type;
        Function1 invokable = this.callback;
        switch (type) {
            case 0: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
            default: {
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                invokable.invoke(p0);
                return;
            }
        }
    }
}
