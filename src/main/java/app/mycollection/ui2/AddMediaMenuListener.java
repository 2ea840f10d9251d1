package app.mycollection.ui2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import checks.Intrinsics;
import app.reflect.KProperty;

import uk.co.gemtv.mycollection2.R;

/**
 * Handles the add-media popup, with one permission or capture path per entry. Unknown ids do
 * nothing, yet the click is still reported as handled.
 */
public final class AddMediaMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CardNotesFragment owner;

    public AddMediaMenuListener(CardNotesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        KProperty[] properties = CardNotesFragment.properties;
        CardNotesFragment owner = this.owner;
        Intrinsics.checkNotNullParameter("this$0", owner);
        switch (item.getItemId()) {
            case R.id.myj_addmedia_camera:
                owner.requestCameraPermission();
                break;
            case R.id.myj_addmedia_gallery:
                owner.requestStoragePermission();
                break;
            case R.id.myj_addmedia_prodreview:
                owner.requestVideoCapture();
                break;
        }
        return true;
    }
}
