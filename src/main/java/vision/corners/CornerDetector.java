/*
 * Finds the four corners of a region of set bits in a BitMatrix, starting from a small window.
 * detectCorners pushes each side of the window outward while its border line, tested by
 * hasBlackRun, still holds a set bit, repeating passes until one finds every border clear. It then
 * sweeps short diagonals inward from each corner with findBlackPoint and returns the first set
 * point on each, shifted by one unit. Running off the matrix or finding nothing throws
 * NotFoundException.y.
 */
package vision.corners;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import app.decode.BitMatrix;

import r3.p0_2;

public final class CornerDetector {
    public final BitMatrix image;
    /**
     * Copied from image.w; right, which is passed first to image.get, must stay below it, while
     * bottom is bounded by imageWidth, copied from image.x.
     */
    public final int imageHeight;
    public final int imageWidth;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public CornerDetector(BitMatrix image) throws NotFoundException {
        this(image, 10, image.w / 2, image.x / 2);
    }

    public CornerDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.imageWidth = image.x;
        this.imageHeight = image.w;
        // Integer halving: initSize 10 with x 50 and y 40 gives left 45, right 55, top 35, bottom
        // 45; initSize 11 also gives halfSize 5.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // The starting window must lie wholly inside the matrix, or construction fails before any
        // search.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.imageWidth || this.right >= this.imageHeight) {
            throw NotFoundException.y;
        }
    }

    /**
     * Scans one border line from start to end inclusive and returns true at the first set bit;
     * with vertical true the scanned index is image.get's first argument and fixed its second,
     * otherwise the reverse, and start greater than end returns false.
     */
    public final boolean hasBlackRun(int start, int end, int fixed, boolean vertical) {
        int i = start;
        if (vertical) {
            while (i <= end) {
                if (this.image.get(i, fixed)) {
                    return true;
                }
                i++;
            }
        } else {
            while (i <= end) {
                if (this.image.get(fixed, i)) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }

    public final ResultPoint[] detectCorners() throws NotFoundException {
        boolean sizeExceeded;
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean hasLeftWhite = false;
        boolean hasRightWhite = false;
        boolean hasBottomWhite = false;
        boolean hasTopWhite = false;
        boolean grewOnBorder = false;
        // Starting true forces one pass; each pass resets it and sets it again only if some border
        // met a set bit, so the loop stops after a pass that met none.
        boolean downGrowing = true;
        // Grow the rectangle outwards until no border touches a black point any more
        while (true) {
            if (!downGrowing) {
                sizeExceeded = false;
                break;
            }
            downGrowing = false;
            boolean rightBlack = true;
            while (true) {
                // A side moves out while its border holds a set bit or while none has been seen on
                // that side yet, so hasRightWhite, despite its name, marks that a set bit was met;
                // after that, the first clear line stops the side.
                if ((rightBlack || !hasRightWhite) && right < this.imageHeight) {
                    rightBlack = hasBlackRun(top, bottom, right, false);
                    if (rightBlack) {
                        right++;
                        hasRightWhite = true;
                        downGrowing = true;
                    } else if (!hasRightWhite) {
                        right++;
                    }
                } else {
                    break;
                }
            }
            // Reaching the matrix edge on any side sets sizeExceeded, ends growth and leads to
            // NotFoundException.y.
            if (right >= this.imageHeight) {
                sizeExceeded = true;
                break;
            }
            boolean bottomBlack = true;
            while (true) {
                if ((bottomBlack || !hasBottomWhite) && bottom < this.imageWidth) {
                    bottomBlack = hasBlackRun(left, right, bottom, true);
                    if (bottomBlack) {
                        bottom++;
                        hasBottomWhite = true;
                        downGrowing = true;
                    } else if (!hasBottomWhite) {
                        bottom++;
                    }
                } else {
                    break;
                }
            }
            if (bottom >= this.imageWidth) {
                sizeExceeded = true;
                break;
            }
            boolean leftBlack = true;
            while (true) {
                if ((leftBlack || !hasLeftWhite) && left >= 0) {
                    leftBlack = hasBlackRun(top, bottom, left, false);
                    if (leftBlack) {
                        left--;
                        hasLeftWhite = true;
                        downGrowing = true;
                    } else if (!hasLeftWhite) {
                        left--;
                    }
                } else {
                    break;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topBlack = true;
            while (true) {
                if ((topBlack || !hasTopWhite) && top >= 0) {
                    topBlack = hasBlackRun(left, right, top, true);
                    if (topBlack) {
                        top--;
                        downGrowing = true;
                        hasTopWhite = true;
                    } else if (!hasTopWhite) {
                        top--;
                    }
                } else {
                    break;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
            // Records that some pass met a set bit; without one the result is rejected below.
            if (downGrowing) {
                grewOnBorder = true;
            }
        }
        if (sizeExceeded || !grewOnBorder) {
            throw NotFoundException.y;
        }
        int white = right - left;
        int ctop = 1;
        int ctl = 1;
        int ctr = 1;
        int cbl = 1;
        ResultPoint cbl2 = null;
        // Bottom-left search: segment from (left, bottom - i) to (left + i, bottom), lengthened by
        // one after each miss while i stays below right - left; the other three loops mirror it at
        // the other corners.
        while (cbl2 == null && ctop < white) {
            cbl2 = findBlackPoint(left, bottom - ctop, left + ctop, bottom);
            ctop++;
        }
        if (cbl2 == null) {
            throw NotFoundException.y;
        }
        ResultPoint ctl2 = null;
        while (ctl2 == null && ctl < white) {
            ctl2 = findBlackPoint(left, top + ctl, left + ctl, top);
            ctl++;
        }
        if (ctl2 == null) {
            throw NotFoundException.y;
        }
        ResultPoint curright = null;
        while (curright == null && ctr < white) {
            curright = findBlackPoint(right, top + ctr, right - ctr, top);
            ctr++;
        }
        if (curright == null) {
            throw NotFoundException.y;
        }
        ResultPoint ctl3 = null;
        while (ctl3 == null && cbl < white) {
            ctl3 = findBlackPoint(right, bottom - cbl, right - cbl, bottom);
            cbl++;
        }
        if (ctl3 == null) {
            throw NotFoundException.y;
        }
        float x0 = ctl3.a;
        float y0 = ctl3.b;
        float x2 = cbl2.a;
        float y2 = cbl2.b;
        float x3 = curright.a;
        float y3 = curright.b;
        float x4 = ctl2.a;
        float y4 = ctl2.b;
        // The bottom-right point's a value against half of imageHeight picks one of two sets of
        // one-unit shifts; for a = 30 and imageHeight 100 this branch moves that point to (31, b -
        // 1).
        if (x0 < this.imageHeight / 2.0f) {
            return new ResultPoint[]{new ResultPoint(x4 - 1.0f, y4 + 1.0f), new ResultPoint(x2 + 1.0f, y2 + 1.0f), new ResultPoint(x3 - 1.0f, y3 - 1.0f), new ResultPoint(x0 + 1.0f, y0 - 1.0f)};
        }
        return new ResultPoint[]{new ResultPoint(x4 + 1.0f, y4 + 1.0f), new ResultPoint(x2 + 1.0f, y2 - 1.0f), new ResultPoint(x3 - 1.0f, y3 + 1.0f), new ResultPoint(x0 - 1.0f, y0 - 1.0f)};
    }

    /**
     * Samples d points from (x, y) toward (dx, dy), d being the segment length passed through
     * p0_2.R, each step adding (ux, uy); the endpoint (dx, dy) itself is never tested and null
     * means all samples were clear.
     */
    public final ResultPoint findBlackPoint(float x, float y, float dx, float dy) {
        float x2 = x - dx;
        float y2 = y - dy;
        int d = p0_2.R((float) Math.sqrt((x2 * x2) + (y2 * y2)));
        float ux = (dx - x) / d;
        float uy = (dy - y) / d;
        for (int i = 0; i < d; i++) {
            float i2 = i;
            int ix = p0_2.R((ux * i2) + x);
            int iy = p0_2.R((i2 * uy) + y);
            if (this.image.get(ix, iy)) {
                return new ResultPoint(ix, iy);
            }
        }
        return null;
    }
}
