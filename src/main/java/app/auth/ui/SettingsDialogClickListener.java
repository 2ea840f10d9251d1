package app.auth.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.k1_2;

import cx.amber.auth.FragmentMySettings;

import launcher.AppLauncher;

import uk.co.gemtv.auth.R;

/**
 * Kind 0 logs out, kind 1 asks to confirm clearing data, and any other kind clears the checked
 * data.
 */
public final class SettingsDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentMySettings settings;


    public SettingsDialogClickListener(FragmentMySettings my, int kind) {
        this.kind = kind;
        this.settings = my;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode;
        switch (this.kind) {
            case 0:
                mode = FragmentMySettings.DEFAULT_MODE;
                // Alarms and notifications are cancelled before logout is requested. The response
                // arrives through the observer below.
                AppLauncher.cancelAlarms(this.settings.b0(), null);
                AppLauncher.cancelNotifications(this.settings.b0(), null);
                this.settings.getAccountViewModel().logout(true);
                // The observer passes each logout response unchanged to the settings lambda.
                this.settings.getAccountViewModel().getLogoutResponse().observe(this.settings.z(), (new CallbackObserver(15, (new SettingsOptionsLambda(this.settings, 0)))));
                return;

            case 1:
                mode = FragmentMySettings.DEFAULT_MODE;
                f.l_2 builder = new f.l_2(this.settings.b0());
                builder.c(R.string.pref_alert_my_jewellery_clear_title);
                builder.a(R.string.clear_data_message);
                // Dismissing the confirmation also dismisses the dialog this click came from.
                builder.a.n = new DismissListener(1, dialog);
                // The positive button only dismisses. The negative button performs the clear
                // through a kind 2 listener.
                builder.setPositiveButton(R.string.cancel, new DismissClickListener(4)).setNegativeButton(R.string.clear_data, new SettingsDialogClickListener(this.settings, 2))
                        .create().show();
                return;
            default: {
                mode = FragmentMySettings.DEFAULT_MODE;
                // Indexes 0 and 1 are set by ChoiceToggleListener. Each delete service starts only
                // when its name is in manager's set.
                if (this.settings.checkedItems[0]) {
                    Context context = this.settings.b0();
                    x9.b_2 manager = x9.p_2.k(context.getApplicationContext());
                    if (manager.a().contains("mycollection2")) {
                        Intent intent = new Intent();
                        // The service is addressed by class name, so there is no compile-time
                        // reference to it.
                        intent.setClassName(AppLauncher.PACKAGE_NAME, "cx.amber.mycollection2.data.workers.MyCollectionDeleteLocalDataService");
                        context.startService(intent);
                    }
                }

                if (this.settings.checkedItems[1]) {
                    Context context = this.settings.b0();
                    x9.b_2 manager = x9.p_2.k(context.getApplicationContext());
                    if (manager.a().contains("cynozo")) {
                        Intent intent = new Intent();
                        intent.setClassName(AppLauncher.PACKAGE_NAME, "cx.amber.gemporia.app.cynozo.data.workers.MyGemstoneStoryDeleteLocalDataService");
                        context.startService(intent);
                    }
                }

                dialog.dismiss();
                k1_2 owner = this.settings.z();
                owner.b();
                androidx.lifecycle.b0_2 lifecycle = owner.z;
                ib.a_2.K(n9.l0_2.s(lifecycle), null, (new ClearDataCoroutine(this.settings, null)), 3);
                return;
            }
        }
    }
}
