/*
 * LiveData for one-time events. Each observe call wraps the observer in NullSafeObserver, which
 * posts null after a delivery. An observer that subscribes later then gets null, which its wrapper
 * drops, instead of the value already delivered. Content adds the same read-once rule for the
 * value itself.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class SingleEvent<T> extends MutableLiveData<T> {
    @Override
    public final void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super T> observer) {
        super.observe(lifecycleOwner, new NullSafeObserver(observer, this));
    }

    /**
     * An event's content, read once: consume() gives the value the first time and null after.
     */
    public static final class Content<T> {
        private T value;

        public Content(T value) {
            this.value = value;
        }

        public T consume() {
            T content = value;
            value = null;
            return content;
        }
    }
}
