/*
 * Handles a press in one of three dialogs, picked by dialogKind, and casts owner and item to the
 * types that kind expects. Kind 0 uploads an attachment from the media viewer, kind 1 fetches a
 * share token for a collection item, and any other kind applies a filter choice. Both coroutine
 * branches launch their work and then dismiss the dialog at once, without waiting for the work to
 * finish.
 */
package app.mycollection.ui2;

import android.content.DialogInterface;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;
import app.mycollection.coroutines.CollectionViewModel;
import app.mycollection.coroutines.FetchShareToken;
import app.mycollection.coroutines.MyCollectionViewModel;
import app.mycollection.coroutines.UploadAttachment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class MediaDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and fixes which runtime types owner and item must have; a
     * mismatch fails with ClassCastException.
     */
    public final int dialogKind;
    public final Object owner;
    public final Object item;

    public MediaDialogClickListener(Object owner, int dialogKind, Object item) {
        this.dialogKind = dialogKind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int dialogKind = this.dialogKind;
        Object item = this.item;
        Object owner = this.owner;
        switch (dialogKind) {
            case 0:
                ActivityMyCollectionMediaViewer viewer = (ActivityMyCollectionMediaViewer) owner;
                MyCollectionAttachment attachment = (MyCollectionAttachment) item;
                Intrinsics.checkNotNullParameter(viewer, "this$0");
                Intrinsics.checkNotNullParameter(attachment, "$attachment");
                CollectionViewModel collectionViewModel = viewer.getCollectionViewModel();
                collectionViewModel.getClass();
                // A fresh scope is built over the IO dispatcher on every click, so the upload job
                // belongs to no lifecycle here and nothing in this class cancels it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new UploadAttachment(collectionViewModel, attachment, viewer).invoke(c));
                dialog.dismiss();
                return;
            case 1:
                FrontPageCardFragment fragment = (FrontPageCardFragment) owner;
                MyCollectionItemSmall small = (MyCollectionItemSmall) item;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(small, "$item");
                MyCollectionViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                // The view model's context is added after IO, so any of its elements with the same
                // key, such as a dispatcher or job, take precedence over IO's.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(viewModel.getCoroutineContext())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new FetchShareToken(viewModel, small).invoke(c));
                dialog.dismiss();
                return;
            default:
                FilterOptionViewHolder holder = (FilterOptionViewHolder) owner;
                ArrayList sanitizedOptions = (ArrayList) item;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(sanitizedOptions, "$sanitizedOpts");
                // which is used as an index into the sanitized options, so the list must hold the
                // dialog's rows in the same order, and a value outside it throws
                // IndexOutOfBoundsException. Visibility 0 on the next line is View.VISIBLE, which
                // shows the remove button once a choice is applied.
                holder.applySelection((String) sanitizedOptions.get(which));
                ((ImageButton) holder.binding.removeButton).setVisibility(0);
                dialog.dismiss();
                return;
        }
    }
}
