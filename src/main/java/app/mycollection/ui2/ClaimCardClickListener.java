package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.cart.CartTracker;
import app.mycollection.coroutines.FetchGiftGuid;
import app.mycollection.coroutines.GiftItemFetchContinuationKt;
import app.mycollection.coroutines.MyCollectionViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import cx.amber.gemporia.core.data.network.sockets.SignalRJewelleryHub;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final android.os.Bundle arguments = fragment.getArguments();
                // Without arguments or a bkItemGuid the click does nothing. l0() is reached only
                // after a reply has been sent.
                if (arguments != null) {
                    final var bkItemGuid = arguments.getString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid");
                    if (bkItemGuid != null) {
                        final MyCollectionViewModel viewModel = fragment.getClaimCardViewModel();
                        // The fetch is started before the hub reply, and the reply goes out right
                        // after it.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> GiftItemFetchContinuationKt.giftItemFetch(viewModel, bkItemGuid, c));
                        SignalRJewelleryHub.INSTANCE.replyToCardClaim(bkItemGuid, true);
                        final FirebaseAnalytics analytics = CartTracker.firebaseAnalytics;
                        // The event is logged only when CartTracker's static analytics instance is
                        // set. Otherwise the claim goes ahead without it.
                        if (analytics != null) {
                            final android.os.Bundle bundle = new android.os.Bundle();
                            bundle.putString("content_type", "MyCollectionGiftClaimed");
                            bundle.putString("content",bkItemGuid);
                            analytics.logEvent("select_item", bundle);
                        }
                        fragment.dismiss();
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final android.os.Bundle arguments2 = fragment.getArguments();
                if (arguments2 != null) {
                    final var bkItemGuid2 = arguments2.getString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid");
                    if (bkItemGuid2 != null) {
                        final MyCollectionViewModel viewModel2 = fragment.getClaimCardViewModel();
                        // This path starts FetchGiftGuid rather than GiftItemFetchContinuation.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new FetchGiftGuid(viewModel2, bkItemGuid2).invoke(c));
                        SignalRJewelleryHub.INSTANCE.replyToCardClaim(bkItemGuid2, false);
                        fragment.dismiss();
                    }
                }
                return;
            }
        }
    }
}
