/*
 * Holds one collection item as a Parcelable value whose fields carry Gson SerializedName keys.
 * Data goes into a Parcel through writeToParcel and comes back through Creator.createFromParcel.
 * Both handle the same seventeen values in the same order, so the two must change together. Every
 * field except isHidden is final, so setHidden is the only way to change state after construction.
 */
package cx.amber.gemporia.core.data.room.mycollection.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MyCollectionItemSmallSearchable implements Parcelable {

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<MyCollectionItemSmallSearchable> CREATOR = new Creator();

	/**
	 * This is the one JSON key that starts with a capital letter; the other sixteen keys match
	 * their field names.
	 */
	@SerializedName("Collection")
	private final String collection;

	@SerializedName("imageUrl")
	private final String imageUrl;

	@SerializedName("isOwnedByCustomer")
	private final boolean isOwnedByCustomer;

	@SerializedName("jewelleryType")
	private final String jewelleryType;

	@SerializedName("leadGemstone")
	private final String leadGemstone;

	@SerializedName("lookupToken")
	private final String lookupToken;

	@SerializedName("metal")
	private final String metal;

	@SerializedName("myJewelleryId")
	private final long myJewelleryId;

	@SerializedName("nextCustomerName")
	private final String nextCustomerName;

	@SerializedName("origin")
	private final String origin;

	@SerializedName("previousCustomerName")
	private final String previousCustomerName;

	@SerializedName("purchaseDateUtc")
	private final String purchaseDateUtc;

	@SerializedName("shareByMePendingToken")
	private final String shareByMePendingToken;

	@SerializedName("sharedByMeUtcDate")
	private final String sharedByMeUtcDate;

	@SerializedName("sharedWithMeUtcDate")
	private final String sharedWithMeUtcDate;

	@SerializedName("title")
	private final String title;

	/**
	 * This is the only non-final field, so an item's hidden flag can be flipped in place through
	 * setHidden after the item is built or unparcelled.
	 */
	@SerializedName("isHidden")
	private boolean isHidden;

	/**
	 * For callers that lack the descriptive fields: it delegates to the full constructor with
	 * empty strings for jewelleryType, leadGemstone, collection, metal and origin.
	 */
	public MyCollectionItemSmallSearchable(long myJewelleryId, String title, String imageUrl, String purchaseDateUtc, String previousCustomerName, String nextCustomerName, String sharedWithMeUtcDate, String sharedByMeUtcDate, boolean isHidden, String lookupToken, String shareByMePendingToken, boolean isOwnedByCustomer) {
		this(myJewelleryId, title, imageUrl, purchaseDateUtc, previousCustomerName, nextCustomerName, sharedWithMeUtcDate, sharedByMeUtcDate, isHidden, lookupToken, shareByMePendingToken, isOwnedByCustomer, "", "", "", "", "");
	}

	/**
	 * Only the eight strings named below go through Intrinsics.checkNotNullParameter. shareByMePendingToken and the five
	 * trailing descriptive fields are stored without that call.
	 */
	public MyCollectionItemSmallSearchable(long myJewelleryId, String title, String imageUrl, String purchaseDateUtc, String previousCustomerName, String nextCustomerName, String sharedWithMeUtcDate, String sharedByMeUtcDate, boolean isHidden, String lookupToken, String shareByMePendingToken, boolean isOwnedByCustomer, String jewelleryType, String leadGemstone, String collection, String metal, String origin) {
		// If Gson builds this object, it runs neither constructor, because neither takes no
		// arguments; so these checks and the empty-string defaults do not apply to such instances.
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
		Intrinsics.checkNotNullParameter(purchaseDateUtc, "purchaseDateUtc");
		Intrinsics.checkNotNullParameter(previousCustomerName, "previousCustomerName");
		Intrinsics.checkNotNullParameter(nextCustomerName, "nextCustomerName");
		Intrinsics.checkNotNullParameter(sharedWithMeUtcDate, "sharedWithMeUtcDate");
		Intrinsics.checkNotNullParameter(sharedByMeUtcDate, "sharedByMeUtcDate");
		Intrinsics.checkNotNullParameter(lookupToken, "lookupToken");
		this.myJewelleryId = myJewelleryId;
		this.title = title;
		this.imageUrl = imageUrl;
		this.purchaseDateUtc = purchaseDateUtc;
		this.previousCustomerName = previousCustomerName;
		this.nextCustomerName = nextCustomerName;
		this.sharedWithMeUtcDate = sharedWithMeUtcDate;
		this.sharedByMeUtcDate = sharedByMeUtcDate;
		this.isHidden = isHidden;
		this.lookupToken = lookupToken;
		this.shareByMePendingToken = shareByMePendingToken;
		this.isOwnedByCustomer = isOwnedByCustomer;
		this.jewelleryType = jewelleryType;
		this.leadGemstone = leadGemstone;
		this.collection = collection;
		this.metal = metal;
		this.origin = origin;
	}

	public static final class Creator implements Parcelable.Creator<MyCollectionItemSmallSearchable> {
		@Override // android.os.Parcelable.Creator
		public final MyCollectionItemSmallSearchable[] newArray(int size) {
			// Android uses this to size arrays of these items; the entries start as null.
			return new MyCollectionItemSmallSearchable[size];
		}

		@Override // android.os.Parcelable.Creator
		public final MyCollectionItemSmallSearchable createFromParcel(Parcel parcel) {
			// Values are read in writeToParcel's order: the id as a long, seven strings, the
			// hidden flag, two strings, the ownership flag, then five strings.
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Flags come back as ints, and any non-zero value means true; a null read for one of
			// the eight checked strings makes the constructor throw.
			return new MyCollectionItemSmallSearchable(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
		}
	}

	@Override // android.os.Parcelable
	public int describeContents() {
		// Returns zero because the written values include no file descriptors.
		return 0;
	}

	public final String getCollection() {
		return this.collection;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final String getJewelleryType() {
		return this.jewelleryType;
	}

	public final String getLeadGemstone() {
		return this.leadGemstone;
	}

	public final String getLookupToken() {
		return this.lookupToken;
	}

	public final String getMetal() {
		return this.metal;
	}

	public final long getMyJewelleryId() {
		return this.myJewelleryId;
	}

	public final String getNextCustomerName() {
		return this.nextCustomerName;
	}

	public final String getOrigin() {
		return this.origin;
	}

	public final String getPreviousCustomerName() {
		return this.previousCustomerName;
	}

	public final String getPurchaseDateUtc() {
		return this.purchaseDateUtc;
	}

	public final String getShareByMePendingToken() {
		return this.shareByMePendingToken;
	}

	public final String getSharedByMeUtcDate() {
		return this.sharedByMeUtcDate;
	}

	public final String getSharedWithMeUtcDate() {
		return this.sharedWithMeUtcDate;
	}

	public final String getTitle() {
		return this.title;
	}

	public final boolean isHidden() {
		return this.isHidden;
	}

	public final boolean isOwnedByCustomer() {
		return this.isOwnedByCustomer;
	}

	/**
	 * This changes only this object; a copy already written to a Parcel keeps the old flag.
	 */
	public final void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	@Override // android.os.Parcelable
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "out");
		parcel.writeLong(this.myJewelleryId);
		parcel.writeString(this.title);
		parcel.writeString(this.imageUrl);
		parcel.writeString(this.purchaseDateUtc);
		parcel.writeString(this.previousCustomerName);
		parcel.writeString(this.nextCustomerName);
		parcel.writeString(this.sharedWithMeUtcDate);
		parcel.writeString(this.sharedByMeUtcDate);
		// Booleans are written as the ints 1 or 0, which matches the non-zero test in
		// createFromParcel.
		parcel.writeInt(this.isHidden ? 1 : 0);
		parcel.writeString(this.lookupToken);
		parcel.writeString(this.shareByMePendingToken);
		parcel.writeInt(this.isOwnedByCustomer ? 1 : 0);
		parcel.writeString(this.jewelleryType);
		parcel.writeString(this.leadGemstone);
		parcel.writeString(this.collection);
		parcel.writeString(this.metal);
		// origin is the last value written; anything added must be appended at the same position
		// here and in createFromParcel.
		parcel.writeString(this.origin);
	}
}
