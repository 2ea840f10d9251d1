/*
 * Property delegate that keeps a manager and an owner and, at construction, builds a holder from a
 * y0_2 wrapping this delegate; getValue ignores the property and returns that holder's value.
 */
package app.livedata;

import androidx.lifecycle.y0_2;

public final class LazyManagerDelegate {
    public final ObserverList manager;
    public final oh.a_2 owner;
    public volatile dh.j_2 lazyValue;

    public LazyManagerDelegate(ObserverList observerList, oh.a_2 owner) {
        hb.a_2.l("manager", observerList);
        this.manager = observerList;
        this.owner = owner;
        this.lazyValue = yh.x_2.y(new y0_2(4, this));
    }

    public final Object getValue(vh.h_2 property) {
        hb.a_2.l("property", property);
        return this.lazyValue.getValue();
    }
}
