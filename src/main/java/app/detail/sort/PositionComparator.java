/*
 * Orders SortKey objects by ascending position by subtracting positions; an argument of any other
 * type throws ClassCastException.
 */
package app.detail.sort;

import java.io.Serializable;
import java.util.Comparator;

public final class PositionComparator implements Serializable, Comparator {

    @Override
    public int compare(Object keyValueObjectWrapper0, Object keyValueObjectWrapper1) {
        return ((SortKey) keyValueObjectWrapper0).position - ((SortKey) keyValueObjectWrapper1).position;
    }
}
