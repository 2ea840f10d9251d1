/*
 * Static helpers that each call one StaticLayout.Builder setter, plus a lookup of the main
 * navigation colour state list. obtainLayoutBuilder creates a builder for the text from index 0 up
 * to end at the given width, and the apply methods change that same builder in place.
 */
package ui.player;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import uk.co.gemtv.R;

/**
 * Static helpers for resource lookups and {@link StaticLayout.Builder} calls.
 */
public abstract class TextLayoutCompat {

    public static ColorStateList getNavigationColors(
            final Resources resources,
            final Resources.Theme theme) {
        // The selector is resolved against the given theme, so any theme attribute references in
        // it take that theme's values.
        return resources.getColorStateList(R.color.selector_main_navigation, theme);
    }

    public static void applyLineSpacing(final StaticLayout.Builder staticLayoutBuilder, final float add, final float mult) {
        // add is extra space in pixels and mult scales the line height. For example, 0 and 1.5
        // give one-and-a-half spacing.
        staticLayoutBuilder.setLineSpacing(add, mult);
    }

    public static void applyMaxLines(final StaticLayout.Builder staticLayoutBuilder, final int maxLines) {
        staticLayoutBuilder.setMaxLines(maxLines);
    }

    public static void applyAlignment(final StaticLayout.Builder staticLayoutBuilder, final Layout.Alignment alignment) {
        staticLayoutBuilder.setAlignment(alignment);
    }

    public static void applyEllipsize(final StaticLayout.Builder staticLayoutBuilder, final TextUtils.TruncateAt ellipsize) {
        staticLayoutBuilder.setEllipsize(ellipsize);
    }

    public static void applyIncludePad(final StaticLayout.Builder staticLayoutBuilder, final boolean includePad) {
        staticLayoutBuilder.setIncludePad(includePad);
    }

    public static void applyHyphenation(final StaticLayout.Builder staticLayoutBuilder, final int frequency) {
        staticLayoutBuilder.setHyphenationFrequency(frequency);
    }

    public static StaticLayout.Builder obtainLayoutBuilder(final CharSequence source, final int end, final TextPaint paint, final int width) {
        // end is exclusive, so for the text "Hello" an end of 5 lays out all five characters.
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }
}
