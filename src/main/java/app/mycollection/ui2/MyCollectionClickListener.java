/*
 * Handles two clicks on the notes screen, chosen by clickKind. Kind 0 opens the add-media menu
 * anchored at the clicked view, and any other kind saves the typed notes. Saving writes the text
 * into the active card's extended info, launches a local save on the view model, and schedules a
 * one-time MyCollectionAuthCardNotesWorker keyed by the card's lookup token. Nothing happens when
 * no card is active or the card has no extended info.
 */
package app.mycollection.ui2;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardNotesWorker;
import app.mycollection.background.UploadScheduler;
import app.mycollection.coroutines.MyCollectionViewModel;
import app.mycollection.coroutines.SaveLargeItem;
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import androidx.lifecycle.ViewModelKt;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.HashMap;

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
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                owner.showAddMediaMenu(view);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                MyCollectionAuthCard authCard = (MyCollectionAuthCard) owner.getViewModel().activeViewLiveData.getValue();
                if (authCard != null) {
                    MyCollectionItemLarge extendedInfo = authCard.extendedInfo;
                    if (extendedInfo != null) {
                        Editable text = owner.getViewBinding().input.getText();
                        String notes;
                        // When the field's text is null, an empty string is saved rather than the
                        // save being skipped.
                        if (text == null || (notes = text.toString()) == null) {
                            notes = "";
                        }
                        // The card's extended info object is changed in place, and that same
                        // object is passed to SaveLargeItem.
                        extendedInfo.setMyNotes(notes);
                        MyCollectionViewModel viewModel = owner.getViewModel();
                        Context context = owner.requireContext();
                        String lookupToken = authCard.basicInfo.getLookupToken();
                        viewModel.getClass();
                        // A null lookup token throws here. By then the notes are already set in
                        // memory, but neither the save nor the worker has started.
                        Intrinsics.checkNotNullParameter(lookupToken, "lookupToken");
                        // launch returns at once, so the work request below is enqueued without
                        // waiting for this save to finish.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SaveLargeItem(viewModel, extendedInfo, context).invoke(c));
                        Constraints logger = UploadScheduler.INSTANCE.getConstraints();
                        HashMap map = new HashMap();
                        // The token is passed to the worker as input data under this key, and it
                        // is also used as the work tag.
                        map.put("cx.amber.gemporia.myjewellery.data.workers.MyJewelleryAuthCardNotesWorker.bkLookupToken", lookupToken);
                        Data data = new Data.Builder().putAll(map).build();
                        WorkRequest request = new OneTimeWorkRequest.Builder(MyCollectionAuthCardNotesWorker.class).addTag(lookupToken).setConstraints(logger).setInputData(data).build();
                        Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026\n                .build()");
                        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) request;
                        // The work is unique, named myj_notes- plus the token, with REPLACE.
                        // Saving twice for token abc cancels any pending myj_notes-abc request and
                        // keeps only the newest.
                        WorkManager.getInstance(context).beginUniqueWork("myj_notes-".concat(lookupToken), ExistingWorkPolicy.REPLACE, workRequest).enqueue();
                    }
                }
                return;
            }
        }
    }
}
