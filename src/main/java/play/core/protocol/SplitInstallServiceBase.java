/*
 * Abstract base for split install service implementations, built with a null descriptor and zero
 * flags.
 */
package play.core.protocol;

import com.google.android.gms.internal.cast.o_2;

public abstract class SplitInstallServiceBase extends o_2 implements SplitInstallServiceInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected SplitInstallServiceBase() {
        super(null, 0);
    }
}
