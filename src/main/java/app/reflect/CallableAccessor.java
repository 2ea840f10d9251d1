/*
 * Interface combining vh.h_2 and l_2, adding a single reset operation.
 */
package app.reflect;

import oh.l_2;

public interface CallableAccessor extends vh.h_2, l_2 {
    void reset();
}
