/*
 * Adapts ImageLoadController onto UrlImageLoader, requesting each image at the current screen
 * width and height and wrapping any caller listener in an ImageRequestListener.
 */
package com.galvovo.imageloader.impl;

import android.content.Context;
import android.view.View;

import com.image.loader.UrlImageLoader;
import com.galvovo.imageloader.listener.ImageLoadController;
import com.galvovo.imageloader.listener.ImageLoadListener;
import com.galvovo.util.AppUtil;

public class ImageLoaderImpl implements ImageLoadController {
    UrlImageLoader urlImageLoader;
    private Context context;

    public ImageLoaderImpl(Context context) {
        urlImageLoader = new UrlImageLoader(context);
        this.context = context;
    }

    @Override
    public void display(View target, String imageUrl) {
        // Screen size is read from the stored context on every call; this overload passes the
        // target before the size, while the listener overload passes it after.
        urlImageLoader.display(imageUrl, target, AppUtil.getScreenWidth(context), AppUtil.getScreenHeight(context));
    }

    @Override
    public void display(View target, String imageUrl, ImageLoadListener listener){
        urlImageLoader.display(imageUrl, AppUtil.getScreenWidth(context), AppUtil.getScreenHeight(context), target, new ImageRequestListener(this, listener));
    }
}
