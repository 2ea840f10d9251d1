package app.navigation;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the WebView load every URL itself instead of handing it to another app.
 */
public final class DefaultWebViewClient extends WebViewClient {

	/**
	 * Returning false in both overloads keeps navigation inside this WebView; the deprecated one
	 * serves older platform versions.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { return false;
	}

}
