/*
 * Cast mini controller fragment that keeps the framework's layout but turns its second control
 * slot into a stop-casting button. The button gets a StopCastingController, which is also its
 * click listener, only when a UI media controller exists.
 */
package cx.amber.gemporia.appauctions.data.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

import castui.StopCastingController;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;


import com.google.android.gms.common.internal.Preconditions;

public final class CastMiniControllerFragment extends MiniControllerFragment {
    // Replaces the second control button with a stop-casting button
    @Override // com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Slot index 1 is the second button, and its icon is swapped even when no controller is
        // found below.
        ImageView imageView = this.getButtonImageViewAt(1);
        imageView.setImageResource(uk.co.gemtv.R.drawable.ic_action_caststop);
        UIMediaController mediaController = this.getUIMediaController();
        // Without a UI media controller the new icon shows, but it has no binding and no click
        // handler.
        if (mediaController != null) {
            StopCastingController stopCastingController = new StopCastingController();
            // Throws unless called on the main thread, which the binding call after it needs.
            Preconditions.checkMainThread("Must be called from the main thread.");
            mediaController.bindViewToUIController(imageView, stopCastingController);
            imageView.setOnClickListener(stopCastingController);
        }
        return view;
    }
}
