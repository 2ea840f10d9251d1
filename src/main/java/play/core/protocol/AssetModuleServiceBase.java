/*
 * Abstract base for asset module service implementations, built with a null descriptor and zero
 * flags.
 */
package play.core.protocol;

import com.google.android.gms.internal.cast.o_2;

public abstract class AssetModuleServiceBase extends o_2 implements AssetModuleServiceInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AssetModuleServiceBase() {
        super(null, 0);
    }
}
