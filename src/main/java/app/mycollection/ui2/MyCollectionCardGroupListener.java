/*
 * Reacts to card-group events from the jewellery hub, and `kind` decides how. With kind 0 the
 * target is the main collection activity, which reacts to every event. With any other kind the
 * target is the auth card activity, which compares each event's card group with the active card's
 * share-by-me pending token and ignores the event unless they match. For a matching group, a claim
 * reply or a join status of "2", "3" or "Unknown" finishes the auth card screen after leaving the
 * group. Depending on the event, it also cleans up, looks the item up again or re-shares it.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import app.mycollection.background.BackgroundCleaner;
import app.base.ThemedActivity;
import cx.amber.gemporia.core.data.network.sockets.SignalRJewelleryHub;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.mycollection2.ActivityMyCollection;
import cx.amber.mycollection2.ActivityMyCollectionAuthCard;
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.mycollection.coroutines.LookupItemQuery;
import app.mycollection.coroutines.MyCollectionViewModel;

public final class MyCollectionCardGroupListener implements SignalRJewelleryHub.SignalRJewelleryHubDelegate {
    public final int kind;
    /**
     * Cast at each call by `kind`: 0 expects `ActivityMyCollection`, and any other value expects
     * `ActivityMyCollectionAuthCard`.
     */
    public final ThemedActivity target;

    public MyCollectionCardGroupListener(ThemedActivity themedActivity, int i) {
        this.kind = i;
        this.target = themedActivity;
    }

    @Override
    public final void onCardGroupReply(String cardGroup) {
        MyCollectionItemSmall basicInfo;
        String shareByMePendingToken;
        switch (this.kind) {
            case 0:
                ActivityMyCollection activityMyCollection = (ActivityMyCollection) this.target;
                // The cleanup is posted to the UI thread here, while the auth card branch below
                // calls it directly on the calling thread.
                activityMyCollection.runOnUiThread(() -> BackgroundCleaner.clean(activityMyCollection));
                return;
            default:
                ActivityMyCollectionAuthCard activityMyCollectionAuthCard = (ActivityMyCollectionAuthCard) this.target;
                MyCollectionAuthCard myCollectionAuthCard = (MyCollectionAuthCard) activityMyCollectionAuthCard.getViewModel().activeViewLiveData.getValue();
                // A missing card or missing basic info gives a null token. `areEqual` then matches
                // only when `cardGroup` is also null.
                if (myCollectionAuthCard == null || (basicInfo = myCollectionAuthCard.basicInfo) == null) {
                    shareByMePendingToken = null;
                } else {
                    shareByMePendingToken = basicInfo.getShareByMePendingToken();
                }
                if (Intrinsics.areEqual(shareByMePendingToken, cardGroup)) {
                    BackgroundCleaner.clean(activityMyCollectionAuthCard);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onReplyToCardClaim(String cardGroup, boolean z) {
        MyCollectionItemSmall basicInfo;
        String shareByMePendingToken;
        switch (this.kind) {
            case 0:
                ActivityMyCollection activityMyCollection = (ActivityMyCollection) this.target;
                // Runs on the activity's lifecycle scope, so the share-token task is cancelled if
                // the activity is destroyed. `z` carries the claim answer through unchanged.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityMyCollection), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ShareTokenCoroutineKt.runShareTokenTask(z, activityMyCollection, cardGroup, c));
                return;
            default:
                ActivityMyCollectionAuthCard myCollectionAuthCard = (ActivityMyCollectionAuthCard) this.target;
                MyCollectionAuthCard myCollectionAuthCard2 = (MyCollectionAuthCard) myCollectionAuthCard.getViewModel().activeViewLiveData.getValue();
                if (myCollectionAuthCard2 == null || (basicInfo = myCollectionAuthCard2.basicInfo) == null) {
                    shareByMePendingToken = null;
                } else {
                    shareByMePendingToken = basicInfo.getShareByMePendingToken();
                }
                if (Intrinsics.areEqual(shareByMePendingToken, cardGroup)) {
                    // An accepted claim cleans up and reloads the item. A refused claim shares the
                    // item again under the same card group.
                    if (z) {
                        BackgroundCleaner.clean(myCollectionAuthCard);
                        MyCollectionViewModel viewModel = myCollectionAuthCard.getViewModel();
                        viewModel.getClass();
                        // The lookup runs on a new IO scope that belongs to no lifecycle, so it
                        // keeps running after `finish()` below closes the activity.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new LookupItemQuery(viewModel, cardGroup).invoke(c));
                    } else {
                        myCollectionAuthCard.getViewModel().shareItem(cardGroup);
                    }
                    // The share is resolved, so the card group is no longer needed
                    // If the hub is disconnected, LeaveCardGroup is not sent, but the activity still
                    // finishes.
                    SignalRJewelleryHub.INSTANCE.leaveCardGroup(cardGroup);
                    // This is reached only for a matching group, so replies for other cards leave
                    // the screen open.
                    myCollectionAuthCard.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCardGroupJoin(String cardGroup, String status) {
        MyCollectionItemSmall basicInfo;
        String shareByMePendingToken;
        switch (this.kind) {
            case 0:
                // Dispatch is by `hashCode` and then `equals`. A one-character string hashes to
                // its character code, so 49, 50 and 51 are the hashes of "1", "2" and "3". Every
                // other status, including "Unknown", lands in default.
                switch (status.hashCode()) {
                    case 49:
                        // Status "1" does nothing in either branch, so the group stays joined.
                        if (status.equals("1")) {
                            return;
                        }
                        return;
                    case 50:
                        if (status.equals("2")) {
                            ActivityMyCollection activityMyCollection = (ActivityMyCollection) this.target;
                            activityMyCollection.runOnUiThread(() -> BackgroundCleaner.clean(activityMyCollection));
                            return;
                        }
                        return;
                    case 51:
                        if (status.equals("3")) {
                            ActivityMyCollection activityMyCollection2 = (ActivityMyCollection) this.target;
                            // Statuses "3" and "Unknown" both load the pending share token on the
                            // activity's lifecycle scope.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityMyCollection2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> PendingShareTokenLoaderKt.loadPendingShareToken(activityMyCollection2, cardGroup, c));
                            return;
                        }
                        return;
                    default:
                        if (status.equals("Unknown")) {
                            ActivityMyCollection activityMyCollection3 = (ActivityMyCollection) this.target;
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityMyCollection3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> PendingShareTokenLoaderKt.loadPendingShareToken(activityMyCollection3, cardGroup, c));
                            return;
                        }
                        return;
                }
            // Every path in case 0 returns, so control never falls through into this branch.
            default:
                ActivityMyCollectionAuthCard myCollectionAuthCard = (ActivityMyCollectionAuthCard) this.target;
                MyCollectionAuthCard myCollectionAuthCard2 = (MyCollectionAuthCard) myCollectionAuthCard.getViewModel().activeViewLiveData.getValue();
                if (myCollectionAuthCard2 == null || (basicInfo = myCollectionAuthCard2.basicInfo) == null) {
                    shareByMePendingToken = null;
                } else {
                    shareByMePendingToken = basicInfo.getShareByMePendingToken();
                }
                if (Intrinsics.areEqual(shareByMePendingToken, cardGroup)) {
                    // For a matching group, "2" cleans up, and "3" or "Unknown" shares the item
                    // again. Those three break out to leave the group and finish, while "1" or any
                    // other status returns with the screen still open.
                    switch (status.hashCode()) {
                        case 49:
                            if (status.equals("1")) {
                                return;
                            }
                            return;
                        case 50:
                            if (status.equals("2")) {
                                BackgroundCleaner.clean(myCollectionAuthCard);
                                break;
                            } else {
                                return;
                            }
                        case 51:
                            if (status.equals("3")) {
                                myCollectionAuthCard.getViewModel().shareItem(cardGroup);
                                break;
                            } else {
                                return;
                            }
                        default:
                            if (status.equals("Unknown")) {
                                myCollectionAuthCard.getViewModel().shareItem(cardGroup);
                                break;
                            } else {
                                return;
                            }
                    }
                    // Only the statuses that broke out of the switch get here, so leaving the
                    // group and finishing always follow an action.
                    SignalRJewelleryHub.INSTANCE.leaveCardGroup(cardGroup);
                    myCollectionAuthCard.finish();
                    return;
                }
                return;
        }
    }
}
