/*
 * Keeps a set of listeners behind the object's monitor. Mode 1 uses a LinkedHashSet so dispatch
 * follows insertion order; any other value gives a HashSet with no order. Removal and dispatch
 * take the same lock.
 */
package play.core.protocol;

import ci.Route;
import hb.Intrinsics;
import t9.ReviewListener;
import x9.ReviewEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ListenerRegistry {
    public final HashSet listeners;

    public ListenerRegistry(int i) {
        if (i != 1) {
            this.listeners = new HashSet();
        } else {
            this.listeners = new LinkedHashSet();
        }
    }

    /**
     * Removal matches by the route's equals and hashCode; a missing route is ignored.
     */
    public final synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNullParameter("route", route);
        this.listeners.remove(route);
    }

    public final synchronized void dispatchEvent(ReviewEvent reviewEvent) {
        Iterator it = this.listeners.iterator();
        // Listeners run while the lock is held, and each element is cast to ReviewListener, so an
        // element of another type throws ClassCastException and ends the dispatch.
        while (it.hasNext()) {
            ((ReviewListener) it.next()).onEvent(reviewEvent);
        }
    }
}
