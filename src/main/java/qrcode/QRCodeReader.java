package qrcode;

import dc.f_2;
import dc.j_2;
import dc.l_2;
import dc.n_2;
import dc.p_2;
import dc.q_2;

import ed.o_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.decode.e_2;
import app.decode.g_2;

import p.c_2;
import p.d_2;

import pc.b_2;

import r3.k_2;
import r3.p0_2;

/**
 * This implementation can detect and decode QR Codes in an image.
 */
public final class QRCodeReader implements l_2 {

	/**
	 * Shared zero-length array returned as the points of a pure-image result, since that path
	 * locates no finder patterns.
	 */
	public static final p_2[] EMPTY_POINTS = new p_2[0];

	/**
	 * One decoder is built per reader and reused by every call to c.
	 */
	public final b_2 decoder = new b_2(2);

	/**
	 * Decode a QR code in the given binary picture.
	 *
	 * @param image the picture holding the QR code to decode
	 * @param hints decoding hints that should be used to control the decoding, may be null
	 * @return the decoded QR code
	 * @throws j_2 thrown if a QR code cannot be found
	 * @throws f_2 thrown if a QR code cannot be correctly decoded
	 */
	@Override
	public final n_2 c(d_2 image, Map hints) throws f_2, j_2 {
		// Both branches must set decoderResult and points before the shared result-building code
		// below.
		e_2 decoderResult;
		p_2[] points;
		if (hints != null && hints.containsKey(dc.d_2.PURE_BARCODE)) {
			// Read a "pure" image: only an unrotated, unskewed code with some white border around it
			lc.b_2 matrix = image.g();
			int[] leftTopBlack = matrix.f();
			int[] rightBottomBlack = matrix.c();
			if (leftTopBlack == null || rightBottomBlack == null) {
				throw j_2.y;
			}

			float moduleSize;
			int imageLeft = leftTopBlack[0];
			int imageTop = leftTopBlack[1];

			// Make sure we have a pure black square at the top-left
			boolean inBlack = true;
			// Counts colour changes along the diagonal from the top-left black pixel. The fifth
			// change is the far edge of the 7-module finder pattern.
			int count = 0;
			int x = imageLeft;
			int y = imageTop;
			while (x < matrix.w && y < matrix.x) {
				if (inBlack != matrix.b(x, y)) {
					count++;
					if (count == 5) {
						break;
					}
					inBlack = !inBlack;
				}
				x++;
				y++;
			}

			// Running off the matrix means the finder pattern never closed.
			if (x == matrix.w || y == matrix.x) {
				throw j_2.y;
			}

			// We un-round, since we know the precise size of the square
			moduleSize = (x - imageLeft) / 7.0F;

			int left = leftTopBlack[0];
			int top = leftTopBlack[1];
			int right = rightBottomBlack[0];
			int bottom = rightBottomBlack[1];

			// Check aspect ratio
			if (left >= right || top >= bottom) {
				throw j_2.y;
			}
			// A code must be square, so unequal extents mean the bottom-right corner was misread.
			// The width is forced to the height.
			if (bottom - top != right - left) {
				// Special case, where bottom-right module wasn't black so we found something else in the last row
				// Assume it's a square, so use height as the width
				right = left + (bottom - top);
				if (right >= matrix.w) {
					throw j_2.y;
				}
			}

			// right and bottom are inclusive, hence +1. Example: left 10, right 109, module 4.0
			// gives 100 / 4 = 25 modules.
			int matrixWidth = Math.round((right - left + 1) / moduleSize);
			int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
			if (matrixWidth <= 0 || matrixHeight <= 0) {
				throw j_2.y;
			}
			if (matrixHeight != matrixWidth) {
				// Only possibly decode square regions
				throw j_2.y;
			}

			// Push in the "border" by half the module width so that we start
			// sampling in the middle of the module. Just in case the image is a
			// little off, this will help recover.
			int nudge = (int) (moduleSize / 2.0f);
			// Example: a module of 4.0 gives a nudge of 2, so sampling starts two pixels inside
			// each module.
			top += nudge;
			left += nudge;

			// But careful that this does not sample off the edge
			// "right" is the farthest-right valid pixel location -- right+1 is not necessarily
			// This is positive by how much the inner x loop below would be too large
			int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
			if (nudgedTooFarRight > 0) {
				if (nudgedTooFarRight > nudge) {
					// Neither way fits; abort
					throw j_2.y;
				}
				left -= nudgedTooFarRight;
			}
			// See logic above
			int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
			if (nudgedTooFarDown > 0) {
				if (nudgedTooFarDown > nudge) {
					// Neither way fits; abort
					throw j_2.y;
				}
				top -= nudgedTooFarDown;
			}

			// Now just read off the bits
			lc.b_2 bits = new lc.b_2(matrixWidth, matrixHeight);
			for (int i = 0; i < matrixHeight; i++) {
				int iOffset = top + (int) (i * moduleSize);
				for (int j = 0; j < matrixWidth; j++) {
					if (matrix.b(left + (int) (j * moduleSize), iOffset)) {
						bits.h(j, i);
					}
				}
			}
			decoderResult = decoder.e(bits, hints);
			// A pure read reports no points.
			points = EMPTY_POINTS;
		} else {
			lc.b_2 matrix = image.g();
			d_2 detector = new d_2(matrix, 14);
			q_2 resultPointCallback = hints == null ? null
					: (q_2) hints.get(dc.d_2.NEED_RESULT_POINT_CALLBACK);
			detector.y = resultPointCallback;
			lc.b_2 detectorImage = (lc.b_2) detector.x;

			c_2 finderPatternFinder = new c_2(detectorImage, resultPointCallback);
			boolean tryHarder = hints != null && hints.containsKey(dc.d_2.TRY_HARDER);
			int maxI = detectorImage.x;
			int maxJ = detectorImage.w;

			// Let's assume that the maximum version QR Code we support takes ~1/4 the height of the
			// image, and then account for the center being 3 modules in size. This gives the smallest
			// number of pixels the center could be, so skip this often. When trying harder, look for all
			// QR versions regardless of how dense they are.
			int iSkip = maxI * 3 / 388;
			if (iSkip < 3 || tryHarder) {
				iSkip = 3;
			}

			// We are looking for black/white/black modules in 1:1:3:1:1 ratio;
			// this tracks the number of such modules seen so far
			int[] stateCount = new int[5];
			boolean done = false;
			// The first scanned row is iSkip - 1, not row 0.
			for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
				// Get a row of black/white values
				stateCount[0] = 0;
				stateCount[1] = 0;
				stateCount[2] = 0;
				stateCount[3] = 0;
				stateCount[4] = 0;
				int currentState = 0;
				for (int j = 0; j < maxJ; j++) {
					if (detectorImage.b(j, i)) {
						// Black pixel
						if ((currentState & 1) == 1) { // Counting white pixels
							currentState++;
						}
						stateCount[currentState]++;
					} else { // White pixel
						if ((currentState & 1) == 0) { // Counting black pixels
							if (currentState == 4) { // A winner?
								// A white pixel in state 4 ends a black-white-black-white-black
								// run, which is then tested as a finder pattern.
								if (c_2.b(stateCount) && finderPatternFinder.c(i, j, stateCount)) {
									if (finderPatternFinder.a) {
										done = finderPatternFinder.d();
									} else {
										int rowSkip = 0;
										ArrayList<fd.c_2> possibleCenters = finderPatternFinder.c;
										fd.c_2 firstConfirmedCenter = null;
										for (fd.c_2 center : possibleCenters) {
											if (center.d >= 2) {
												if (firstConfirmedCenter == null) {
													firstConfirmedCenter = center;
												} else {
													// We have two confirmed centers
													// How far down can we skip before resuming looking for the next
													// pattern? In the worst case, only the difference between the
													// difference in the x / y coordinates of the two centers.
													// This is the case where you find top left last.
													finderPatternFinder.a = true;
													// Half the gap between the x distance and the y
													// distance of two confirmed centres is how far rows
													// can be skipped.
													rowSkip = (int) (Math.abs(firstConfirmedCenter.a - center.a) - Math.abs(firstConfirmedCenter.b - center.b)) / 2;
													break;
												}
											}
										}
										if (rowSkip > stateCount[2]) {
											// Advance to next black module
											i += rowSkip - stateCount[2] - 2;
											j = maxJ - 1;
										}
									}
									// Clear state to start looking again
									currentState = 0;
									stateCount[0] = 0;
									stateCount[1] = 0;
									stateCount[2] = 0;
									stateCount[3] = 0;
									stateCount[4] = 0;
									// After a hit, every other row is scanned.
									iSkip = 2;
								} else { // No, shift counts back by two
									// Not a pattern: the last black-white-black is kept as the
									// start of the next candidate, and the current white pixel
									// counts as 1.
									stateCount[0] = stateCount[2];
									stateCount[1] = stateCount[3];
									stateCount[2] = stateCount[4];
									stateCount[3] = 1;
									stateCount[4] = 0;
									currentState = 3;
								}
							} else {
								// A black run ended, so counting of the next white run starts.
								stateCount[++currentState]++;
							}
						} else { // Counting white pixels
							stateCount[currentState]++;
						}
					}
				}
				// A pattern touching the right edge never sees a closing white pixel, so it is
				// checked after the row.
				if (c_2.b(stateCount) && finderPatternFinder.c(i, maxJ, stateCount)) {
					iSkip = stateCount[0];
					if (finderPatternFinder.a) {
						// Found a third one
						done = finderPatternFinder.d();
					}
				}
			}

			ArrayList<fd.c_2> possibleCenters = finderPatternFinder.c;
			int size = possibleCenters.size();
			// Fewer than three candidate centres means no code.
			if (size < 3) { // Couldn't find enough finder patterns
				throw j_2.y;
			}

			/*
			 * It is possible that a code has been found in a larger picture. In this case, we need to
			 * make sure the center of a module isn't recognized as a finder pattern. One way to do this
			 * is to look for finder patterns of the highest module sizes, under the assumption that we
			 * found the correct code's pattern. Remove any pattern that even differs slightly in
			 * estimated module size to eliminate ambiguous centers with the same center point.
			 */
			if (size > 3) {
				// First, calculate average module size, and standard deviation of module size
				float totalModuleSize = 0.0F;
				float squareModuleSize= 0.0F;
				for (fd.c_2 possibleCenter : possibleCenters) {
					float moduleSize = possibleCenter.c;
					totalModuleSize += moduleSize;
					squareModuleSize += (moduleSize * moduleSize);
				}
				float average = totalModuleSize / size;
				// The standard deviation is sqrt(mean of squares - square of mean).
				float stdDev = (float) Math.sqrt((squareModuleSize / size)
						- (average * average));
				Collections.sort(possibleCenters, new fd.d_2(average, 1));

				// The tolerance is at least 20% of the mean. Example: a mean of 5.0 allows ±1.0
				// even with a smaller stdDev.
				float limit = Math.max(0.2F * average, stdDev);

				// Removal stops once three remain. i-- revisits the element shifted into the
				// removed slot.
				for (int i = 0; i < possibleCenters.size() && possibleCenters.size() > 3; i++) {
					fd.c_2 pattern = possibleCenters.get(i);
					if (Math.abs(pattern.c - average) > limit) {
						possibleCenters.remove(i);
						i--;
					}
				}
			}

			if (possibleCenters.size() > 3) {
				// Throw away all but those first size candidate points we found.
				float totalModuleSize = 0.0F;
				for (fd.c_2 possibleCenter : possibleCenters) {
					totalModuleSize += possibleCenter.c;
				}

				float average = totalModuleSize / possibleCenters.size();

				Collections.sort(possibleCenters, new fd.d_2(average, 0));

				// Only the first three after sorting are kept.
				possibleCenters.subList(3, possibleCenters.size()).clear();
			}

			fd.c_2[] patternInfo = {
					possibleCenters.get(0),
					possibleCenters.get(1),
					possibleCenters.get(2)
			};
			p_2.d(patternInfo);

			// Ordered as bottomLeft, topLeft, topRight
			fd.c_2 bottomLeft = patternInfo[0];
			fd.c_2 topLeft = patternInfo[1];
			fd.c_2 topRight = patternInfo[2];

			/*
			 Computes the dimension (number of modules on a side) of the QR Code from the distances
			 between the topLeft pattern and the topRight and bottomLeft patterns, measured in
			 estimated module sizes.
			* */
			float moduleSize1 = detector.c(topLeft, topRight);
			float moduleSize2 = detector.c(topLeft, bottomLeft);
			float moduleSize = (moduleSize1 + moduleSize2) / 2.0F;
			if (moduleSize < 1.0f) {
				throw j_2.y;
			}
			// Centres sit 3.5 modules inside each edge, so the side is the centre distance plus 7.
			// Example: 200 px / 8.0 = 25, plus 7 = 32.
			int dimension = (p0_2.R(p_2.a(topLeft, topRight) / moduleSize)
					+ p0_2.R(p_2.a(topLeft, bottomLeft) / moduleSize)) / 2 + 7;
			// Valid sides are 4v + 17, which is 1 mod 4. A remainder of 0 rounds up, 2 rounds
			// down, and 3 is rejected. Example: 32 becomes 33.
			switch (dimension & 0x03) { // mod 4
				case 0:
					dimension++;
					break;
				// 1? do nothing
				case 2:
					dimension--;
					break;
				case 3:
					throw j_2.y;
			}

			if (dimension % 4 != 1) {
				throw f_2.a();
			}
			o_2 provisionalVersion;
			try {
				// Example: a side of 33 gives version (33 - 17) / 4 = 4. An out-of-range version
				// becomes a format failure.
				provisionalVersion = o_2.c((dimension - 17) / 4);
			} catch (IllegalArgumentException e) {
				throw f_2.a();
			}
			// Example: version 4 gives 33 - 7 = 26 modules between finder centres.
			int modulesBetweenFPCenters = provisionalVersion.a * 4 + 17 - 7;

			p_2 alignmentPattern = null;
			// Only look for an alignment pattern if this version has any
			if (provisionalVersion.b.length > 0) {

				// Guess where a "bottom right" finder pattern would have been
				float bottomRightX = topRight.a - topLeft.a + bottomLeft.a;
				float bottomRightY = topRight.b - topLeft.b + bottomLeft.b;

				// Estimate that alignment pattern is closer by 3 modules
				// from "bottom right" to center of square
				float correctionToTopLeft = 1.0F - 3.0F / modulesBetweenFPCenters;
				int estAlignmentX = (int) ((topLeft.a + correctionToTopLeft * (bottomRightX - topLeft.a)));
				int estAlignmentY = (int) ((topLeft.b + correctionToTopLeft * (bottomRightY - topLeft.b)));

				// Kind of arbitrary -- expand search radius before giving up
				for (int i = 4; i <= 16; i <<= 1) {
					try {
						alignmentPattern = detector.f(moduleSize, (float) i, estAlignmentX, estAlignmentY);
						break;
					} catch (j_2 re) {
						// try next round
					}
				}
				// If we didn't find alignment pattern... well try anyway without it
			}

			// The module coordinate of the far finder centres. Example: a side of 33 gives 29.5.
			float dots = dimension - 3.5F;

			float sourceDotsQrX;
			float sourceDotsQrY;
			float sourceAlignmentDotsX;
			float sourceAlignmentDotsY;

			if (alignmentPattern != null) {
				// The alignment pattern's centre lies 3 modules further in than a bottom-right
				// finder centre would.
				sourceDotsQrX = dots - 3.0F;
				sourceDotsQrY = sourceDotsQrX;
				sourceAlignmentDotsX = alignmentPattern.a;
				sourceAlignmentDotsY = alignmentPattern.b;
			} else { // Don't have an alignment pattern, just make up the bottom-right point
				sourceAlignmentDotsX = topRight.a - topLeft.a + bottomLeft.a;
				sourceAlignmentDotsY = topRight.b - topLeft.b + bottomLeft.b;
				sourceDotsQrX = dots;
				sourceDotsQrY = dots;
			}

			g_2 transform = g_2.a(
					3.5F, // topLeftDotsX
					3.5F, // topLeftDotsY
					dots, // topRightDotsQrX
					3.5F, // topRightDotsQrY
					sourceDotsQrX,
					sourceDotsQrY,
					3.5F, // bottomLeftDotsX
					dots, // bottomLeftDotsY
					topLeft.a,
					topLeft.b,
					topRight.a,
					topRight.b,
					sourceAlignmentDotsX,
					sourceAlignmentDotsY,
					bottomLeft.a,
					bottomLeft.b);

			// Samples a dimension × dimension grid from the detector image through the transform.
			lc.b_2 sampled = k_2.h((lc.b_2) detector.x, dimension, dimension, transform);

			if (alignmentPattern == null) {
				points = new p_2[]{bottomLeft, topLeft, topRight};
			} else {
				points = new p_2[]{bottomLeft, topLeft, topRight, alignmentPattern};
			}
			decoderResult = decoder.e(sampled, hints);
		}

