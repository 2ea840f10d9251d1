/*
 * Supplies the stories screen's options menu. It inflates the menu resource, and when the
 * record-new item is chosen it starts the recording activity through the fragment's result
 * launcher. The outcome then returns to that launcher's callback.
 */
package app.cynozo.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import cx.amber.gemporia.app.cynozo.ActivityRecording;
import cx.amber.gemporia.app.cynozo.FragmentCynoZo;

import uk.co.gemtv.cynozo.R;

public final class StoriesMenuProvider implements androidx.core.view.MenuProvider {
    public final FragmentCynoZo stories;

    public StoriesMenuProvider(FragmentCynoZo fragmentCynoZo) {
        this.stories = fragmentCynoZo;
    }

    @Override // s0.u_2
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_cynozo, menu);
    }

    @Override // s0.u_2
    public final void onPrepareMenu(Menu menu) {
    }

    @Override // s0.u_2
    public final void onMenuClosed(Menu menu) {
    }

    @Override // s0.u_2
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_stories_recordnew) {
            FragmentCynoZo fragmentCynoZo = this.stories;
            fragmentCynoZo.getResultLauncher().launch(new Intent(fragmentCynoZo.requireContext(), ActivityRecording.class));
        }
        // Returns true for every item, including ones it does not handle, so each selection is
        // reported as consumed and not passed on.
        return true;
    }
}
