/*
 * Holds a web page layout's root FrameLayout, its ProgressBar and its WebView as final fields,
 * assigned once in the constructor from the views passed in.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class WebPageBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull FrameLayout rootLayout, @NonNull ProgressBar progressBar,
                           @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }
};
