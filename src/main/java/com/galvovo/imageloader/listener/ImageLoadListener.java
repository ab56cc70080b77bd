/*
 * Callbacks for one image load: ImageInfo on success, no data on failure.
 */
package com.galvovo.imageloader.listener;

import com.facebook.imagepipeline.image.ImageInfo;

public interface ImageLoadListener {
    void onSuccess(ImageInfo imageInfo);

    void onFailure();
}
