package app.session;

import yh.t_2;
import yh.u_2;

public final class CoroutineErrorHandler extends hh.a_2 implements u_2 {
    public final int mode;

    public CoroutineErrorHandler(int mode) {
        super(t_2.w);
        this.mode = mode;
    }

    @Override
    public final void handleException(hh.k_2 coroutineContext, Throwable th) {
        String msg;
        // Mode 0 logs the localized message with a UserViewModel prefix; every other mode logs
        // th.toString().
        switch (this.mode) {
            default:
                msg = th.toString();
                bj.c_2.a.b("CoroutineException handled: " +  msg);
                break;
            case 0:
                StringBuilder prefix = new StringBuilder("UserViewModel CoroutineException handled: ");
                bj.c_2.a.b(a0.a_2.i(prefix.toString(), th.getLocalizedMessage()));
                break;
        }
    }
}
