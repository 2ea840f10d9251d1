/*
 * Exposes a CounterFab's animationProgress as a float Property named "animation". Setting it
 * stores the value on the fab given to the constructor and schedules a redraw for the next
 * animation frame. Reading it always yields 0.
 */
package app.animation;

import android.util.Property;

import cx.amber.auctionslibdata.ui.CounterFab;

public final class CounterFabAnimationProperty extends Property {
    public final CounterFab fab;

    public CounterFabAnimationProperty(CounterFab counterFab, Class clazz) {
        super(clazz, "animation");
        this.fab = counterFab;
    }

    /**
     * The obj argument is only handed to hb.a_2.l; the progress is written to this.fab, not to
     * obj.
     */
    public final void set(Object obj, Object obj2) {
        CounterFab counterFab = (CounterFab) obj;
        float floatValue = ((Number) obj2).floatValue();
        hb.a_2.l("counterFab", counterFab);
        CounterFab target = this.fab;
        target.animationProgress = floatValue;
        target.postInvalidateOnAnimation();
    }

    public final Object get(Object obj) {
        Float valueOf = Float.valueOf((float) 0);
        hb.a_2.l("counterFab", (CounterFab) obj);
        return valueOf;
    }
}
