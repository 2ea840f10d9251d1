package cx.amber.gemporia.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a live data once and then [LiveData.removeObserver] to prevent leaks.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner,
                                observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // Removing inside the callback means the wrapper delivers exactly one value; the
            // caller's observer is never registered directly.
            removeObserver(this)
        }
    })
}