		// For a mirrored read, bottomLeft and topRight are swapped so the points match the image.
		Object other = decoderResult.e;
		if (other instanceof ed.n_2) {
			// mirrored image
			if (points.length >= 3) {
				p_2 best = points[0];
				points[0] = points[2];
				points[2] = best;
			}
		}

		n_2 result = new n_2(decoderResult.b, decoderResult.a, points,
				dc.a_2.QR_CODE);
		List byteSegments = decoderResult.c;
		if (byteSegments != null) {
			result.f(dc.o_2.BYTE_SEGMENTS, byteSegments);
		}
		String ecLevel = decoderResult.d;
		if (ecLevel != null) {
			result.f(dc.o_2.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		// Structured-append metadata is added only when both sequence and parity are non-negative.
		if (decoderResult.f >= 0 &&
				decoderResult.g >= 0) {
			result.f(dc.o_2.STRUCTURED_APPEND_SEQUENCE,
					decoderResult.g);
			result.f(dc.o_2.STRUCTURED_APPEND_PARITY,
					decoderResult.f);
		}
		return result;
	}

	@Override
	public final n_2 d(d_2 image) throws f_2, j_2 {
		// Without hints the pure-image path is never taken.
		return c(image, null);
	}

	/**
	 * The reader keeps no per-scan state, so there is nothing to reset.
	 */
	@Override
	public final void b() {
		// do nothing
	}

}
