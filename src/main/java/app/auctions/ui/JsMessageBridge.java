package app.auctions.ui;

import android.view.View;
import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl;
import binding.FilterDropdownBinding;

import cx.amber.gemporia.appauctions.databinding.ActivityAuthenticatedUrlBinding;

/**
 * Bridge called from page script as JsObject, on the web view's own thread. Each message hides the
 * loading overlay on the main thread and its text is parsed as a personalised gift for the basket.
 */
public final class JsMessageBridge {

    public final ActivityAuthenticatedUrl activity;

    public JsMessageBridge(ActivityAuthenticatedUrl activity) {
        this.activity = activity;
    }

    /**
     * Receives a message posted from the JS environment.
     *
     * @param data Data that was received from the JS environment represented as a Java string
     */
    @JavascriptInterface
    public final void receiveMessage(String data) {
        ActivityAuthenticatedUrlBinding viewBinding = this.activity.getViewBinding();
        // The binding must be set before the first message arrives, or this throws.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        this.activity.runOnUiThread(() -> viewBinding.authurlClLoading.setVisibility(View.INVISIBLE));
        // Text that is not valid JSON is dropped without further effect.
        try {
            ActivityAuthenticatedUrl.CustomGiftCallback.CustomGiftResponseBody gift = new Gson().fromJson(data, ActivityAuthenticatedUrl.CustomGiftCallback.CustomGiftResponseBody.class);
            if (gift != null && gift.getItems() != null) {
                this.activity.addCustomGift(gift);
            }
        } catch (JsonSyntaxException e) {
            // Messages that are not valid JSON are ignored
            return;
        }
    }
}
