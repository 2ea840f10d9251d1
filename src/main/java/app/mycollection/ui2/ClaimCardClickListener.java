package app.mycollection.ui2;

import android.view.View;

import app.cart.CartTracker;
import app.mycollection.coroutines.FetchGiftGuid;
import app.mycollection.coroutines.GiftItemFetchContinuation;
import app.mycollection.coroutines.MyCollectionViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import socket.signalr.HubConnectionManager;

/**
 * One listener class serves both claim actions. Kind 0 replies true to the card claim and logs an
 * analytics event; any other kind replies false and logs nothing.
 */
public final class ClaimCardClickListener implements View.OnClickListener {
    public final int kind;
    public final ClaimCardBottomSheet fragment;
    public ClaimCardClickListener(
            final ClaimCardBottomSheet fragment,
            final int kind
    ) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final android.view.View v) {
        switch (kind) {
            case 0: {
                hb.a_2.l("this$0", fragment);
                final android.os.Bundle arguments = fragment.G;
                // Without arguments or a bkItemGuid the click does nothing. l0() is reached only
                // after a reply has been sent.
                if (arguments != null) {
                    final var bkItemGuid = arguments.getString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid");
                    if (bkItemGuid != null) {
                        final MyCollectionViewModel viewModel = (MyCollectionViewModel) fragment.viewModelDelegate.getValue();
                        // The fetch is started before the hub reply, and the reply goes out right
                        // after it.
                        ib.a_2.K(hb.a_2.a(yh.d0_2.b), null, new GiftItemFetchContinuation(viewModel, bkItemGuid, null), 3);
                        HubConnectionManager.replyToCardClaim(bkItemGuid, true);
                        final FirebaseAnalytics analytics = CartTracker.firebaseAnalytics;
                        // The event is logged only when CartTracker's static analytics instance is
                        // set. Otherwise the claim goes ahead without it.
                        if (analytics != null) {
                            final android.os.Bundle bundle = new android.os.Bundle();
                            bundle.putString("content_type", "MyCollectionGiftClaimed");
                            bundle.putString("content",bkItemGuid);
                            analytics.a(bundle, "select_item");
                        }
                        fragment.l0();
                    }
                }
                return;
            }
            default: {
                hb.a_2.l("this$0",fragment);
                final android.os.Bundle arguments2 = fragment.G;
                if (arguments2 != null) {
                    final var bkItemGuid2 = arguments2.getString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid");
                    if (bkItemGuid2 != null) {
                        final MyCollectionViewModel viewModel2 = (MyCollectionViewModel) fragment.viewModelDelegate.getValue();
                        // This path starts FetchGiftGuid rather than GiftItemFetchContinuation.
                        ib.a_2.K(hb.a_2.a(yh.d0_2.b), null, new FetchGiftGuid(viewModel2, bkItemGuid2, null), 3);
                        HubConnectionManager.replyToCardClaim(bkItemGuid2, false);
                        fragment.l0();
                    }
                }
                return;
            }
        }
    }
}
