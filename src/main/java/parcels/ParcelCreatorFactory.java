package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.JewellerySearchFilter;

/** Reads a JewellerySearchFilter back in the order its writeToParcel writes the fields. */
public final class ParcelCreatorFactory implements Parcelable.Creator<JewellerySearchFilter> {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public JewellerySearchFilter createFromParcel(Parcel in) {
        return new JewellerySearchFilter(in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0,
                in.readInt() != 0, in.readString());
    }

    @Override
    public JewellerySearchFilter[] newArray(int size) {
        return new JewellerySearchFilter[size];
    }
}
