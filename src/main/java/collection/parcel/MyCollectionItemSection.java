/*
 * A Parcelable section with a title and a list of items, for moving between Android components.
 * writeToParcel writes the title, then the item count, then each item as a Parcelable.
 * MyCollectionItemSectionCreator reads the fields back in exactly that order, so the two must
 * change together. equals, hashCode and toString cover both fields.
 */
package collection.parcel;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

public final class MyCollectionItemSection implements Parcelable {
    public static final Parcelable.Creator<MyCollectionItemSection> CREATOR = new MyCollectionItemSectionCreator();

    public final String title;

    /**
     * Every element must be Parcelable: writeToParcel casts each one and throws ClassCastException
     * otherwise. The list is not null-checked, but hashCode and writeToParcel both call methods on
     * it.
     */
    public final List items;

    public MyCollectionItemSection(String title, List items) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.items = items;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyCollectionItemSection)) {
            return false;
        }
        MyCollectionItemSection myCollectionItemSection = (MyCollectionItemSection) obj;
        if (!Intrinsics.areEqual(this.title, myCollectionItemSection.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, myCollectionItemSection.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as title.hashCode() * 31 + items.hashCode(). This is consistent with
        // equals, which compares the same two fields.
        return this.items.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MyCollectionItemSection(title=" + this.title + ", items=" + this.items + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.title);
        List list = this.items;
        // The count goes before the items, so the reader knows how many readParcelable calls to
        // make.
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            parcel.writeParcelable((Parcelable) it.next(), flags);
        }
    }
}
