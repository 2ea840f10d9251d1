/*
 * Reacts to a dialog being dismissed by calling onDialogDismissed on the splash activity it was
 * built with; the dialog argument itself is not used.
 */
package app.navigation;

import android.content.DialogInterface;

import cx.amber.gemporia.activities.ActivitySplashLoad;

import checks.Intrinsics;

public final class SplashDismissListener implements DialogInterface.OnDismissListener
{
    public final ActivitySplashLoad activity;

    public SplashDismissListener(ActivitySplashLoad activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
		Intrinsics.checkNotNullParameter("this$0", activity);
        activity.onDialogDismissed();
    }
}
