/*
 * Builds objects from a Parcel and allocates typed arrays for one of many Parcelable types,
 * picking the type from an integer fixed at construction. One creator instance is needed per type,
 * each built with that type's number. createFromParcel and newArray use the same numbering, so a
 * given instance always creates objects and arrays of the same type.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.j_2;
import androidx.appcompat.widget.m_2;
import androidx.appcompat.widget.u0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.z0_2;
import androidx.recyclerview.widget.q2_2;
import androidx.recyclerview.widget.r2_2;
import androidx.recyclerview.widget.t0_2;
import androidx.versionedparcelable.ParcelImpl;

import r1.o_2;

import w0.l_2;

import w1.i_2;
import w1.j0_2;
import w1.k0_2;
import w1.u_2;

import w4.k_2;

// Parcelable creator shared by several types; the field a selects which one.
public final class a_2 implements Parcelable.Creator {
    /**
     * Type selector set once by the constructor and read by both methods: 0 to 28 each map to one
     * explicit case, and every other value falls to the default branch.
     */
    public final int a;

    /**
     * The number passed here must match the case used for the type; a wrong number reads the
     * parcel with another type's constructor.
     */
    public a_2(int i) {
        this.a = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case hands the whole parcel to the chosen type, which must read fields in the order
        // they were written; this switch only routes and does not touch the parcel itself except
        // in cases 1 and 3.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // Reads a platform MediaDescription with its own creator first, then converts it
                // with MediaDescriptionCompat.a instead of reading fields directly.
                return MediaDescriptionCompat.a(MediaDescription.CREATOR.createFromParcel(parcel));
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // Reads an int and then a float, in that order, so the writer must have written
                // them the same way; Java evaluates the arguments left to right.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new b.e_2(parcel);
            case 5:
                return new androidx.activity.result.a_2(parcel);
            case 6:
                return new j_2(parcel);
            case 7:
                return new m_2(parcel);
            case 8:
                return new u0_2(parcel);
            case 9:
                return new l_2(parcel);
            case 10:
                return new androidx.fragment.app.b_2(parcel);
            case 11:
                return new androidx.fragment.app.c_2(parcel);
            case 12:
                return new n0_2(parcel);
            case 13:
                return new androidx.fragment.app.u0_2(parcel);
            case 14:
                return new z0_2(parcel);
            case 15:
                return new o_2(parcel);
            case 16:
                return new w1.c_2(parcel);
            case 17:
                return new w1.f_2(parcel);
            case 18:
                return new i_2(parcel);
            case 19:
                return new w1.l_2(parcel);
            case 20:
                return new u_2(parcel);
            case 21:
                return new j0_2(parcel);
            case 22:
                return new k0_2(parcel);
            case 23:
                return new t0_2(parcel);
            case 24:
                return new q2_2(parcel);
            case 25:
                return new r2_2(parcel);
            case 26:
                return new ParcelImpl(parcel);
            case 27:
                return new w4.l_2(parcel);
            case 28:
                return new k_2(parcel);
            // Any selector outside 0 to 28, including negatives, lands here, so an unexpected
            // number yields a k5.b_2 rather than an error.
            default:
                return new k5.b_2(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Mirrors the createFromParcel switch case by case; if one switch gains a case the other
        // needs the same number, or arrays and elements would have different types.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new b.e_2[i];
            case 5:
                return new androidx.activity.result.a_2[i];
            case 6:
                return new j_2[i];
            case 7:
                return new m_2[i];
            case 8:
                return new u0_2[i];
            case 9:
                return new l_2[i];
            case 10:
                return new androidx.fragment.app.b_2[i];
            case 11:
                return new androidx.fragment.app.c_2[i];
            case 12:
                return new n0_2[i];
            case 13:
                return new androidx.fragment.app.u0_2[i];
            case 14:
                return new z0_2[i];
            case 15:
                return new o_2[i];
            case 16:
                return new w1.c_2[i];
            case 17:
                return new w1.f_2[i];
            case 18:
                return new i_2[i];
            case 19:
                return new w1.l_2[i];
            case 20:
                return new u_2[i];
            case 21:
                return new j0_2[i];
            case 22:
                return new k0_2[i];
            case 23:
                return new t0_2[i];
            case 24:
                return new q2_2[i];
            case 25:
                return new r2_2[i];
            case 26:
                return new ParcelImpl[i];
            case 27:
                return new w4.l_2[i];
            case 28:
                return new k_2[i];
            // Same fallback as createFromParcel, keeping element and array types aligned for
            // unknown selectors.
            default:
                return new k5.b_2[i];
        }
    }
}
