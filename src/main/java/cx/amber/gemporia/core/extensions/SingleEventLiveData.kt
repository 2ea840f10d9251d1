package cx.amber.gemporia.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * [LiveData] subclass to be used with one-off (single event) events.
 */

class SingleEventLiveData<T> : MutableLiveData<T>() {

	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		super.observe(owner, Observer<T> {
			if (it != null) {
				observer.onChanged(it)
				// Null clears the stored value so later observers don't see the event again; nulls
				// are never delivered.
				postValue(null)
			}
		})
	}

}
