/*
 * Display contract called by ImageLoader; the second overload also reports the load outcome.
 */
package com.galvovo.imageloader.listener;

import android.view.View;

public interface ImageLoadController {
    void display(View target, String imageUrl);

    void display(View target, String imageUrl, ImageLoadListener listener);
}
