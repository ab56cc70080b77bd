/*
 * A LoaderImageView whose XML constructor reads a smaller attribute set (a placeholder and its
 * scale type, circle or uniform corner rounding, and the actual-image scale type) and builds a
 * drawee hierarchy from it. That hierarchy is set after super(context, attrs) returns, so it
 * replaces any hierarchy the superclass installed during construction. The one-argument
 * constructor skips this step and keeps whatever the superclass set up.
 */
package com.galvovo.imageloader.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.galvovo.core.R;

public class KdlcImageView extends LoaderImageView {
    public KdlcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public KdlcImageView(Context context) {
        super(context);
    }

    /**
     * Delegates to setImageResource; it is unrelated to the ImageSrc attribute, which only becomes
     * the placeholder.
     */
    public void setImageSrc(int resId) {
        setImageResource(resId);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        Resources res = context.getResources();

        int placeholderResId = 0;
        ScalingUtils.ScaleType placeholderImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;

        boolean roundAsCircle = false;
        int roundedCornerRadius = 0;
        ScalingUtils.ScaleType actualImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;

        // Null attrs leave all defaults in place: no placeholder, no rounding and the builder's
        // default scale types.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KDLCImageView);
            try {
                // getIndexCount covers only the attributes actually present, so any attribute left
                // unset keeps its value from above.
                final int N = a.getIndexCount();
                for (int loop = 0; loop < N; loop++) {
                    int attr = a.getIndex(loop);
                    if (attr == R.styleable.KDLCImageView_ImageSrc) {
                        placeholderResId = a.getResourceId(R.styleable.KDLCImageView_ImageSrc, placeholderResId);
                    } else if (attr == R.styleable.KDLCImageView_ImageScaleType) {
                        placeholderImageScaleType = readScaleType(a, R.styleable.KDLCImageView_ImageScaleType, placeholderImageScaleType);
                    } else if (attr == R.styleable.KDLCImageView_IsRoundAsCircle) {
                        roundAsCircle = a.getBoolean(R.styleable.KDLCImageView_IsRoundAsCircle, roundAsCircle);
                    } else if (attr == R.styleable.KDLCImageView_RoundedCornerRadius) {
                        roundedCornerRadius = a.getDimensionPixelSize(R.styleable.KDLCImageView_RoundedCornerRadius, roundedCornerRadius);
                    } else if (attr == R.styleable.KDLCImageView_ImageActualImageScaleType) {
                        actualImageScaleType = readScaleType(a, R.styleable.KDLCImageView_ImageActualImageScaleType, actualImageScaleType);
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
        // The fade duration here is always the builder default, because this view reads no
        // attribute for it.
        builder.setFadeDuration(GenericDraweeHierarchyBuilder.DEFAULT_FADE_DURATION);

        // Zero means no ImageSrc was given, so no placeholder is set.
        if (placeholderResId > 0) {
            builder.setPlaceholderImage(res.getDrawable(placeholderResId), placeholderImageScaleType);
        }
        builder.setActualImageScaleType(actualImageScaleType);

        // Rounding is applied only when it is asked for; for example, a radius of 8 px without the
        // circle flag gives all four corners 8 px.
        if (roundAsCircle || roundedCornerRadius > 0) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(roundAsCircle);
            if (roundedCornerRadius > 0) {
                roundingParams.setCornersRadii(roundedCornerRadius, roundedCornerRadius, roundedCornerRadius, roundedCornerRadius);
            }
            builder.setRoundingParams(roundingParams);
        }

        setHierarchy(builder.build());
    }

    /**
     * The attribute's integer is used as an index into ScalingUtils.ScaleType.values(), so the XML
     * enum values must follow that ordinal order; a missing value reads as -1 and returns the
     * default.
     */
    private static ScalingUtils.ScaleType readScaleType(TypedArray a, int attrId, ScalingUtils.ScaleType defaultValue) {
        int scaleTypeId = a.getInt(attrId, -1);
        if (scaleTypeId >= 0) {
            return ScalingUtils.ScaleType.values()[scaleTypeId];
        }
        return defaultValue;
    }
}
