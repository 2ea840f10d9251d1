/*
 * WebViewClient with no overrides, so every callback keeps default behaviour.
 */
package app.basket;

import android.webkit.WebViewClient;

public final class BasketWebViewClient extends WebViewClient {
}
