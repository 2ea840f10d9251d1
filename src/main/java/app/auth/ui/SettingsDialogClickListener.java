/*
 * Handles button clicks in the settings dialogs, with kind choosing the action. Kind 0 clears
 * stored local data, asks for logout and watches the response. Kind 1 opens a confirmation whose
 * clear button creates a kind 2 listener. Kind 2 reads the ticks held in checkedItems, starts a
 * delete service for each ticked item whose module is installed, closes the dialog, and then runs
 * the clear-data coroutine.
 */
package app.auth.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import cx.amber.auth.FragmentMySettings;
import cx.amber.gemporia.core.AppNavUtil;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import uk.co.gemtv.auth.R;

public final class SettingsDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentMySettings settings;


    public SettingsDialogClickListener(FragmentMySettings my, int kind) {
        this.kind = kind;
        this.settings = my;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // My Jewellery and gemstone story data are cleared before logout is requested. The
                // response arrives through the observer below.
                AppNavUtil.INSTANCE.clearMyJewelleryAuthCardData(this.settings.requireContext(), null);
                AppNavUtil.INSTANCE.clearCynoZoData(this.settings.requireContext(), null);
                this.settings.getAccountViewModel().logout(true);
                // The observer is bound to the fragment's view lifecycle, so LiveData stops
                // delivering the logout response once that view is destroyed.
                this.settings.getAccountViewModel().getLogoutResponse().observe(this.settings.getViewLifecycleOwner(), (new CallbackObserver(15, (new SettingsOptionsLambda(this.settings, 0)))));
                return;

            // Opens the confirmation dialog on top of the dialog that was clicked, passing that
            // dialog along so the two can be closed together.
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.settings.requireContext());
                builder.setTitle(R.string.pref_alert_my_jewellery_clear_title);
                builder.setMessage(R.string.clear_data_message);
                // Dismissing the confirmation in any way also dismisses the dialog that opened it,
                // through DismissListener kind 1.
                builder.setOnDismissListener(new DismissListener(1, dialog));
                // The positive button is labelled cancel and only dismisses. The negative button
                // is labelled clear data and runs kind 2 with the same fragment.
                builder.setPositiveButton(R.string.cancel, new DismissClickListener(4)).setNegativeButton(R.string.clear_data, new SettingsDialogClickListener(this.settings, 2))
                        .create().show();
                return;
            // Tick index 0 maps to the mycollection2 module and index 1 to cynozo. Ticking only
            // the first item, for example, starts just the collection delete service.
            default: {
                if (this.settings.checkedItems[0]) {
                    Context context = this.settings.requireContext();
                    SplitInstallManager manager = SplitInstallManagerFactory.create(context.getApplicationContext());
                    if (manager.getInstalledModules().contains("mycollection2")) {
                        Intent intent = new Intent();
                        // The intent names the service class directly inside the app's package, so
                        // no intent filter is involved in finding it.
                        intent.setClassName(AppNavUtil.INSTANCE.getPackageName(), "cx.amber.mycollection2.data.workers.MyCollectionDeleteLocalDataService");
                        context.startService(intent);
                    }
                }

                if (this.settings.checkedItems[1]) {
                    Context context = this.settings.requireContext();
                    SplitInstallManager manager = SplitInstallManagerFactory.create(context.getApplicationContext());
                    if (manager.getInstalledModules().contains("cynozo")) {
                        Intent intent = new Intent();
                        intent.setClassName(AppNavUtil.INSTANCE.getPackageName(), "cx.amber.gemporia.app.cynozo.data.workers.MyGemstoneStoryDeleteLocalDataService");
                        context.startService(intent);
                    }
                }

                dialog.dismiss();
                // Launched in the view's lifecycle scope, so the coroutine is cancelled if the
                // fragment's view is destroyed before it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.settings.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (s, continuation) -> ClearDataCoroutineKt.clearDataCoroutine(this.settings, continuation));
                return;
            }
        }
    }
}
