package app.belrotra;

import androidx.lifecycle.l0_2;

import oh.l_2;

public final class LiveDataObserver implements l0_2
{
    public final l_2 callback;
    
    public LiveDataObserver(final l_2 callback) {
        this.callback = callback;
    }
    
    /**
     * Passes every emitted value, null included, straight to the callback.
     */
    @Override
    public final void onChanged(final Object value) {
        this.callback.invoke(value);
    }
}
