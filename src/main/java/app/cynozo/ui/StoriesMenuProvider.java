package app.cynozo.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import cx.amber.gemporia.app.cynozo.ActivityRecording;
import cx.amber.gemporia.app.cynozo.FragmentCynoZo;

import uk.co.gemtv.cynozo.R;

/**
 * Supplies the stories menu. Only the record-new item has an action.
 */
public final class StoriesMenuProvider implements s0.u_2 {
    public final FragmentCynoZo stories;

    public StoriesMenuProvider(FragmentCynoZo fragmentCynoZo) {
        this.stories = fragmentCynoZo;
    }

    @Override // s0.u_2
    public final void c(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_cynozo, menu);
    }

    @Override // s0.u_2
    public final void b(Menu menu) {
    }

    @Override // s0.u_2
    public final void d(Menu menu) {
    }

    @Override // s0.u_2
    public final boolean a(MenuItem menuItem) {
        // Returns true for every item, including ones not handled here.
        if (menuItem.getItemId() == R.id.menu_stories_recordnew) {
            FragmentCynoZo fragmentCynoZo = this.stories;
            // Starts recording through resultLauncher, so its result reaches that launcher's
            // callback.
            fragmentCynoZo.resultLauncher.a(new Intent(fragmentCynoZo.b0(), ActivityRecording.class));
        }
        return true;
    }
}
