package finder;

import com.google.zxing.oned.OneDReader;

/**
 * Shared scratch arrays for subclasses. Each length is fixed here and the references never change,
 * though the contents can.
 */
public abstract class ScanStateBase extends OneDReader {

	public final int[] counts = new int[4];
	
	public final int[] histogram = new int[8];
	public final float centers[] = new float[4];
	public final float weights[] = new float[4];
	/**
	 * This is half the histogram length, so 4 entries. histogram is declared above, so it is
	 * already set when this initializer runs.
	 */
	public final int leftCounts[] = new int[histogram.length >> 1];
	public final int rightCounts[] = new int[histogram.length >> 1];

	/**
	 * Decrements the entry of destination at the index where source holds its smallest value.
	 */
	public static void decrementMinimum(float[] source, int[] destination) {
		int minIndex = 0;
		float minimum = source[0];
		// Only the first destination.length entries of source are read, and index 0 always is. The
		// comparison is strict, so on a tie the lowest index is decremented.
		for (int i = 1; i < destination.length; i++) {
			float value = source[i];
			if (value < minimum) {
				minIndex = i;
				minimum = value;
			}
		}
		destination[minIndex]--;
	}

	/**
	 * Increments the entry of destination at the index where source holds its largest value.
	 */
	public static void incrementMaximum(float[] source, int[] destination) {
		int maxIndex = 0;
		float maximum = source[0];
		// The comparison is strict, so on a tie the lowest index is incremented.
		for (int i = 1; i < destination.length; i++) {
			float value = source[i];
			if (value > maximum) {
				maxIndex = i;
				maximum = value;
			}
		}
		destination[maxIndex]++;
	}

	/**
	 * Accepts the counts when the first two make up between 19/24 and 25/28 of the
	 * total and the largest count is less than ten times the smallest.
	 */
	public static boolean isValidRatio(int[] counts) {
		// Example: {4, 4, 1, 1} gives 8/10 = 0.8, inside the range, and 4 < 1 * 10, so it is
		// accepted. All zeros give 0/0, which is NaN and fails the range test.
		int total = counts[0] + counts[1];
		float ratio = (float) total / (counts[2] + total + counts[3]);
		if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
			int min = Integer.MAX_VALUE;
			int max = Integer.MIN_VALUE;
			// The min and max scan every entry, although the ratio uses only the first four.
			for (int value : counts) {
				if (value > max) {
					max = value;
				}
				if (value < min) {
					min = value;
				}
			}
			if (max < min * 10) {
				return true;
			}
		}
		return false;
	}

}
