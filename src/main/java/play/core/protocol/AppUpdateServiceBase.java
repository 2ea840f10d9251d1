/*
 * Abstract base for app update service implementations, built with a null descriptor and zero
 * flags.
 */
package play.core.protocol;

import com.google.android.gms.internal.cast.o_2;

public abstract class AppUpdateServiceBase extends o_2 implements AppUpdateServiceInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AppUpdateServiceBase() {
        super(null, 0);
    }
}
