package r1;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Back-press callback body; kind picks the screen. Kind 4: the internal web view walks back
 * through its history, and with no history left hands the press on to the activity.
 */
public final class t_2 implements Function1<OnBackPressedCallback, Unit> {
    public final WebView webView;
    public final int kind;
    public final Fragment fragment;

    public t_2(WebView webView, int kind, Fragment fragment) {
        this.webView = webView;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(OnBackPressedCallback callback) {
        switch (kind) {
            case 4:
            default:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    callback.setEnabled(false);
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                return Unit.INSTANCE;
        }
    }
}
