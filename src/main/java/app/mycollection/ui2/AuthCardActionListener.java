/*
 * Runs one of three actions on the auth card currently held in the owning fragment's view model,
 * and `kind` picks which one. Kind 0 asks for confirmation before gifting the card. Kind 1 shares
 * a text link built from the card's lookup token. Any other value flips the card's hidden flag.
 * That last path updates the view model in a coroutine and also queues a one-time background work
 * request keyed by the item guid. Every branch first reads `activeViewLiveData` and ignores the
 * click when no card is loaded.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.mycollection.background.UploadScheduler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardChangeHiddenStatusWorker;
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import app.mycollection.coroutines.MyCollectionViewModel;
import app.mycollection.coroutines.SyncItemState;

import java.util.HashMap;

import uk.co.gemtv.mycollection2.R;

public final class AuthCardActionListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built: 0 means gift, 1 means share, and every other value means
     * toggle hidden.
     */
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
                FrontPageCardFragment frontPageCardFragment = this.owner;
                Intrinsics.checkNotNullParameter(frontPageCardFragment, "this$0");
                // The card is read at click time, not at construction, so the action always
                // applies to whichever card is active when tapped.
                MyCollectionAuthCard myCollectionAuthCard = (MyCollectionAuthCard) frontPageCardFragment.getViewModel().activeViewLiveData.getValue();
                if (myCollectionAuthCard != null) {
                    FragmentActivity activity = frontPageCardFragment.getActivity();
                    // getActivity() can give null, and then no dialog is shown.
                    if (activity != null) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setTitle(R.string.warning);
                        dialogBuilder.setMessage(R.string.gifting_cards_cannot_be_undone);
                        // The dialog only confirms the choice. The positive-button listener
                        // receives the card's basic info and does the gifting, while the negative
                        // button just closes the dialog.
                        Dialog dialog = dialogBuilder.setPositiveButton(R.string.gift_this_card, new MediaDialogClickListener(frontPageCardFragment, 1, myCollectionAuthCard.basicInfo))
                                .setNegativeButton(R.string.cancel, new DialogDismissListener(2)).create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(act)\n           \u2026                .create()");
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FrontPageCardFragment frontPageCardFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(frontPageCardFragment2, "this$0");
                MyCollectionAuthCard myCollectionAuthCard2 = (MyCollectionAuthCard) frontPageCardFragment2.getViewModel().activeViewLiveData.getValue();
                if (myCollectionAuthCard2 != null) {
                    String string = frontPageCardFragment2.getResources().getString(R.string.share);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.share)");
                    // The token is appended by plain string concatenation, so a null token would
                    // appear as the text "null".
                    String shareUrl = "https://share.example/my/?id=" + myCollectionAuthCard2.basicInfo.getLookupToken();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", shareUrl);
                    intent.setType("text/plain");
                    // Request code 300 lets the fragment recognise this chooser's result. The
                    // chooser title is the localised share string read above.
                    frontPageCardFragment2.startActivityForResult(Intent.createChooser(intent, string), 300);
                    return;
                }
                return;
            default:
                FrontPageCardFragment frontPageCardFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(frontPageCardFragment3, "this$0");
                MyCollectionAuthCard myCollectionAuthCard3 = (MyCollectionAuthCard) frontPageCardFragment3.getViewModel().activeViewLiveData.getValue();
                if (myCollectionAuthCard3 != null) {
                    MyCollectionViewModel viewModel = frontPageCardFragment3.getViewModel();
                    Context context = frontPageCardFragment3.requireContext();
                    MyCollectionItemSmall myCollectionItemSmall = myCollectionAuthCard3.basicInfo;
                    String myJewelleryGuid = myCollectionItemSmall.getMyJewelleryGuid();
                    // `z` is the requested new state, the inverse of the current one. For example,
                    // if `isHidden()` returns false, `z` is true and the card is to be hidden.
                    boolean z = !myCollectionItemSmall.isHidden();
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(myJewelleryGuid, "itemGuid");
                    // The coroutine runs in the view model's scope, so it is cancelled when the
                    // view model is cleared. It is not awaited, so it and the work request below
                    // proceed independently and in no fixed order.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SyncItemState(viewModel, myJewelleryGuid, z).invoke(c));
                    // Also schedule a background worker that applies the hidden status change
                    HashMap hashMap = new HashMap();
                    // These two keys form the worker's input, and whatever reads them must use
                    // exactly these strings.
                    hashMap.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kItemGuid", myJewelleryGuid);
                    hashMap.put("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kIsHidden", Boolean.valueOf(z));
                    Data inputData = new Data.Builder().putAll(hashMap).build();
                    // The tag lets every hidden-status request be observed or cancelled together.
                    // The constraints come from `UploadScheduler`, so the work waits until they
                    // are met.
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MyCollectionAuthCardChangeHiddenStatusWorker.class).addTag("change_hidden_status_for_auth_card").setConstraints(UploadScheduler.INSTANCE.getConstraints()).setInputData(inputData).build();
                    Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequestBuilde\u2026ata)\n            .build()");
                    // The unique name is per item guid and uses REPLACE. Tapping the same card
                    // twice before the first request runs leaves only the latest value, e.g. true
                    // then false keeps false. Requests for different cards do not replace each
                    // other.
                    WorkManager.getInstance(context).beginUniqueWork("change_hidden_status_for_auth_card_".concat(myJewelleryGuid), ExistingWorkPolicy.REPLACE, workRequest).enqueue();
                    return;
                }
                return;
        }
    }
}
