/*
 * Immutable pair of Point2 values tagged with an integer position, which PositionComparator sorts
 * on; toString joins all three with slashes.
 */
package app.detail.sort;

import finder.Point2;

public final class SortKey {
    public final Point2 first;
    public final Point2 second;
    public final int position;

    public SortKey(Point2 o1, Point2 o2, int index) {
        this.first = o1;
        this.second = o2;
        this.position = index;
    }

    @Override
    public String toString() {
        return this.first + "/" + this.second + "/" + this.position;
    }
}
