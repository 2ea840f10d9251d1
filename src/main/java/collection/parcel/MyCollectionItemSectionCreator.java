/*
 * Rebuilds a MyCollectionItemSection from a Parcel in the order writeToParcel wrote it: title,
 * item count, then that many Parcelable items. It also supplies typed arrays for the Parcelable
 * machinery.
 */
package collection.parcel;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class MyCollectionItemSectionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        int readInt = parcel.readInt();
        // The stored count sizes the list and bounds the loop. A count of 0 returns the section
        // immediately with an empty list.
        ArrayList arrayList = new ArrayList(readInt);
        int i = 0;
        while (true) {
            if (i == readInt) {
                // If readString() returned null, the constructor's not-null check throws a
                // NullPointerException here.
                return new MyCollectionItemSection(readString, arrayList);
            }
            // Items are loaded with this class's class loader, so their classes must be visible to
            // it.
            arrayList.add(parcel.readParcelable(MyCollectionItemSection.class.getClassLoader()));
            i++;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new MyCollectionItemSection[size];
    }
}
