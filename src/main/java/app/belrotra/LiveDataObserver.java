/*
 * Adapts a one-argument Kotlin function to a LiveData Observer: each value passed to onChanged
 * goes to the callback unchanged, and its return value is dropped.
 */
package app.belrotra;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer
{
    public final Function1 callback;
    
    public LiveDataObserver(final Function1 callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onChanged(final Object value) {
        this.callback.invoke(value);
    }
}
