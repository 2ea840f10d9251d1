package finder;

import com.google.zxing.ResultPoint;

/**
 * Equality and hashing use only key, so two patterns with the same key are equal whatever their
 * positions or module sizes.
 */
public final class FinderPattern {

	/**
	 * The key identifying this pattern; used for equality and hashing.
	 */
	public final int key;

	/**
	 * The start and end points of the pattern, both at centerY.
	 */
	public final ResultPoint[] centers;

	/**
	 * The module sizes given on construction.
	 */
	public final int[] moduleSizes;

	/**
	 * Initializes a new instance of a {@link FinderPattern} using the specified parameters.
	 * 
	 * @param key The key identifying the {@link FinderPattern}.
	 * @param startX The starting x position of the {@link FinderPattern}.
	 * @param endX The ending x position of the {@link FinderPattern}. 
	 * @param centerY The center y position of the {@link FinderPattern}.
	 * @param moduleSizes The module sizes of the {@link FinderPattern}.
	 */
	public FinderPattern(final int key, final int startX, final int endX, final int centerY, 
		final int[] moduleSizes) {
		this.key = key;
		// The caller's array is kept, not copied, so later changes to it show through this field.
		this.moduleSizes = moduleSizes;
		// Index 0 is the start point and index 1 the end point. Both share centerY.
		this.centers = new ResultPoint[]{
			new ResultPoint(startX, (float) centerY),
			new ResultPoint(endX, (float) centerY)};
	}

	/**
	 * Gets a {@link Boolean} value indicating whether or not the current {@link Object} 
	 * is considered equal to the specified parameter.
	 * 
	 * @param obj The other {@link Object} to compare for equality.
	 * @return true if the specified {@link Object} is equal to this {@link Object}; 
	 * Otherwise, false.
	 */
	@Override
	public final boolean equals(final Object obj) {
		return obj instanceof FinderPattern
			? this.key == ((FinderPattern) obj).key
			: false;
	}

	/**
	 * Gets a {@link Integer} value indicating the hash value for the current {@link Object}.
	 * 
	 * @return The hash code value for the current {@link Object}.
	 */
	@Override
	public final int hashCode() {
		return this.key;
	}

}
