package app.auth.ui;

/**
 * Mode 0 handles a failed sign-in by retrying with the sign-up request, and any other mode is the
 * final failure and opens the login dialog.
 */
public final class OneTapFailureListener implements i8.e_2 {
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
                hb.a_2.l("this$0", activity);
                hb.a_2.l("e", e);
                w7.d_2 client = activity.oneTapClient;
                // Both the client and the request must be set before this fires, and a missing one
                // ends in an exception.
                if (client == null) {
                    hb.a_2.k0("oneTapClient");
                    throw null;
                }
                v6.c_2 request = activity.signUpRequest;
                if (request == null) {
                    hb.a_2.k0("signUpRequest");
                    throw null;
                }
                // Sign-in failed, fall back to the sign-up request
                i8.s_2 task = client.c(request);
                final SignInResultHandler signInResultHandler = new SignInResultHandler(activity, 3);
                task.addOnSuccessListener(activity, new TaskSuccessListener(3, signInResultHandler));
                // The retry uses mode 1, so a second failure ends at the login dialog and does not
                // loop.
                task.addOnFailureListener(new OneTapFailureListener(activity, 1));
                bj.c_2.a.c("oneTap onFailure " + e.getLocalizedMessage());
                return;
            default:
                hb.a_2.l("this$0", activity);
                hb.a_2.l("it", e);
                bj.c_2.a.b("oneTap onFailure 2");
                int requestSignIn = BaseLoginActivity.REQUEST_SIGN_IN;
                activity.showLoginDialog(null);
                return;
        }
    }
}
