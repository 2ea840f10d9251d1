package finder;

/**
 * An immutable integer point. Equality compares x and y and accepts any subclass, so a
 * CountedPoint equals a Point2 at the same position.
 */
public class Point2 {

	/**
	 * The x component of an integer points x y position in a two-dimensional
	 * space of integers.
	 */
	public final int x;

	/**
	 * The y component of an integer points x y position in a two-dimensional
	 * space of integers.
	 */
	public final int y;

	/**
	 * Initializes a new instance of a {@link Point2} with the specified position.
	 * 
	 * @param x The x value of the integer position.
	 * @param y The y value of the integer position.  
	 */
	public Point2(final int x, final int y) {
		this.x = x;
		this.y = y;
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
		return obj instanceof Point2
			? this.x == ((Point2) obj).x && this.y == ((Point2) obj).y
			: false;
	}

	/**
	 * Gets a {@link Integer} value indicating the hash value for the current {@link Object}.
	 * 
	 * @return The hash code value for the current {@link Object}.
	 */
	@Override
	public final int hashCode() {
		// Swapped points such as (3, 4) and (4, 3) share a hash, and every point with x == y
		// hashes to 0.
		return this.x ^ this.y;
	}

	/**
	 * Gets a {@link String} value indicating the string value for the current {@link Object}.
	 * 
	 * @return The {@link String} value for the current {@link Object}.
	 */
	@Override
	public final String toString() {
		// For example, (3, 4) prints as 3(4).
		return this.x + "(" + this.y + ")";
	}

}
