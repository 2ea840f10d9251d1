package app.mycollection.ui2;

import com.microsoft.signalr.HubConnection;

import background.AppLogHolder;
import app.base.ThemedActivity;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.mycollection2.ActivityMyCollection;
import cx.amber.mycollection2.ActivityMyCollectionAuthCard;
import app.mycollection.dao.MyCollectionAuthCard;
import socket.signalr.CardGroupEvents;
import socket.signalr.HubConnectionManager;
import app.mycollection.coroutines.LookupItemQuery;
import app.mycollection.coroutines.MyCollectionViewModel;

/**
 * One listener serves two screens. When kind is 0 the target is cast to ActivityMyCollection, and
 * for any other kind to ActivityMyCollectionAuthCard. A kind that does not match the target's type
 * throws ClassCastException at the cast.
 */
public final class MyCollectionCardGroupListener implements CardGroupEvents {
    public final int kind;
    public final ThemedActivity target;

    /**
     * kind must agree with the concrete type of themedActivity. Neither value changes after
     * construction.
     */
    public MyCollectionCardGroupListener(ThemedActivity themedActivity, int i) {
        this.kind = i;
        this.target = themedActivity;
    }

    @Override // socket.signalr.CardGroupEvents
    public final void onCardGroupReplied(String cardGroup) {
        MyCollectionItemSmall basicInfo;
        String shareByMePendingToken;
        hb.a_2.l("cardGroup", cardGroup);
        switch (this.kind) {
            case 0:
                ActivityMyCollection activityMyCollection = (ActivityMyCollection) this.target;
                // runOnUiThread posts the work to the activity's main thread rather than running
                // it on the thread that delivered the event.
                activityMyCollection.runOnUiThread(new com.mapbox.maps.j_2(4, activityMyCollection));
                return;
            default:
                ActivityMyCollectionAuthCard activityMyCollectionAuthCard = (ActivityMyCollectionAuthCard) this.target;
                MyCollectionAuthCard myCollectionAuthCard = (MyCollectionAuthCard) activityMyCollectionAuthCard.getViewModel().activeViewLiveData.d();
                // The auth card screen matches each event against the pending share token of the
                // card it shows. If no card or no basic info is loaded yet, the token is null.
                if (myCollectionAuthCard == null || (basicInfo = myCollectionAuthCard.basicInfo) == null) {
                    shareByMePendingToken = null;
                } else {
                    shareByMePendingToken = basicInfo.getShareByMePendingToken();
                }
                if (hb.a_2.b(shareByMePendingToken, cardGroup)) {
                    AppLogHolder.notifyCardUpdated(activityMyCollectionAuthCard);
                    return;
                }
                return;
        }
    }

    @Override // socket.signalr.CardGroupEvents
    public final void onClaimReplied(String cardGroup, boolean z) {
        MyCollectionItemSmall basicInfo;
        String shareByMePendingToken;
        hb.a_2.l("cardGroup", cardGroup);
        switch (this.kind) {
            case 0:
                ActivityMyCollection activityMyCollection = (ActivityMyCollection) this.target;
                androidx.lifecycle.b0_2 lifecycle = activityMyCollection.z;
                hb.a_2.k("lifecycle", lifecycle);
                // On the collection screen the claim result z and the card group go to
                // ShareTokenCoroutine, bound to the activity's lifecycle.
                ib.a_2.K(n9.l0_2.s(lifecycle), null, new ShareTokenCoroutine(z, activityMyCollection, cardGroup, null), 3);
                return;
            default:
                ActivityMyCollectionAuthCard myCollectionAuthCard = (ActivityMyCollectionAuthCard) this.target;
                MyCollectionAuthCard myCollectionAuthCard2 = (MyCollectionAuthCard) myCollectionAuthCard.getViewModel().activeViewLiveData.d();
                if (myCollectionAuthCard2 == null || (basicInfo = myCollectionAuthCard2.basicInfo) == null) {
                    shareByMePendingToken = null;
                } else {
                    shareByMePendingToken = basicInfo.getShareByMePendingToken();
                }
                if (hb.a_2.b(shareByMePendingToken, cardGroup)) {
                    // An accepted claim marks the card updated and looks the item up again. A
                    // refused claim shares the same card group again through shareItem.
                    if (z) {
                        AppLogHolder.notifyCardUpdated(myCollectionAuthCard);
                        MyCollectionViewModel viewModel = myCollectionAuthCard.getViewModel();
                        viewModel.getClass();
                        ib.a_2.K(hb.a_2.a(yh.d0_2.b), null, new LookupItemQuery(viewModel, cardGroup, null), 3);
                    } else {
                        myCollectionAuthCard.getViewModel().shareItem(cardGroup);
                    }
                    // The share is resolved, so the card group is no longer needed
                    HubConnection hubConnection = HubConnectionManager.connection;
                    // The connection is read again after isConnected. If it is disconnected or
                    // null, LeaveCardGroup is not sent, but the activity still finishes.
                    if (HubConnectionManager.isConnected() && (hubConnection = HubConnectionManager.connection) != null) {
                        hubConnection.send("LeaveCardGroup", cardGroup);
                    }
                    // Finishing follows the leave attempt so the screen closes whether or not the
                    // hub was reachable.
                    myCollectionAuthCard.finish();
                    return;
                }
                return;
        }
    }

