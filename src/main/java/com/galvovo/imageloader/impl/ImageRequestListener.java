/*
 * Forwards UrlImageLoader load outcomes to an ImageLoadListener: a loaded image's ImageInfo goes
 * to onSuccess, and a failure goes to onFailure.
 */
package com.galvovo.imageloader.impl;

import com.facebook.imagepipeline.image.ImageInfo;
import com.image.loader.UrlImageLoader;
import com.galvovo.imageloader.listener.ImageLoadListener;

class ImageRequestListener implements UrlImageLoader.LoadListener {
    final ImageLoaderImpl owner;
    private final ImageLoadListener listener;

    ImageRequestListener(ImageLoaderImpl owner, ImageLoadListener listener){
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoaded(ImageInfo imageInfo) {
        // A null listener is accepted, and both callbacks then do nothing.
        if (listener != null){
            listener.onSuccess(imageInfo);
        }
    }

    @Override
    public void onFailed() {
        if (listener != null){
            listener.onFailure();
        }
    }
}
