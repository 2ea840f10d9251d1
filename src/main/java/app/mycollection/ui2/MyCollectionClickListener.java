package app.mycollection.ui2;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import checks.Intrinsics;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardNotesWorker;
import app.mycollection.background.BackgroundLoggers;
import app.mycollection.coroutines.MyCollectionViewModel;
import app.mycollection.coroutines.SaveLargeItem;
import app.mycollection.dao.MyCollectionAuthCard;
import app.database.schema.ImageLoader;
import async.CastController;
import scopes.CoroutineScopes;
import app.reflect.KProperty;
import work.ProgressData;
import work.OneTimeWorkRequest;
import work.OneTimeWorkRequestBuilder;
import work.ServiceLogger;
import work.WorkPolicy;
import work.WorkRequest;

import java.util.HashMap;

/**
 * One click listener for the card-notes screen. A clickKind of 0 opens the add-media menu anchored
 * on the clicked view. Any other value saves the typed notes for the active card.
 */
public final class MyCollectionClickListener implements View.OnClickListener {
    public final int clickKind;
    public final CardNotesFragment owner;

    public MyCollectionClickListener(CardNotesFragment owner, int clickKind) {
        this.clickKind = clickKind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int clickKind = this.clickKind;
        CardNotesFragment owner = this.owner;
        switch (clickKind) {
            case 0: {
                KProperty[] properties = CardNotesFragment.properties;
                Intrinsics.checkNotNullParameter("this$0", owner);
                Intrinsics.checkNotNullExpressionValue("it", view);
                owner.showAddMediaMenu(view);
                return;
            }
            default: {
                KProperty[] properties = CardNotesFragment.properties;
                Intrinsics.checkNotNullParameter("this$0", owner);
                // The click does nothing when no auth card is active or the card has no extended
                // info.
                MyCollectionAuthCard authCard = (MyCollectionAuthCard) owner.getViewModel().activeViewLiveData.d();
                if (authCard != null) {
                    MyCollectionItemLarge extendedInfo = authCard.extendedInfo;
                    if (extendedInfo != null) {
                        Editable text = owner.getBinding().notes.getText();
                        String notes;
                        // Empty or null editor text is stored as an empty string, so the saved
                        // notes are cleared rather than kept.
                        if (text == null || (notes = text.toString()) == null) {
                            notes = "";
                        }
                        extendedInfo.setMyNotes(notes);
                        MyCollectionViewModel viewModel = owner.getViewModel();
                        Context context = owner.requireContext();
                        String lookupToken = authCard.basicInfo.getLookupToken();
                        viewModel.getClass();
                        Intrinsics.checkNotNullParameter("lookupToken", lookupToken);
                        // The local save and the queued worker below are started independently,
                        // and neither waits for the other.
                        CastController.launch(CoroutineScopes.viewModelScope(viewModel), null, new SaveLargeItem(viewModel, extendedInfo, context, null), 3);
                        ServiceLogger logger = BackgroundLoggers.logger;
                        HashMap map = new HashMap();
                        map.put("cx.amber.gemporia.myjewellery.data.workers.MyJewelleryAuthCardNotesWorker.bkLookupToken", lookupToken);
                        ProgressData data = new ProgressData(map);
                        ProgressData.validate(data);
                        // The lookup token is added as a tag, so jobs for one card can be found by
                        // that token.
                        WorkRequest request = ((OneTimeWorkRequestBuilder) ((OneTimeWorkRequestBuilder) ((OneTimeWorkRequestBuilder) new OneTimeWorkRequestBuilder(MyCollectionAuthCardNotesWorker.class).addTag(lookupToken)).withLogger(logger)).withInputData(data)).build();
                        Intrinsics.checkNotNullExpressionValue("OneTimeWorkRequestBuilde\u2026\n                .build()", request);
                        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) request;
                        // The unique name is "myj_notes-" plus the token, so token "AB12" gives
                        // "myj_notes-AB12". Under REPLACE, saving the same card again replaces its
                        // pending job instead of queueing a second one.
                        ImageLoader.getInstance(context).enqueueUniqueWork("myj_notes-".concat(lookupToken), WorkPolicy.REPLACE, workRequest).enqueue();
                    }
                }
                return;
            }
        }
    }
}
