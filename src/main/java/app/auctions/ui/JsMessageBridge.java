package app.auctions.ui;

import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl;

import binding.FilterDropdownBinding;

/**
 * Bridge called from page script as JsObject. Each message hides the guideline view before its
 * text is parsed as a bridge payload.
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
        hb.a_2.l("data", data);
        FilterDropdownBinding viewBinding = this.activity.binding;
        // The binding must be set before the first message arrives, or this throws.
        if (viewBinding == null) {
            hb.a_2.k0("viewBinding");
            throw null;
        }
        ((ConstraintLayout) viewBinding.guideline).setVisibility(View.INVISIBLE);
        // Text that is not valid JSON is dropped without further effect.
        try {
            BridgePayloadHandler.handle(new Gson().fromJson(data, BridgePayload.class));
        } catch (JsonSyntaxException e) {
            // Messages that are not valid JSON are ignored
            return;
        }
        throw null;
    }
}
