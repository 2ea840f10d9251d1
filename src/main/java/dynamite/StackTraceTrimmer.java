/*
 * The single-argument constructor picks mode 0, so it always takes the run-collapsing path. In
 * that path limit caps how many copies of a repeated run survive. limit also serves as the merge
 * depth for copied events and as the reported local version.
 */
package dynamite;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import broadcast.Broadcaster;
import broadcast.EventTransformer;
import review.ReviewEvent;
import trim.TraceTrimStrategy;

/**
 * Trims stack traces either to their head and tail frames (mode 2) or by collapsing repeated
 * runs of frames, and reports a fixed local version.
 */
public final class StackTraceTrimmer implements VersionSource, EventTransformer, TraceTrimStrategy {
	public final int mode;
	public final int limit;

	public StackTraceTrimmer(int limit) {
		this.mode = 0;
		this.limit = limit;
	}

	public StackTraceTrimmer(final int i, final int i2) {
		this.mode = i2;
		this.limit = i;
	}

	private static ReviewEvent copyEvent(final ReviewEvent error, final int mergeMode, final int maxMergeDepth) {

		int p = Broadcaster.flags;
		if (error == null) {
			return null;
		}
		// Null input gives null; null lists become empty lists and non-null ones are copied, so
		// the new event shares no list with the original.
		return ReviewEvent.create(error.kind, mergeMode, maxMergeDepth, error.firstValue, error.secondValue, error.firstList != null ? new ArrayList<>(error.firstList) : new ArrayList<>(), error.secondList != null ? new ArrayList<>(error.secondList) : new ArrayList<>());
	}

	@Override
	public ReviewEvent transform(final ReviewEvent p) {
		return copyEvent(p, 6, this.limit);
	}

	@Override
	public StackTraceElement[] trimStackTrace(final StackTraceElement[] array) {
		int mergeMode = this.mode;
		int validationErrorMergeMode = this.limit;
		switch (mergeMode) {
			case (2): {
				if (array.length > validationErrorMergeMode) {
					// Example: limit 5 with 10 frames gives firstPart 2 and lastPart 3, so the
					// result holds frames 0, 1, 2 and then 8, 9.
					final int firstPart = validationErrorMergeMode / 2;
					final int lastPart = validationErrorMergeMode - firstPart;
					final StackTraceElement[] array2 = new StackTraceElement[validationErrorMergeMode];
					System.arraycopy(array, 0, array2, 0, lastPart);
					System.arraycopy(array, array.length - firstPart, array2, lastPart, firstPart);
					return array2;
				}
				return array;
			}
			default: {
				final HashMap<StackTraceElement, Integer> seen = new HashMap<>();
				final StackTraceElement[] result = new StackTraceElement[array.length];
				int length = 0;
				int repeatCount = 1;
				final StackTraceElement[] before = array;
				int index = 0;
				while (index < array.length) {
					final int current = index;
					final StackTraceElement frame = before[index];
					final Integer seenIndex = seen.get(frame);
					if (seenIndex == null) {
						result[length] = array[index];
						++length;
						repeatCount = 1;
					} else {
						final int seenIndex2 = seenIndex;
						// A frame last seen at seenIndex suggests a run of length index -
						// seenIndex; it counts as a repeat only if the next sliceLength frames
						// match that earlier slice frame by frame.
						final int sliceLength = index - seenIndex2;
						boolean sameRun = true;
						Label_0180:
						{
							if (index + sliceLength <= array.length) {
								for (int offset = 0; offset < sliceLength; ++offset) {
									if (!array[seenIndex2 + offset].equals(array[index + offset])) {
										sameRun = false;
										break Label_0180;
									}
								}
							} else {
								sameRun = false;
							}
						}
						if (sameRun) {
							// Example with frames A B A B A B: limit 1 keeps A B, and limit 2
							// keeps A B A B, since repeatCount counts the first copy as 1.
							if (repeatCount < validationErrorMergeMode) {
								final int run = index - seenIndex.intValue();
								System.arraycopy(array, index, result, length, run);
								length += run;
								++repeatCount;
							}
							// Skips the rest of the matched slice, whether it was copied or
							// dropped; together with the loop's ++index this lands just past the
							// slice.
							index = index + (sliceLength - 1);
						} else {
							result[length] = array[index];
							++length;
							repeatCount = 1;
						}
					}
					// Records where this iteration began, not the skipped-to index, so the next
					// match measures its run from the start of the last slice.
					seen.put(frame, current);
					++index;
				}
				final StackTraceElement[] temp = new StackTraceElement[length];
				System.arraycopy(result, 0, temp, 0, length);
				// When nothing was removed, the original array is returned instead of the copy.
				if (length >= array.length) {
					return array;
				}
				return temp;
			}
		}
	}

	@Override
	public int getLocalVersion(final Context context, final String moduleId) {
		// Reports limit as the local version; the remote version is always 0.
		return this.limit;
	}

	@Override
	public int getRemoteVersion(final Context context, final String moduleId, final boolean forceRefresh) {
		return 0;
	}
}
