/*
 * A BaseImageView that turns LoaderImageView XML attributes into a drawee hierarchy through its
 * inflateHierarchy override. Each attribute is first read into a local that holds a default, and
 * the builder then receives only the images that were set, plus the scale types, the fade duration
 * and the rounding; setHierarchy installs the result. The aspect ratio is the exception, because
 * it is applied to the view as soon as it is read. KdlcImageView extends this class.
 */
package com.galvovo.imageloader.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.image.loader.view.BaseImageView;
import com.galvovo.core.R;

public class LoaderImageView extends BaseImageView {
    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds and installs the hierarchy from attrs; with null attrs it installs a hierarchy with
     * the default fade and scale types and no extra images or rounding.
     */
    @Override
    public void inflateHierarchy(Context context, AttributeSet attrs) {
        Resources res = context.getResources();

        // Each local starts at the value used when its attribute is absent, and a resource id of 0
        // means not set.
        int fadeDuration = GenericDraweeHierarchyBuilder.DEFAULT_FADE_DURATION;

        int placeholderResId = 0;
        ScalingUtils.ScaleType placeholderImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        int retryResId = 0;
        ScalingUtils.ScaleType retryImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        int failureResId = 0;
        ScalingUtils.ScaleType failureImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        int progressBarImageResId = 0;
        ScalingUtils.ScaleType progressBarImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        // The actual image uses the builder's own actual-image default, separate from the default
        // shared by the placeholder, retry, failure and progress images.
        ScalingUtils.ScaleType actualImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
        int backgroundResId = 0;
        int overlayResId = 0;
        int pressedStateOverlayResId = 0;

        boolean roundAsCircle = false;
        int roundedCornerRadius = 0;
        // All four corner flags default to true, so roundedCornerRadius alone rounds every corner.
        boolean roundTopLeft = true;
        boolean roundTopRight = true;
        boolean roundBottomRight = true;
        boolean roundBottomLeft = true;
        // The checks below treat a color of 0 as unset, so a fully transparent color can never be
        // applied as an overlay or a border.
        int roundingBorderColor = 0;
        int roundingBorderWidth = 0;
        int roundWithOverlayColor = 0;
        int roundingBorderPadding = 0;

        // Zero leaves the progress bar image unrotated.
        int progressBarAutoRotateInterval = 0;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoaderImageView);
            try {
                // The loop visits only the attributes present in XML, so any absent attribute
                // keeps its default.
                final int N = a.getIndexCount();
                for (int loop = 0; loop < N; loop++) {
                    // attr is the styleable index of one present attribute, and each branch
                    // matches a single constant; indices that match no branch are ignored.
                    int attr = a.getIndex(loop);
                    if (attr == R.styleable.LoaderImageView_actualImageScaleType) {
                        actualImageScaleType = readScaleType(a, R.styleable.LoaderImageView_actualImageScaleType, actualImageScaleType);
                    } else if (attr == R.styleable.LoaderImageView_placeholderImage) {
                        placeholderResId = a.getResourceId(R.styleable.LoaderImageView_placeholderImage, placeholderResId);
                    } else if (attr == R.styleable.LoaderImageView_pressedStateOverlayImage) {
                        pressedStateOverlayResId = a.getResourceId(R.styleable.LoaderImageView_pressedStateOverlayImage, pressedStateOverlayResId);
                    } else if (attr == R.styleable.LoaderImageView_progressBarImage) {
                        progressBarImageResId = a.getResourceId(R.styleable.LoaderImageView_progressBarImage, progressBarImageResId);
                    } else if (attr == R.styleable.LoaderImageView_fadeDuration) {
                        fadeDuration = a.getInt(R.styleable.LoaderImageView_fadeDuration, fadeDuration);
                    } else if (attr == R.styleable.LoaderImageView_viewAspectRatio) {
                        // Unlike the other attributes, the aspect ratio goes to the view at once
                        // instead of to the builder, and the current ratio serves as the fallback.
                        setAspectRatio(a.getFloat(R.styleable.LoaderImageView_viewAspectRatio, getAspectRatio()));
                    } else if (attr == R.styleable.LoaderImageView_placeholderImageScaleType) {
                        placeholderImageScaleType = readScaleType(a, R.styleable.LoaderImageView_placeholderImageScaleType, placeholderImageScaleType);
                    } else if (attr == R.styleable.LoaderImageView_retryImage) {
                        retryResId = a.getResourceId(R.styleable.LoaderImageView_retryImage, retryResId);
                    } else if (attr == R.styleable.LoaderImageView_retryImageScaleType) {
                        retryImageScaleType = readScaleType(a, R.styleable.LoaderImageView_retryImageScaleType, retryImageScaleType);
                    } else if (attr == R.styleable.LoaderImageView_failureImage) {
                        failureResId = a.getResourceId(R.styleable.LoaderImageView_failureImage, failureResId);
                    } else if (attr == R.styleable.LoaderImageView_failureImageScaleType) {
                        failureImageScaleType = readScaleType(a, R.styleable.LoaderImageView_failureImageScaleType, failureImageScaleType);
                    } else if (attr == R.styleable.LoaderImageView_progressBarImageScaleType) {
                        progressBarImageScaleType = readScaleType(a, R.styleable.LoaderImageView_progressBarImageScaleType, progressBarImageScaleType);
                    } else if (attr == R.styleable.LoaderImageView_progressBarAutoRotateInterval) {
                        // This read falls back to a fixed 0 rather than to the running value; both
                        // are 0 here.
                        progressBarAutoRotateInterval = a.getInteger(R.styleable.LoaderImageView_progressBarAutoRotateInterval, 0);
                    } else if (attr == R.styleable.LoaderImageView_backgroundImage) {
                        backgroundResId = a.getResourceId(R.styleable.LoaderImageView_backgroundImage, backgroundResId);
                    } else if (attr == R.styleable.LoaderImageView_overlayImage) {
                        overlayResId = a.getResourceId(R.styleable.LoaderImageView_overlayImage, overlayResId);
                    } else if (attr == R.styleable.LoaderImageView_roundAsCircle) {
                        roundAsCircle = a.getBoolean(R.styleable.LoaderImageView_roundAsCircle, roundAsCircle);
                    } else if (attr == R.styleable.LoaderImageView_roundedCornerRadius) {
                        roundedCornerRadius = a.getDimensionPixelSize(R.styleable.LoaderImageView_roundedCornerRadius, roundedCornerRadius);
                    } else if (attr == R.styleable.LoaderImageView_roundTopLeft) {
                        roundTopLeft = a.getBoolean(R.styleable.LoaderImageView_roundTopLeft, roundTopLeft);
                    } else if (attr == R.styleable.LoaderImageView_roundTopRight) {
                        roundTopRight = a.getBoolean(R.styleable.LoaderImageView_roundTopRight, roundTopRight);
                    } else if (attr == R.styleable.LoaderImageView_roundBottomRight) {
                        roundBottomRight = a.getBoolean(R.styleable.LoaderImageView_roundBottomRight, roundBottomRight);
                    } else if (attr == R.styleable.LoaderImageView_roundBottomLeft) {
                        roundBottomLeft = a.getBoolean(R.styleable.LoaderImageView_roundBottomLeft, roundBottomLeft);
                    } else if (attr == R.styleable.LoaderImageView_roundWithOverlayColor) {
                        roundWithOverlayColor = a.getColor(R.styleable.LoaderImageView_roundWithOverlayColor, roundWithOverlayColor);
                    } else if (attr == R.styleable.LoaderImageView_roundingBorderWidth) {
                        roundingBorderWidth = a.getDimensionPixelSize(R.styleable.LoaderImageView_roundingBorderWidth, roundingBorderWidth);
                    } else if (attr == R.styleable.LoaderImageView_roundingBorderColor) {
                        roundingBorderColor = a.getColor(R.styleable.LoaderImageView_roundingBorderColor, roundingBorderColor);
                    } else if (attr == R.styleable.LoaderImageView_roundingBorderPadding) {
                        roundingBorderPadding = a.getDimensionPixelSize(R.styleable.LoaderImageView_roundingBorderPadding, roundingBorderPadding);
                    }
                }
            } finally {
                // Recycling in finally hands the TypedArray back even when a read throws.
                a.recycle();
            }
        }

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
        // Uses the XML fadeDuration when it is present, and otherwise the builder's default.
        builder.setFadeDuration(fadeDuration);

        // Each optional image is added only for a positive resource id, so an unset attribute
        // leaves that builder slot untouched.
        if (placeholderResId > 0) {
            builder.setPlaceholderImage(res.getDrawable(placeholderResId), placeholderImageScaleType);
        }
        if (retryResId > 0) {
            builder.setRetryImage(res.getDrawable(retryResId), retryImageScaleType);
        }
        if (failureResId > 0) {
            builder.setFailureImage(res.getDrawable(failureResId), failureImageScaleType);
        }
        // The progress drawable is loaded into a local first so it can be wrapped before it
        // reaches the builder.
        if (progressBarImageResId > 0) {
            Drawable progressBar = res.getDrawable(progressBarImageResId);
            // A positive interval wraps the drawable in an AutoRotateDrawable so that it spins;
            // for example, 1000 is passed to it unchanged as the interval.
            if (progressBarAutoRotateInterval > 0) {
                progressBar = new AutoRotateDrawable(progressBar, progressBarAutoRotateInterval);
            }
            builder.setProgressBarImage(progressBar, progressBarImageScaleType);
        }
        if (backgroundResId > 0) {
            builder.setBackground(res.getDrawable(backgroundResId));
        }
        if (overlayResId > 0) {
            builder.setOverlay(res.getDrawable(overlayResId));
        }
        if (pressedStateOverlayResId > 0) {
            // This drawable comes from the view's getResources(), not from the context's res used
            // for the other images.
            builder.setPressedStateOverlay(getResources().getDrawable(pressedStateOverlayResId));
        }
        builder.setActualImageScaleType(actualImageScaleType);

        // No rounding setting takes effect unless roundAsCircle is true or the radius is positive,
        // so a border width or overlay color on its own is ignored.
        if (roundAsCircle || roundedCornerRadius > 0) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(roundAsCircle);
            if (roundedCornerRadius > 0) {
                // Each corner gets the radius only if its flag is set; for example, a radius of 12
                // px with roundBottomRight and roundBottomLeft false gives 12, 12, 0, 0 in
                // top-left, top-right, bottom-right, bottom-left order.
                roundingParams.setCornersRadii(roundTopLeft ? roundedCornerRadius : 0,
                        roundTopRight ? roundedCornerRadius : 0,
                        roundBottomRight ? roundedCornerRadius : 0,
                        roundBottomLeft ? roundedCornerRadius : 0);
            }
            if (roundWithOverlayColor != 0) {
                roundingParams.setOverlayColor(roundWithOverlayColor);
            }
            // A border needs both a nonzero color and a positive width; for example, a width of 2
            // px with no color set draws no border.
            if (roundingBorderColor != 0 && roundingBorderWidth > 0) {
                roundingParams.setBorder(roundingBorderColor, roundingBorderWidth);
            }
            // Padding is checked for nonzero rather than positive, unlike the radius and the
            // border width.
            if (roundingBorderPadding != 0) {
                roundingParams.setPadding(roundingBorderPadding);
            }
            builder.setRoundingParams(roundingParams);
        }
        // The built hierarchy replaces whatever hierarchy the view held before.
        setHierarchy(builder.build());
    }

    /**
     * The integer attribute value is taken as an ordinal into ScalingUtils.ScaleType.values(), so
     * the XML enum numbering must match that order; for example, a value of 0 yields values()[0],
     * while an absent attribute reads as -1 and returns defaultValue.
     */
    private static ScalingUtils.ScaleType readScaleType(TypedArray a, int attrId, ScalingUtils.ScaleType defaultValue) {
        int scaleTypeId = a.getInt(attrId, -1);
        if (scaleTypeId >= 0) {
            return ScalingUtils.ScaleType.values()[scaleTypeId];
        }
        return defaultValue;
    }
}
