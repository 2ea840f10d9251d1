/*
 * Ties a scope to a RecyclerView's window attachment: on detach it closes the scope and clears the
 * view's view_scope tag; attach events only check their argument.
 */
package app.livedata;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.gemtv.R;

public final class ViewScopeDetacher implements View.OnAttachStateChangeListener {
    public final ScopeCloser scope;
    public final View view;

    public ViewScopeDetacher(RecyclerView recyclerView, ScopeCloser scopeCloser) {
        this.view = recyclerView;
        this.scope = scopeCloser;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
        hb.a_2.l("view", view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        hb.a_2.l("view", view);
        View view2 = this.view;
        // Removing the listener first means a later detach of the same view cannot close the scope
        // a second time.
        view2.removeOnAttachStateChangeListener(this);
        view2.setTag(R.id.view_scope, null);
        this.scope.close();
    }
}
