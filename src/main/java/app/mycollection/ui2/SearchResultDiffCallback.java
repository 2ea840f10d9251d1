/*
 * Tells DiffUtil how to match and compare entries in four kinds of list, chosen by comparisonKind:
 * result sections, attachments, product reviews and searchable items. areItemsTheSame decides
 * identity, and DiffUtil asks areContentsTheSame only for pairs it has already matched. A matched
 * pair with equal contents gets no change notification. Kinds 1 and 2 match on a file name and
 * always treat matched entries as unchanged.
 */
package app.mycollection.ui2;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;
import collection.parcel.MyCollectionItemSection;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SearchResultDiffCallback extends DiffUtil.ItemCallback {
    /**
     * 0 means sections, 1 attachments, 2 product reviews, and anything else searchable items. The
     * value also fixes the runtime type both arguments are cast to.
     */
    public final int comparisonKind;

    public SearchResultDiffCallback(int comparisonKind) {
        super();
        this.comparisonKind = comparisonKind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        int comparisonKind = this.comparisonKind;
        boolean same = false;
        switch (comparisonKind) {
            case 0:
                MyCollectionItemSection oldSection = (MyCollectionItemSection) oldItem;
                MyCollectionItemSection newSection = (MyCollectionItemSection) newItem;
                // Section contents count as equal whenever the item counts match, so changes
                // inside a section whose size stays the same produce no change notification.
                return oldSection.items.size() == newSection.items.size() ? true : same;
            case 1:
                MyCollectionAttachment oldAttachment = (MyCollectionAttachment) oldItem;
                MyCollectionAttachment newAttachment = (MyCollectionAttachment) newItem;
                // Matched attachments always count as unchanged, so a new attachment with the same
                // local file name never triggers a rebind.
                return true;
            case 2:
                MyCollectionProductReview2 oldReview = (MyCollectionProductReview2) oldItem;
                MyCollectionProductReview2 newReview = (MyCollectionProductReview2) newItem;
                return true;
            default:
                MyCollectionItemSmallSearchable oldSearchable = (MyCollectionItemSmallSearchable) oldItem;
                MyCollectionItemSmallSearchable newSearchable = (MyCollectionItemSmallSearchable) newItem;
                // A searchable item counts as changed only when its hidden flag or its pending
                // share token differs; two null tokens count as equal.
                return oldSearchable.isHidden() == newSearchable.isHidden() && Intrinsics.areEqual(oldSearchable.getShareByMePendingToken(), newSearchable.getShareByMePendingToken()) ? true : same;
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        boolean same = false;
        switch (comparisonKind) {
            case 0:
                MyCollectionItemSection oldSection = (MyCollectionItemSection) oldItem;
                MyCollectionItemSection newSection = (MyCollectionItemSection) newItem;
                // Sections match when the title, the size and the first lookup token are all
                // equal. Two Rings sections of 3 items whose first items share a token match,
                // while sizes 3 and 4 do not. Two empty sections with the same title match,
                // because both first tokens are null.
                if (Intrinsics.areEqual(oldSection.title, newSection.title)) {
                    List oldItems = oldSection.items;
                    int size = oldItems.size();
                    List newItems = newSection.items;
                    if (size == newItems.size()) {
                        MyCollectionItemSmallSearchable oldSearchable = (MyCollectionItemSmallSearchable) CollectionsKt.firstOrNull(oldItems);
                        String oldLookupToken = oldSearchable != null ? oldSearchable.getLookupToken() : null;
                        MyCollectionItemSmallSearchable newSearchable = (MyCollectionItemSmallSearchable) CollectionsKt.firstOrNull(newItems);
                        if (Intrinsics.areEqual(oldLookupToken, newSearchable != null ? newSearchable.getLookupToken() : null)) {
                            same = true;
                        }
                    }
                }
                return same;
            case 1:
                MyCollectionAttachment oldAttachment = (MyCollectionAttachment) oldItem;
                MyCollectionAttachment newAttachment = (MyCollectionAttachment) newItem;
                // Attachments are identified by local file name, and two null names match each
                // other.
                return Intrinsics.areEqual(oldAttachment.getLocalFilename(), newAttachment.getLocalFilename());
            case 2:
                MyCollectionProductReview2 oldReview = (MyCollectionProductReview2) oldItem;
                MyCollectionProductReview2 newReview = (MyCollectionProductReview2) newItem;
                // Reviews are identified by file name alone.
                return Intrinsics.areEqual(oldReview.getFilename(), newReview.getFilename());
            default:
                MyCollectionItemSmallSearchable oldSearchable = (MyCollectionItemSmallSearchable) oldItem;
                MyCollectionItemSmallSearchable newSearchable = (MyCollectionItemSmallSearchable) newItem;
                // Searchable items are identified by their id alone.
                return oldSearchable.getMyJewelleryId() == newSearchable.getMyJewelleryId() ? true : same;
        }
    }
}
