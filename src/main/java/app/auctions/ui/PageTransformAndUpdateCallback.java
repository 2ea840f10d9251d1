/*
 * Serves two unrelated callbacks from one object. The first is a ViewPager2 page transformer that
 * scales, shifts and fades pages by their offset from the current page. The second is an activity
 * result callback for the app update flow, which only logs when the result is not OK.
 */
package app.auctions.ui;

import android.view.View;

import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager2.widget.ViewPager2;
import timber.log.Timber;

public final class PageTransformAndUpdateCallback implements ViewPager2.PageTransformer, ActivityResultCallback<ActivityResult> {
    // Shrinks, lifts and fades pages the further they are from the centre
    @Override
    public void transformPage(View view, float f) {
        int flag = SelectVariationDialog.DEFAULT_FLAG;
        // Worked example: offset 0 keeps scale 1 and alpha 1. Offset 3 gives a scale of 0.75 and
        // an alpha of 0.15 (the floor), and shifts the page up by 3 × height / 1.3, since positive
        // offsets move up.
        float abs = 1.0f - (Math.abs(f) / 12.0f);
        view.setScaleX(Math.min(1.2f, Math.max(0.2f, abs)));
        view.setScaleY(Math.min(1.2f, Math.max(0.2f, abs)));
        view.setTranslationY((((float) view.getHeight()) / 1.3f) * f * -1.0f);
        view.setAlpha(Math.max(1.0f - (Math.abs(f) / 3.0f), 0.15f));
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
        // -1 is Activity.RESULT_OK; any other code, cancellation included, is only logged.
        if (result.getResultCode() != -1) {
            Timber.d("auto app update contract failed");
        }
    }
}
