/*
 * Transition that stores a TextView's horizontal scale under one key when values are captured,
 * then animates between the two stored scales. Views that are not TextViews store nothing and get
 * no animator.
 */
package app.textscale;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anim.TextScaleUpdateListener;
import i2.q0_2;
import i2.z0_2;

import java.util.HashMap;

public final class TextScaleTransition extends q0_2 {
    // Stores the text view's horizontal scale under the scale key.
    @Override
    public final void g(z0_2 transitionValues) {
        View view = transitionValues.b;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            HashMap map = transitionValues.a;
            map.put("android:textscale:scale", Float.valueOf(textView.getScaleX()));
        }
    }

    @Override
    public final void j(z0_2 transitionValues) {
        // Stores the value the same way as g, so both sides hold comparable entries under the same
        // key.
        View view = transitionValues.b;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            HashMap map = transitionValues.a;
            map.put("android:textscale:scale", Float.valueOf(textView.getScaleX()));
        }
    }

    @Override
    public final Animator n(ViewGroup viewGroup, z0_2 startValues, z0_2 endValues) {
        ValueAnimator ofFloat;
        // Returns null when either side is missing or either view is not a TextView.
        if (!(startValues == null || endValues == null || !(startValues.b instanceof TextView) || !(endValues.b instanceof TextView))) {
            View view = endValues.b;
            TextView textView = (TextView) view;
            HashMap map = startValues.a;
            HashMap map2 = endValues.a;
            Object obj = map.get("android:textscale:scale");
            float f = 1.0f;
            // A side with no stored scale counts as 1.0. If the start is unrecorded and the end is
            // 1.5, for example, the animation runs from 1.0 to 1.5.
            float floatValue = obj != null ? ((Float) map.get("android:textscale:scale")).floatValue() : 1.0f;
            if (map2.get("android:textscale:scale") != null) {
                f = ((Float) map2.get("android:textscale:scale")).floatValue();
            }
            // Equal scales give no animator, such as an unrecorded start with an end of exactly
            // 1.0.
            if (floatValue != f) {
                ofFloat = ValueAnimator.ofFloat(floatValue, f);
                // Only the end view is driven by the animator's updates.
                ofFloat.addUpdateListener(new TextScaleUpdateListener(this, 1, textView));
                return ofFloat;
            }
            return null;
        }
        ofFloat = null;
        return ofFloat;
    }
}
