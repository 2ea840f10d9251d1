/*
 * Wrapper that SingleEvent.observe puts around the caller's observer. Because postValue delivers
 * later on the main thread, the posted null arrives as a separate change, and the null check here
 * drops it.
 */
package app.livedata;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

public final class NullSafeObserver implements Observer {
    public final SingleEvent liveData;
    public final Observer observer;

    public NullSafeObserver(Observer observer, SingleEvent singleEvent) {
        this.observer = observer;
        this.liveData = singleEvent;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        Observer observer = this.observer;
        MutableLiveData mutableLiveData = this.liveData;
        // Deliver only non-null values, then clear the event so it is consumed once
        if (obj != null) {
            observer.onChanged(obj);
            mutableLiveData.postValue(null);
        }
    }
}