    @Override // socket.signalr.CardGroupEvents
    public final void onCardGroupJoined(String cardGroup, String status) {
        MyCollectionItemSmall basicInfo;
        String shareByMePendingToken;
        hb.a_2.l("cardGroup", cardGroup);
        hb.a_2.l("status", status);
        switch (this.kind) {
            case 0:
                // Branching on hashCode first: "1", "2" and "3" hash to 49, 50 and 51, and
                // "Unknown" falls to default, where equals decides. Status "1" and any unlisted
                // status do nothing here.
                switch (status.hashCode()) {
                    case 49:
                        if (status.equals("1")) {
                            return;
                        }
                        return;
                    case 50:
                        if (status.equals("2")) {
                            ActivityMyCollection activityMyCollection = (ActivityMyCollection) this.target;
                            activityMyCollection.runOnUiThread(new com.mapbox.maps.j_2(4, activityMyCollection));
                            return;
                        }
                        return;
                    case 51:
                        if (status.equals("3")) {
                            ActivityMyCollection activityMyCollection2 = (ActivityMyCollection) this.target;
                            androidx.lifecycle.b0_2 lifecycle = activityMyCollection2.z;
                            hb.a_2.k("lifecycle", lifecycle);
                            // Statuses "3" and "Unknown" are handled the same way: both reload the
                            // pending share token for this card group.
                            ib.a_2.K(n9.l0_2.s(lifecycle), null, new PendingShareTokenLoader(activityMyCollection2, cardGroup, null), 3);
                            return;
                        }
                        return;
                    default:
                        if (status.equals("Unknown")) {
                            ActivityMyCollection activityMyCollection3 = (ActivityMyCollection) this.target;
                            androidx.lifecycle.b0_2 lifecycle2 = activityMyCollection3.z;
                            hb.a_2.k("lifecycle", lifecycle2);
                            ib.a_2.K(n9.l0_2.s(lifecycle2), null, new PendingShareTokenLoader(activityMyCollection3, cardGroup, null), 3);
                            return;
                        }
                        return;
                }
            default:
                ActivityMyCollectionAuthCard myCollectionAuthCard = (ActivityMyCollectionAuthCard) this.target;
                MyCollectionAuthCard myCollectionAuthCard2 = (MyCollectionAuthCard) myCollectionAuthCard.getViewModel().activeViewLiveData.d();
                if (myCollectionAuthCard2 == null || (basicInfo = myCollectionAuthCard2.basicInfo) == null) {
                    shareByMePendingToken = null;
                } else {
                    shareByMePendingToken = basicInfo.getShareByMePendingToken();
                }
                if (hb.a_2.b(shareByMePendingToken, cardGroup)) {
                    // Status "1" returns early and the screen stays open. Only "2", "3" and
                    // "Unknown" break out to leave the group and finish. Any other status returns
                    // without doing either.
                    switch (status.hashCode()) {
                        case 49:
                            if (status.equals("1")) {
                                return;
                            }
                            return;
                        case 50:
                            if (status.equals("2")) {
                                AppLogHolder.notifyCardUpdated(myCollectionAuthCard);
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
                    HubConnection hubConnection = HubConnectionManager.connection;
                    if (HubConnectionManager.isConnected() && (hubConnection = HubConnectionManager.connection) != null) {
                        hubConnection.send("LeaveCardGroup", cardGroup);
                    }
                    myCollectionAuthCard.finish();
                    return;
                }
                return;
        }
    }
}
