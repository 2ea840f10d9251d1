/*
 * Handles failures of One Tap sign-in requests in two stages, chosen by mode. Mode 0 retries with
 * the activity's second request, sending success to a SignInResultHandler through CallbackObserver
 * and failure to a new listener in mode 1. Any other mode logs and shows the activity's login
 * dialog, so the dialog appears only after both requests fail.
 */
package app.auth.ui;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public final class OneTapFailureListener implements OnFailureListener {
    public final BaseLoginActivity activity;
    public final int mode;

    public OneTapFailureListener(BaseLoginActivity baseLoginActivity, int mode) {
        this.mode = mode;
        this.activity = baseLoginActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        int mode = this.mode;
        final BaseLoginActivity activity = this.activity;
        switch (mode) {
            case 0:
                SignInClient client = activity.oneTapClient;
                BeginSignInRequest request = activity.silentSignInClient;
                // Sign-in failed, fall back to the sign-up request
                Task<BeginSignInResult> task = client.beginSignIn(request);
                final SignInResultHandler signInResultHandler = new SignInResultHandler(activity, 3);
                // The success listener is bound to the activity, so the Tasks API removes it when
                // the activity stops.
                task.addOnSuccessListener(activity, new CallbackObserver(3, signInResultHandler));
                task.addOnFailureListener(new OneTapFailureListener(activity, 1));
                // Logged after the retry has been started, with the first failure's message.
                Timber.e("oneTap onFailure " + e.getLocalizedMessage());
                return;
            default:
                Timber.d("oneTap onFailure 2");
                activity.showLoginDialog(null);
                return;
        }
    }
}
