/*
 * Answers page file-input requests by opening the system picker for images. It shows the loading
 * overlay and settles any callback left from an earlier request with null. It then stores the new
 * callback on the activity and launches the pick intent through the activity's result launcher.
 */
package app.auctions.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl;
import binding.FilterDropdownBinding;

import cx.amber.gemporia.appauctions.databinding.ActivityAuthenticatedUrlBinding;

public final class FileChooserClient extends WebChromeClient {

    public final ActivityAuthenticatedUrl activity;

    public FileChooserClient(ActivityAuthenticatedUrl activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
        ActivityAuthenticatedUrl activity = this.activity;
        ActivityAuthenticatedUrlBinding viewBinding = activity.getViewBinding();
        if (viewBinding != null) {
            viewBinding.authurlClLoading.setVisibility(View.VISIBLE);
            // The earlier callback gets null, which cancels that request before the new callback
            // replaces it.
            if (activity.getFilePathCallback() != null) {
                ((ValueCallback)activity.getFilePathCallback()).onReceiveValue(null);
            }
            activity.setFilePathCallback(filePath);
            Intent imageIntent = new Intent("android.intent.action.PICK");
            imageIntent.setType("image/*");
            activity.getResultLauncher().launch(imageIntent);
            // Returning true tells the web view the callback will be answered later.
            return true;
        } else {
            // A missing view binding throws the Kotlin uninitialized-property exception; the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
