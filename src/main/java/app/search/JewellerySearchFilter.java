/*
 * Carries jewellery search settings, seven string filters, three flags and a text query, between
 * components as a Parcelable. writeToParcel writes them in declaration order and CREATOR rebuilds
 * them, so the two must keep the same order. The no-argument constructor gives a filter with
 * nothing selected.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import parcels.ParcelCreatorFactory;

import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class JewellerySearchFilter implements Parcelable
{
 	/**
 	 * Fields are public and mutable; the default constructor leaves the six filter strings before
 	 * sortByDirection null.
 	 */
 	public String jewelleryType;
 	public String anyGemstone;
 	public String leadGemstone;
 	public String collection;
 	public String metal;
 	public String origin;
 	public String sortByDirection;
 	public boolean showHidden;
 	public boolean includeAccentStones;
	public boolean includeOutOfStock;
	public String query;

    @Override
	public final void writeToParcel(@NonNull Parcel out, int flags) {
 		out.writeString(jewelleryType);
 		out.writeString(anyGemstone);
 		out.writeString(leadGemstone);
 		out.writeString(collection);
 		out.writeString(metal);
 		out.writeString(origin);
 		out.writeString(sortByDirection);
 		// Booleans go through writeInt, 1 for true and 0 for false.
 		out.writeInt(showHidden ? 1 : 0);
 		out.writeInt(includeAccentStones ? 1 : 0);
		out.writeInt(includeOutOfStock ? 1 : 0);
 		out.writeString(query);
	}

	@Override
	public final int describeContents() {
 		return 0;
	}

	@NonNull
	@Override
	public final String toString() {
 		// includeOutOfStock is not part of the text.
 		return "jewelleryType = " + jewelleryType + ", anyGemstone = " + anyGemstone + ", " +
 				"leadGemstone = " + leadGemstone + ", collection = " + collection + ", " +
 				"metal = " + metal + ", origin = " + origin + ", sortByDirection = " + sortByDirection + ", " +
 				"showHidden = " + showHidden + ", includeAccentStones = " + includeAccentStones +
 				", query = " + query;
	}

	/**
	 * The argument 22 is passed to ParcelCreatorFactory; the reader it builds must consume fields
	 * in the order writeToParcel writes them.
	 */
	public static final Creator<JewellerySearchFilter> CREATOR = new ParcelCreatorFactory(22);

	public JewellerySearchFilter(
			String jewelleryType, String anyGemstone, String leadGemstone, String collection,
			String metal, String origin, @NonNull String sortByDirection, boolean showHidden,
			boolean includeAccentStones, boolean includeOutOfStock, @NonNull String query)
	{
		// Only sortByDirection and query are checked; the other strings may be null.
		Intrinsics.checkNotNullParameter(sortByDirection, "sortByDirection");
		Intrinsics.checkNotNullParameter(query, "query");
		this.jewelleryType = jewelleryType;
		this.anyGemstone = anyGemstone;
		this.leadGemstone = leadGemstone;
		this.collection = collection;
		this.metal = metal;
		this.origin = origin;
		this.sortByDirection = sortByDirection;
		this.showHidden = showHidden;
		this.includeAccentStones = includeAccentStones;
		this.includeOutOfStock = includeOutOfStock;
		this.query = query;
	}

	/**
	 * MyJewelleryUser.showHiddenAuthCards is read once here as a boolean, so later changes to it
	 * do not affect filters already built.
	 */
	@SuppressWarnings("WeakerAccess")
	public JewellerySearchFilter() {
 		// Defaults: no filters, descending sort, empty query, both include flags false, and
 		// showHidden taken from MyJewelleryUser.
 		this(null, null, null, null, null, null, "DESC", MyJewelleryUser.showHiddenAuthCards, false, false, "");
	}
}
