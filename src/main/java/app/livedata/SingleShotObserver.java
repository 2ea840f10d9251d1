package app.livedata;

import androidx.lifecycle.Observer;
import androidx.lifecycle.g0_2;

/**
 * Wraps an observer. The wrapped observer always receives the value before this wrapper is passed
 * to source.j.
 */
public final class SingleShotObserver implements Observer {
    public final Observer observer;
    public final g0_2 source;

    public SingleShotObserver(g0_2 liveData, Observer observer) {
        this.observer = observer;
        this.source = liveData;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        this.observer.onChanged(obj);
        this.source.j(this);
    }
}
