package app.auctions.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl;

import binding.FilterDropdownBinding;

/**
 * Opens an image picker for page file inputs. The WebView callback is kept on the activity until
 * answered.
 */
public final class FileChooserClient extends WebChromeClient {

    public final ActivityAuthenticatedUrl activity;

    public FileChooserClient(ActivityAuthenticatedUrl activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
        ActivityAuthenticatedUrl activity = this.activity;
        FilterDropdownBinding viewBinding = activity.binding;
        if (viewBinding != null) {
            ((ConstraintLayout) viewBinding.guideline).setVisibility(View.VISIBLE);
            // An older pending callback is answered with null first. WebView expects every file
            // chooser callback to be answered.
            if (activity.filePathCallback != null) {
                ((ValueCallback)activity.filePathCallback).onReceiveValue(null);
            }
            activity.filePathCallback = filePath;
            Intent imageIntent = new Intent("android.intent.action.PICK");
            imageIntent.setType("image/*");
            activity.resultLauncher.a(imageIntent);
            // Returning true tells WebView the callback will be answered later.
            return true;
        } else {
            hb.a_2.k0("viewBinding");
            throw null;
        }
    }
}
