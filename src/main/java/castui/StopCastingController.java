package castui;

import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

/**
 * The stop-casting button of the mini controller (CastMiniControllerFragment): bound to the media
 * controller like the other buttons, a tap ends the cast session and stops the receiver.
 */
public final class StopCastingController extends UIController implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        CastContext.getSharedInstance(view.getContext()).getSessionManager().endCurrentSession(true);
    }
}
