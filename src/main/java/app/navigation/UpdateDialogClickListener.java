package app.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cx.amber.gemporia.activities.ActivitySplashLoad;

import checks.Intrinsics;

import launch.AppLauncher;

import app.regex.StringChecks;

import util.PlayCoreUtils;

/**
 * Click handler for the splash screen's dialogs; kind picks the action.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener
{
	public final int	 		    kind;
    public final ActivitySplashLoad activity;

    public UpdateDialogClickListener(ActivitySplashLoad activity, int kind)
	{
		this.kind = kind;
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// 0 and 1 both retry the network check. 2 and 3 launch another app and finish the splash.
		// Any other value opens the store page.
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter("this$0", activity);
				dialog.dismiss();
				activity.checkNetworkOrShowDialog();
				break;
			case 1:
				Intrinsics.checkNotNullParameter("this$0", activity);
				dialog.dismiss();
				activity.checkNetworkOrShowDialog();
				break;
			case 2:
				Intrinsics.checkNotNullParameter("this$0", activity);
				AppLauncher.start(activity, "mycollection2", "cx.amber.mycollection2.ActivityMyCollection", new Intent());
				activity.finish();
				break;
			case 3:
				Intrinsics.checkNotNullParameter("this$0", activity);
				AppLauncher.start(activity, "ringsizertool", "cx.amber.ringsizertool.ActivityBelroTra", new Intent());
				activity.finish();
				break;
			default:
				Intrinsics.checkNotNullParameter("this$0", activity);
				// Amazon devices get the Amazon appstore scheme and others the market scheme; both
				// end with the package name.
				String baseUrl = StringChecks.matches(Build.MANUFACTURER, "AMAZON") ? "amzn://apps/android?p=" : "market://details?id=";
				String url = PlayCoreUtils.concat(baseUrl, activity.getPackageName());
				Intent proceed = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// The dialog is closed before the store activity starts.
				dialog.dismiss();
				activity.startActivity(proceed);
		}
    }
}
