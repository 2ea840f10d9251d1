/*
 * Observer that passes only the first change it sees to the wrapped observer. It then removes
 * itself from the source LiveData, so later changes are not delivered.
 */
package app.livedata;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

public final class SingleShotObserver implements Observer {
    public final Observer observer;
    public final LiveData source;

    public SingleShotObserver(LiveData liveData, Observer observer) {
        this.observer = observer;
        this.source = liveData;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        this.observer.onChanged(obj);
        this.source.removeObserver(this);
    }
}
