package app.decode;

import dc.j_2;

/**
 * Histogram has 32 bins; the buffer starts as the shared empty array.
 */
public final class ThresholdDecoder extends dc.b_2 {

  public static final byte[] EMPTY_BYTES = new byte[0];

  public lc.b_2 sink;
  public byte[] buffer;
  public final int[] histogram;

  public ThresholdDecoder(dc.h_2 source) {
    super(source);
    buffer = EMPTY_BYTES;
    histogram = new int[32];
  }

  /**
   * Picks a threshold between the two most significant peaks of the histogram.
   * The first peak is the highest bin; the second one favours bins far away from it.
   * The threshold is the deepest valley between both peaks.
   *
   * @param histogram the bin counts
   * @return the chosen bin index multiplied by 8
   */
  public static int findThresholdBin(int[] histogram)
      throws j_2 {
    int numBins = histogram.length;
    int i = 0;
    int cMax = 0;     // count of the highest bin
    int maxValue = 0; // largest bin count
    int iMax = 0;     // index of the highest bin

    // Ties keep the lowest index, since only a strictly larger count replaces cMax.
    for (int bin = 0; bin < numBins; bin++) {
      int c = histogram[bin];
      if (c > cMax) {
        iMax = bin;
        cMax = c;
      }

      if (c > maxValue) {
        maxValue = c;
      }
    }

    // Find the second peak, weighting each bin by its squared distance to the first peak.
    int iPeak = 0;
    int scoreMax = 0;
    for (; i < numBins; i++) {
      int distance = i - iMax;
      // The first peak is at distance zero, so it always scores 0 and is never picked here.
      int score = histogram[i] * distance * distance;
      if (score > scoreMax) {
        iPeak = i;
        scoreMax = score;
      }
    }

    // Make iMax the higher of the two peak indices.
    if (iMax <= iPeak) {
      int swap = iMax;
      iMax = iPeak;
      iPeak = swap;
    }

    // Peaks too close together.
    if (iMax - iPeak <= numBins / 16) {
      // With 32 bins the peaks must be at least 3 bins apart (32 / 16 = 2); an all-zero histogram
      // also ends here.
      throw j_2.y;
    }

    // Find the deepest valley between the two peaks.
    int bin = iMax - 1;
    int bestValley = bin;
    int bestValleyScore = -1;
    for (; bin > iPeak; bin--) {
      int fromLow = bin - iPeak;
      // Favours low bins near the lower peak, whose distance counts squared, over nearness to the
      // upper one.
      int score = fromLow * fromLow * (iMax - bin) * (maxValue - histogram[bin]);
      if (score > bestValleyScore) {
        bestValley = bin;
        bestValleyScore = score;
      }
    }

    // Bin 12 gives 96.
    return (bestValley << 3);
  }
  
}
