/*
 * Parcelable carrying three ints that ImagePickerStub reads for transaction code 4 and passes to
 * pickImage; CREATOR is the shared SwitchingCreator with case 9.
 */
package app.cache;

import android.os.Parcel;
import android.os.Parcelable;

import creators.SwitchingCreator;
import parcels.ParcelWriter;
import safeparcel.SafeParcelBase;

public final class PickerRequestParams extends SafeParcelBase {
    public static final Parcelable.Creator<PickerRequestParams> CREATOR = new SwitchingCreator(9);
    public final int first;
    public final int second;
    public final int third;

    public PickerRequestParams(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The ints go out in field order as ids 2, 3 and 4 inside one header block, which
        // finishHeader closes.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, this.first);
        ParcelWriter.writeInt(parcel, 3, this.second);
        ParcelWriter.writeInt(parcel, 4, this.third);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
