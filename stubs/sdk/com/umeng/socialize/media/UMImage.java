// Stand-in for the Umeng social SDK's com.umeng.socialize.media.UMImage (SDK not served).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The image of a share: a bitmap, a URL, a file or a drawable resource id.
 */
public class UMImage {
    private final Context context;
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        this(context, (Object) bitmap);
    }

    public UMImage(Context context, String url) {
        this(context, (Object) url);
    }

    public UMImage(Context context, File file) {
        this(context, (Object) file);
    }

    public UMImage(Context context, int resId) {
        this(context, (Object) resId);
    }

    private UMImage(Context context, Object source) {
        this.context = context;
        this.source = source;
    }
}
