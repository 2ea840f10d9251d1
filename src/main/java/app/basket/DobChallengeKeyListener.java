/*
 * Lets the back key close the FragmentDobChallenge dialog. Before closing, it reports a result
 * under the fragment's request key on the activity's fragment manager.
 */
package app.basket;

import android.content.DialogInterface;
import android.view.KeyEvent;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cx.amber.checkout.FragmentDobChallenge;

public final class DobChallengeKeyListener implements DialogInterface.OnKeyListener {
    public final FragmentDobChallenge fragment;

    public DobChallengeKeyListener(FragmentDobChallenge fragmentDobChallenge) {
        this.fragment = fragmentDobChallenge;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        FragmentDobChallenge fragmentDobChallenge = this.fragment;
        // Only the back key being released is handled
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        FragmentActivity activity = fragmentDobChallenge.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // resultCode -3 is posted before dismissing. With no activity attached, the dialog
                // is still dismissed but no result is posted.
                Bundle result = new Bundle();
                result.putInt("resultCode", -3);
                fragmentManager.setFragmentResult(FragmentDobChallenge.REQUEST_KEY, result);
            }
        }
        // Returning true consumes the release, so the dialog's own back handling does not also
        // run.
        fragmentDobChallenge.dismiss();
        return true;
    }
}
