package com.image.loader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.GenericDraweeView;

/**
 * GenericDraweeView whose hierarchy comes from an overridable inflateHierarchy(Context,
 * AttributeSet). Each constructor calls it once the super constructor has returned, so the
 * hierarchy a subclass builds there is the one the view keeps.
 */
public class BaseImageView extends GenericDraweeView {
    public BaseImageView(Context context) {
        super(context);
        inflateHierarchy(context, null);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateHierarchy(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateHierarchy(context, attrs);
    }

    /**
     * Sets the default hierarchy. Subclasses override this to build it from their attributes;
     * attrs is null for views created in code.
     */
    public void inflateHierarchy(Context context, AttributeSet attrs) {
        setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources()).build());
    }
}
