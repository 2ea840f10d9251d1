package app.mycollection.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import background.AppLogHolder;
import common.FilterHolder;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardChangeHiddenStatusWorker;
import app.mycollection.dao.MyCollectionAuthCard;
import app.mycollection.coroutines.MyCollectionViewModel;
import app.mycollection.coroutines.SyncItemState;

import java.util.HashMap;

import uk.co.gemtv.mycollection2.R;

/**
 * kind selects the action: 0 confirms gifting, 1 shares, and any other value toggles hidden. Every
 * action does nothing while no card is active.
 */
public final class AuthCardActionListener implements View.OnClickListener {
    public final int kind;
    public final FrontPageCardFragment owner;

    public AuthCardActionListener(FrontPageCardFragment frontPageCardFragment, int i) {
        this.kind = i;
        this.owner = frontPageCardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterHolder filterHolder = FrontPageCardFragment.sharedHelper;
                FrontPageCardFragment frontPageCardFragment = this.owner;
                hb.a_2.l("this$0", frontPageCardFragment);
                MyCollectionAuthCard myCollectionAuthCard = (MyCollectionAuthCard) frontPageCardFragment.getViewModel().activeViewLiveData.d();
                if (myCollectionAuthCard != null) {
                    androidx.fragment.app.b0_2 activity = frontPageCardFragment.o();
                    // o() can give null, and then no dialog is shown.
                    if (activity != null) {
                        f.l_2 dialogBuilder = new f.l_2(activity);
                        dialogBuilder.c(R.string.warning);
                        dialogBuilder.a(R.string.gifting_cards_cannot_be_undone);
                        // Gifting runs only from the positive button through
                        // MediaDialogClickListener kind 1 with the card's basic info. Cancel takes
                        // DialogDismissListener kind 2.
                        Dialog dialog = dialogBuilder.setPositiveButton(R.string.gift_this_card, new MediaDialogClickListener(frontPageCardFragment, 1, myCollectionAuthCard.basicInfo))
                                .setNegativeButton(R.string.cancel, new DialogDismissListener(2)).create();
                        hb.a_2.k("Builder(act)\n           \u2026                .create()", dialog);
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FilterHolder filterHolder2 = FrontPageCardFragment.sharedHelper;
                FrontPageCardFragment frontPageCardFragment2 = this.owner;
                hb.a_2.l("this$0", frontPageCardFragment2);
                MyCollectionAuthCard myCollectionAuthCard2 = (MyCollectionAuthCard) frontPageCardFragment2.getViewModel().activeViewLiveData.d();
                if (myCollectionAuthCard2 != null) {
                    String string = frontPageCardFragment2.v().getString(R.string.share);
                    hb.a_2.k("resources.getString(R.string.share)", string);
                    // The shared text is built from the card's lookup token.
                    String shareUrl = "https://share.example/my/?id=" + myCollectionAuthCard2.basicInfo.getLookupToken();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", shareUrl);
                    intent.setType("text/plain");
                    // The chooser starts with request code 300, which result handling must use to
                    // recognise it.
                    frontPageCardFragment2.startActivityForResult(Intent.createChooser(intent, string), 300);
                    return;
                }
                return;
            default:
                FilterHolder filterHolder3 = FrontPageCardFragment.sharedHelper;
                FrontPageCardFragment frontPageCardFragment3 = this.owner;
                hb.a_2.l("this$0", frontPageCardFragment3);
                MyCollectionAuthCard myCollectionAuthCard3 = (MyCollectionAuthCard) frontPageCardFragment3.getViewModel().activeViewLiveData.d();
                if (myCollectionAuthCard3 != null) {
                    MyCollectionViewModel viewModel = frontPageCardFragment3.getViewModel();
                    Context context = frontPageCardFragment3.b0();
                    MyCollectionItemSmall myCollectionItemSmall = myCollectionAuthCard3.basicInfo;
                    String myJewelleryGuid = myCollectionItemSmall.getMyJewelleryGuid();
                    // z is the new hidden state, the inverse of the current one. The immediate
                    // SyncItemState and the scheduled worker both receive this same value.
                    boolean z = !myCollectionItemSmall.isHidden();
                    viewModel.getClass();
                    hb.a_2.l("itemGuid", myJewelleryGuid);
                    ib.a_2.K(n9.l0_2.A(viewModel), null, new SyncItemState(viewModel, myJewelleryGuid, z, null), 3);
                    // Also schedule a background worker that applies the hidden status change
                    HashMap hashMap = new HashMap();
                    // These keys are the input names for
                    // MyCollectionAuthCardChangeHiddenStatusWorker; renaming one here breaks that
                    // link.
                    hashMap.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kItemGuid", myJewelleryGuid);
                    hashMap.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kIsHidden", Boolean.valueOf(z));
                    o2.k_2 inputData = new o2.k_2(hashMap);
                    o2.k_2.d(inputData);
                    o2.g0_2 workRequest = ((o2.x_2) ((o2.x_2) ((o2.x_2) new o2.x_2(MyCollectionAuthCardChangeHiddenStatusWorker.class).a("change_hidden_status_for_auth_card")).m(AppLogHolder.workConstraints)).n(inputData)).b();
                    hb.a_2.k("OneTimeWorkRequestBuilde\u2026ata)\n            .build()", workRequest);
                    // The work name includes the item guid, so under REPLACE a newer toggle
                    // supersedes a pending one for the same item, while other items' requests stay
                    // separate.
                    p2.k_2.U(context).d("change_hidden_status_for_auth_card_".concat(myJewelleryGuid), o2.m_2.REPLACE, (o2.y_2) workRequest).r();
                    return;
                }
                return;
        }
    }
}
