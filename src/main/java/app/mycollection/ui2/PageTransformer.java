/*
 * Animates `ViewPager2` pages from each page's scroll position `f`, where 0 is centred and -1 or 1
 * is one full page away. Kind 0 swings pages about their inner edge. Any other kind turns pages
 * over about the horizontal axis and hides those not closest to the centre.
 */
package app.mycollection.ui2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageTransformer implements ViewPager2.PageTransformer {
    public final int kind;

    public PageTransformer(int i) {
        this.kind = i;
    }

    @Override
    public final void transformPage(View view, float f) {
        switch (this.kind) {
            case 0:
                // Pages left of centre (f < 0) pivot on their right edge, and others on their
                // left, so each turns about the edge shared with its neighbour.
                view.setPivotX(f < 0.0f ? (float) view.getWidth() : 0.0f);
                view.setPivotY(((float) view.getHeight()) * 0.5f);
                // Rotation is proportional to position, e.g. f = -1 gives -45 degrees and f = 0.5
                // gives 22.5 degrees.
                view.setRotationY(f * 45.0f);
                return;
            default:
                // Vertical flip: only the page nearest the centre stays visible
                view.setTranslationY((-f) * ((float) view.getHeight()));
                // A large camera distance keeps the 3D flip from being distorted.
                view.setCameraDistance(20000.0f);
                // 0 is VISIBLE and 4 is INVISIBLE. For example, f = 0.4 stays visible and f = 0.6
                // is hidden.
                view.setVisibility(((double) f) < 0.5d && ((double) f) > -0.5d ? 0 : 4);
                view.setPivotY(((float) view.getHeight()) * 0.5f);
                view.setPivotX(((float) view.getWidth()) * 0.5f);
                // Rotation runs -180 times the position, e.g. f = 0.5 gives -90 degrees. The page
                // is edge-on exactly where the visibility check above switches it off.
                view.setRotationX(((float) -180) * f);
                return;
        }
    }
}
