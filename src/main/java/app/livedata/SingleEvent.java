package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.k0_2;

public final class SingleEvent extends k0_2 {
    @Override
    public final void e(LifecycleOwner lifecycleOwner, Observer observer) {
        hb.a_2.l("owner", lifecycleOwner);
        super.e(lifecycleOwner, new NullSafeObserver(observer, this));
    }
}
