package com.mapbox.common;

import android.opengl.GLES30;
import android.text.Html;
import android.text.Spanned;

public abstract class f_2 {
    /**
     * Flag 0 is Html.FROM_HTML_MODE_LEGACY.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, 0);
    }

    // Reads RGBA bytes into the currently bound pixel pack buffer.
    public static void readPixels(int width, int height) {
        // With a pack buffer bound, the final 0 is a byte offset into that buffer.
        GLES30.glReadPixels(0, 0, width, height, 6408, 5121, 0);
    }
}
