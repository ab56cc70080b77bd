// Stand-in for the Umeng social SDK's com.umeng.socialize.media.UMImage (SDK not served).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The image of a share: a bitmap, a URL, a file or a drawable resource id. The stand-in posts no
 * image, so it keeps none.
 */
public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, int resId) {
    }
}
