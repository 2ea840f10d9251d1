/*
 * Subclass of m_2 holding a mode and an items list. b first runs the superclass step, then
 * branches on mode when items is non-empty, and on the normal path ends by clearing x0. f copies
 * mode from another h_2.
 */
package w;

import java.util.ArrayList;
import java.util.HashMap;

public final class h_2 extends m_2 {
    public int mode = 0;
    public final ArrayList items = new ArrayList();

    @Override
    public final void b(u.d_2 system, boolean optimize) {
        super.b(system, optimize);
        f_2 parent = this.V;
        if (parent != null) {
            g_2 layout = (g_2) parent;
            boolean allSolved = layout.A0;
        }
        // Modes other than 0, 1 and 3, or an empty items list, go straight on to clearing x0.
        switch (mode) {
            case 0:
                if (items.size() > 0) {
                    a0.a_2.v(items.get(0));
                    throw null;
                }
                break;
            case 1:
                if (items.size() > 0) {
                    a0.a_2.v(items.get(0));
                    throw null;
                }
                break;
            case 3:
                if (items.size() > 0) {
                    a0.a_2.v(items.get(0));
                    throw null;
                }
                break;
        }
        x0 = false;
    }

    @Override
    public final void f(f_2 constraintWidget, HashMap hashMap) {
        super.f(constraintWidget, hashMap);
        h_2 helper = (h_2) constraintWidget;
        // Only mode is copied; items keeps its own entries.
        mode = helper.mode;
    }
}
