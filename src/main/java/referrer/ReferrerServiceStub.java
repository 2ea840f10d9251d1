package referrer;

import android.os.Binder;

/**
 * Server-side {@link Binder} base for {@link InAppReviewServiceInterface}.
 */
public abstract class ReferrerServiceStub extends Binder implements InAppReviewServiceInterface {
	public static final int PROTOCOL_VERSION = 0;
}
