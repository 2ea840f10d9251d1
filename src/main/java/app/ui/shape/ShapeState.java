/*
 * Shared drawable state for a shape: it holds the shape model, shadow helper, fill, stroke, ripple
 * and tint colors, tint mode, paint style, alpha, scale, translation, elevation, corner radius and
 * shadow settings. newDrawable passes this state to a new HeaderPayload and sets that drawable's
 * dirty flag. A state built by the copy constructor shares the model, helper and color lists by
 * reference but gets its own bounds Rect.
 */
package app.ui.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shadow.ShadowHelper;

public final class ShapeState extends Drawable.ConstantState {
    public ShadowHelper shadowHelper;
    public ShapeModel shapeAppearance;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public Rect bounds;
    public Paint.Style paintStyle;
    /**
     * Drawable alpha runs from 0 to 255, and 255 is fully opaque.
     */
    public int alpha = 255;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translationX = 0.0f;
    public float translationY = 0.0f;
    public float elevation = 0.0f;
    public int shadowColor = 0;
    public int shadowRadius = 0;
    public int shadowOffset = 0;
    public int shadowAlpha = 0;
    public float cornerRadius;
    public boolean useTint = false;

    /**
     * Sets defaults first, then copies every field. bounds is copied into a new Rect only when
     * present, so later bounds changes on one state do not reach the other; null bounds stays
     * null.
     */
    public ShapeState(ShapeState shapeState) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeState.shapeAppearance;
        this.shadowHelper = shapeState.shadowHelper;
        this.cornerRadius = shapeState.cornerRadius;
        this.fillColor = shapeState.fillColor;
        this.strokeColor = shapeState.strokeColor;
        this.tintMode = shapeState.tintMode;
        this.tintList = shapeState.tintList;
        this.alpha = shapeState.alpha;
        this.scaleX = shapeState.scaleX;
        this.shadowOffset = shapeState.shadowOffset;
        this.shadowColor = shapeState.shadowColor;
        this.useTint = shapeState.useTint;
        this.scaleY = shapeState.scaleY;
        this.translationX = shapeState.translationX;
        this.translationY = shapeState.translationY;
        this.elevation = shapeState.elevation;
        this.shadowRadius = shapeState.shadowRadius;
        this.shadowAlpha = shapeState.shadowAlpha;
        this.rippleColor = shapeState.rippleColor;
        this.paintStyle = shapeState.paintStyle;
        if (shapeState.bounds != null) {
            this.bounds = new Rect(shapeState.bounds);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Returning 0 declares that no configuration changes affect this state.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        HeaderPayload headerPayload = new HeaderPayload(this);
        headerPayload.dirty = true;
        return headerPayload;
    }

    /**
     * Starts from defaults: no colors, SRC_IN tint mode, FILL_AND_STROKE style, unit scale, opaque
     * alpha, zero translation, elevation, shadow values and cornerRadius, and no shadow helper.
     */
    public ShapeState(ShapeModel shapeModel) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeModel;
        this.shadowHelper = null;
    }
}
