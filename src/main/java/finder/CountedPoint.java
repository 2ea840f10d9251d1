package finder;

/**
 * Equality is inherited from Point2, so count and pattern play no part in equals or hashCode.
 * count starts at 0 and is the only mutable field.
 */
public final class CountedPoint extends Point2 {

	/**
	 * A counter attached to this point.
	 */
	public int count;

	/**
	 * The {@link FinderPattern} this point belongs to.
	 */
	public final FinderPattern pattern;

	/**
	 * Initializes a new instance of a {@link CountedPoint} using the specified parameters.
	 * 
	 * @param x The x component of the position.
	 * @param y The y component of the position.
	 * @param pattern The {@link FinderPattern} this point belongs to.
	 */
	public CountedPoint(final int x, final int y, final FinderPattern pattern) {
		super(x, y);
		this.pattern = pattern;
	}

}
