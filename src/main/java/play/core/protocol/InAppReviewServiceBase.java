/*
 * Abstract base for in-app review service implementations, built with a null descriptor and zero
 * flags.
 */
package play.core.protocol;

import com.google.android.gms.internal.cast.o_2;

public abstract class InAppReviewServiceBase extends o_2 implements InAppReviewServiceInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected InAppReviewServiceBase() {
        super(null, 0);
    }
}
