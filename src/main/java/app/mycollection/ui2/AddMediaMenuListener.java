/*
 * Routes taps on the add-media popup menu to the owning notes fragment. The camera, gallery and
 * product-review items each start the matching request on that fragment.
 */
package app.mycollection.ui2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import uk.co.gemtv.mycollection2.R;

public final class AddMediaMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CardNotesFragment owner;

    public AddMediaMenuListener(CardNotesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        CardNotesFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        int itemId = item.getItemId();
        if (itemId == R.id.myj_addmedia_camera) {
                owner.requestCameraPermission();
        } else if (itemId == R.id.myj_addmedia_gallery) {
                owner.requestStoragePermission();
        } else if (itemId == R.id.myj_addmedia_prodreview) {
                owner.requestVideoCapture();
        }
        // Every click is reported as handled, including ids that match none of the three items, so
        // the menu takes no further action.
        return true;
    }
}
