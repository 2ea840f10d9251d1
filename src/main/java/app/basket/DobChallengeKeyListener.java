package app.basket;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.s0_2;

import cx.amber.checkout.FragmentDobChallenge;

public final class DobChallengeKeyListener implements DialogInterface.OnKeyListener {
    public final FragmentDobChallenge fragment;

    public DobChallengeKeyListener(FragmentDobChallenge fragmentDobChallenge) {
        this.fragment = fragmentDobChallenge;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        FragmentDobChallenge fragmentDobChallenge = this.fragment;
        hb.a_2.l("this$0", fragmentDobChallenge);
        // Only the back key being released is handled
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        // Passes resultCode -3 through the activity's fragment manager. With no activity or
        // manager this is skipped, but the fragment still closes.
        androidx.fragment.app.b0_2 activity = fragmentDobChallenge.o();
        if (activity != null) {
            s0_2 fragmentManager = activity.N();
            if (fragmentManager != null) {
                fragmentManager.W(m9.c_2.c(new dh.g_2[]{new dh.g_2("resultCode", -3)}));
            }
        }
        fragmentDobChallenge.l0();
        // Returning true consumes the key, so the dialog's own back handling does not run as well.
        return true;
    }
}
