/*
 * Static entry point that hands every image load to one shared ImageLoaderImpl; init must run
 * before either load overload, because both dereference controller directly.
 */
package com.galvovo.imageloader;

import android.content.Context;
import android.view.View;

import com.galvovo.imageloader.impl.ImageLoaderImpl;
import com.galvovo.imageloader.listener.ImageLoadController;
import com.galvovo.imageloader.listener.ImageLoadListener;

public class ImageLoader {
    static ImageLoadController controller;

    /**
     * Only the first call creates the controller; later calls keep it, whatever context they pass.
     */
    public static void init(Context context) {
        if (controller == null) {
            controller = new ImageLoaderImpl(context);
        }
    }

    public static void load(String imageUrl, View target) {
        controller.display(target, imageUrl);
    }

    public static void load(String imageUrl, View target, ImageLoadListener listener) {
        controller.display(target, imageUrl, listener);
    }
}
