/*
 * Handles a click on one of the splash activity's dialogs, choosing the action by kind; the
 * clicked button, which, is ignored. Kinds 0 and 1 dismiss the dialog and rerun the network check,
 * 2 and 3 launch an activity from a named module and finish the splash activity, and any other
 * kind opens the app's store page.
 */
package app.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cx.amber.gemporia.activities.ActivitySplashLoad;

import cx.amber.gemporia.core.AppNavUtil;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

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
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				dialog.dismiss();
				activity.checkNetworkOrShowDialog();
				break;
			case 1:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				dialog.dismiss();
				activity.checkNetworkOrShowDialog();
				break;
			case 2:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// A fresh empty Intent is passed, so the launched activity gets no extras from
				// here.
				AppNavUtil.INSTANCE.installAndLaunchModuleActivity(activity, "mycollection2", "cx.amber.mycollection2.ActivityMyCollection", new Intent());
				activity.finish();
				break;
			case 3:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				AppNavUtil.INSTANCE.installAndLaunchModuleActivity(activity, "ringsizertool", "cx.amber.ringsizertool.ActivityBelroTra", new Intent());
				activity.finish();
				break;
			default:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				String baseUrl = StringsKt.equals(Build.MANUFACTURER, "AMAZON", true) ? "amzn://apps/android?p=" : "market://details?id=";
				String url = baseUrl.concat(activity.getPackageName());
				Intent proceed = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				dialog.dismiss();
				activity.startActivity(proceed);
		}
    }
}
