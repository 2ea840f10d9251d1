package cx.amber.gemporia.appauctions.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.appauctions.R;

/**
 * Views of res/layout/activity_authenticated_url.xml (ActivityAuthenticatedUrl): the web page and the
 * overlay shown while a file is chosen for it.
 */
public final class ActivityAuthenticatedUrlBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout authurlClLoading;
    public final WebView authurlWvWebview;

    private ActivityAuthenticatedUrlBinding(ConstraintLayout root, ConstraintLayout authurlClLoading, WebView authurlWvWebview) {
        this.root = root;
        this.authurlClLoading = authurlClLoading;
        this.authurlWvWebview = authurlWvWebview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityAuthenticatedUrlBinding bind(View rootView) {
        int id = R.id.authurl_cl_loading;
        ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
        if (loading != null) {
            id = R.id.authurl_wv_webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                return new ActivityAuthenticatedUrlBinding((ConstraintLayout) rootView, loading, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
