/*
 * After each page load, injects three scripts into the web view. The first defines a function that
 * passes each posted message's data, as JSON, to the JsObject bridge. The second registers that
 * function as the window 'message' listener. The third sends the page origin through the same
 * bridge. Page-load errors are logged with their description, and page start only defers to the
 * base client.
 */
package app.auctions.ui;

import timber.log.Timber;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl;

public final class AuthWebViewClient extends WebViewClient {

    public final ActivityAuthenticatedUrl activity;

    public AuthWebViewClient(ActivityAuthenticatedUrl activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String urlStr) {
        super.onPageFinished(webView, urlStr);
        if (webView != null) {
            // Defined first because the listener added next refers to HandleMyEvents by name.
            webView.loadUrl("javascript:function HandleMyEvents(event) { JsObject.receiveMessage(JSON.stringify(event.data)); }");
        }
        if (webView != null) {
            webView.loadUrl("javascript:window.addEventListener('message', HandleMyEvents, false);");
        }
        if (webView != null) {
            webView.loadUrl("javascript:JsObject.receiveMessage(location.origin);");
        }
    }

    @Override
    public void onPageStarted(WebView webView, String urlStr, Bitmap icon) {
        super.onPageStarted(webView, urlStr, icon);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // A null error logs the text "null" through String.valueOf instead of failing.
        Timber.e("onWebViewReceivedError = "
                + String.valueOf(webResourceError != null ? webResourceError.getDescription() : null));
    }
}
