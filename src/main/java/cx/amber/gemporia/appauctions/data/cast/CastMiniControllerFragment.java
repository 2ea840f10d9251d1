package cx.amber.gemporia.appauctions.data.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c7.b_2;

import castui.StopCastingController;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;

import hb.a_2;

import wi.g_2;

public final class CastMiniControllerFragment extends MiniControllerFragment {
    // Replaces the second control button with a stop-casting button
    @Override // com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
    public final View J(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        a_2.l("p0", layoutInflater);
        View view = super.J(layoutInflater, viewGroup, bundle);
        ImageView imageView = this.J0[1];
        // The stop-casting icon is set on the second button even when no controller is present
        // below; only the click binding depends on it.
        imageView.setImageResource(uk.co.gemtv.R.drawable.ic_action_caststop);
        b_2 mediaController = this.X0;
        if (mediaController != null) {
            StopCastingController stopCastingController = new StopCastingController();
            // This check comes before the binding, so this method must run on the main thread.
            g_2.f("Must be called from the main thread.");
            mediaController.q(imageView, stopCastingController);
        }
        return view;
    }
}
