/*
 * Parcelable holder of a media track's label, index and language tag, written as SafeParcel
 * fields; CREATOR is the shared SwitchingCreator with case 10.
 */
package app.cache;

import android.os.Parcel;
import android.os.Parcelable;

import creators.SwitchingCreator;
import parcels.ParcelWriter;
import safeparcel.SafeParcelBase;

public final class MediaTrackOption extends SafeParcelBase {
    public static final Parcelable.Creator<MediaTrackOption> CREATOR = new SwitchingCreator(10);
    public final String label;
    public final int index;
    public final String languageTag;

    public MediaTrackOption(String label, int index, String languageTag) {
        this.label = label;
        this.index = index;
        this.languageTag = languageTag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader closes the block opened here, so every field write, with ids 2, 3 and 4,
        // must stay between the two calls and match the ids the reader expects.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeInt(parcel, 3, this.index);
        ParcelWriter.writeString(parcel, 4, this.languageTag);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
