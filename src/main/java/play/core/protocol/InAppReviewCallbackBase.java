/*
 * Handles the in-app review service callback. For code 2 it reads a Bundle, attaches the request's
 * completion source to the owner's connection when one exists, then completes it with a
 * ReviewFlowInfo built from the bundle's confirmation intent and no-op flag.
 */
package play.core.protocol;

import aa.TaskCompletionSource;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.internal.cast.o_2;
import u9.InAppReviewRequest;
import u9.ReviewFlowInfo;

public abstract class InAppReviewCallbackBase extends o_2 {
    public InAppReviewCallbackBase() {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback", 2);
    }

    @Override
    public final boolean j(int i, Parcel parcel, Parcel parcel2) {
        if (i != 2) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        // The cast assumes each instance is an InAppReviewRequest; any other subclass throws
        // ClassCastException here.
        InAppReviewRequest inAppReviewRequest = (InAppReviewRequest) this;
        PlayCoreServiceConnection connection = inAppReviewRequest.owner.connection;
        TaskCompletionSource completion = inAppReviewRequest.completion;
        if (connection != null) {
            connection.attachTask(completion);
        }
        inAppReviewRequest.logger.log("onGetLaunchReviewFlowInfo", new Object[0]);
        // A missing is_review_no_op key reads as false, and a missing confirmation_intent gives a
        // null intent.
        completion.setResult(new ReviewFlowInfo((PendingIntent) bundle.get("confirmation_intent"), bundle.getBoolean("is_review_no_op")));
        return true;
    }
}
