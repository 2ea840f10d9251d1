/*
 * Value object for one search suggestion: a jewellery id, a lookup token, an image URL, a title
 * and a product code. The constructor rejects null strings through Intrinsics checks, and equals,
 * hashCode and toString all cover the five fields.
 */
package app.search;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestion
{
    public final int myJewelleryId;
    @NonNull
    public final String lookupToken;
    @NonNull
    public final String imageUrl;
    @NonNull
    public final String title;
    @NonNull
    public final String productCode;

    /**
     * Parameters come in a different order from the fields: myJewelleryId is fourth, after title.
     */
    public SearchSuggestion(@NonNull String lookupToken, @NonNull String imageUrl, @NonNull String title, int myJewelleryId,
                              @NonNull String productCode) {
        Intrinsics.checkNotNullParameter(lookupToken, "lookupToken");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        this.myJewelleryId = myJewelleryId;
        this.lookupToken = lookupToken;
        this.imageUrl = imageUrl;
        this.title = title;
        this.productCode = productCode;
    }

	/**
	 * Returns a string representation of the object.
	 */
	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public final String toString() {
		// The text starts with MyJewellerySearchSuggestion, not the class name.
		return new StringBuilder() .append("MyJewellerySearchSuggestion(myJewelleryId=")
				.append(myJewelleryId)
				.append(", lookupToken=")
				.append(lookupToken)
				.append(", imageUrl=")
				.append(imageUrl)
				.append(", title=")
				.append(title)
				.append(", productCode=")
				.append(productCode)
				.append(")")
				.toString();
	}

	@Override
	public final int hashCode()
	{
		// Starts from the id and folds in each string with factor 31; with id 2 the first step
		// gives 62 plus the token's hash.
		int result = myJewelleryId;
		result = 31 * result + lookupToken.hashCode();
		result = 31 * result + imageUrl.hashCode();
		result = 31 * result + title.hashCode();
		result = 31 * result + productCode.hashCode();
		return result;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other) return true;
		if (!(other instanceof SearchSuggestion)) return false;

		SearchSuggestion that = (SearchSuggestion) other;

		// The int id is compared directly; areEqual then compares each string by value with
		// equals.
		if (myJewelleryId != that.myJewelleryId) return false;
		if (!Intrinsics.areEqual(lookupToken, that.lookupToken)) return false;
		if (!Intrinsics.areEqual(imageUrl, that.imageUrl)) return false;
		if (!Intrinsics.areEqual(title, that.title)) return false;
		//noinspection RedundantIfStatement
		if (!Intrinsics.areEqual(productCode, that.productCode)) return false;

		return true;
	}

}
