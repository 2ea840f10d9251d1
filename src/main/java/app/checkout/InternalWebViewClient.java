/*
 * WebView client for FragmentInternalWebView that adds back handling and diverts e-mail links.
 * After each page finishes, it registers a back callback on the activity's dispatcher, owned by
 * the fragment and built from the WebView. Links with a mailto scheme are parsed into an
 * ACTION_SEND intent for an e-mail app and never loaded. Every other request gets the default
 * WebViewClient behaviour.
 */
package app.checkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.FragmentActivity;

import cx.amber.gemporia.fragments.FragmentInternalWebView;

import r1.t_2;

public final class InternalWebViewClient extends WebViewClient {
    public final FragmentInternalWebView fragment;

    public InternalWebViewClient(FragmentInternalWebView fragmentInternalWebView) {
        this.fragment = fragmentInternalWebView;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The back callback is added again on every finished page, including reloads. Nothing is
        // registered when either lookup gives null.
        super.onPageFinished(webView, str);
        final FragmentInternalWebView fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // With the fragment as lifecycle owner, the callback is only active while the
                // fragment is started and is removed when the fragment is destroyed; true enables
                // it straight away.
                OnBackPressedDispatcherKt.addCallback(dispatcher, fragment, true, new t_2(webView, 4, fragment));
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest == null ? null : webResourceRequest.getUrl();
        String scheme = url == null ? null : url.getScheme();
        // A null request, URL or scheme becomes an empty string, so the mailto check below simply
        // fails for it.
        if (scheme == null) {
            scheme = "";
        }
        // The comparison ignores case, so MAILTO: and mailto: links are both intercepted.
        if (kotlin.text.StringsKt.equals(scheme, "mailto", true)) {
            // Hand mailto links over to an e-mail app
            MailTo parse = MailTo.parse(String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl()));
            String to = parse.getTo();
            String subject = parse.getSubject();
            // A missing subject, body or cc falls back to an empty string, so each of these extras
            // gets a String.
            if (subject == null) {
                subject = "";
            }
            String body = parse.getBody();
            if (body == null) {
                body = "";
            }
            String cc = parse.getCc();
            if (cc == null) {
                cc = "";
            }

            final FragmentInternalWebView fragment = this.fragment;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{to});
            intent.putExtra("android.intent.extra.TEXT", body);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.CC", new String[]{cc});
            // The message/rfc822 type narrows the candidate apps to those that handle e-mail
            // messages.
            intent.setType("message/rfc822");
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can handle the e-mail intent; the link is not loaded.
            }
            // True is returned even when no app was found, so the WebView never tries to load the
            // mailto URL itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
