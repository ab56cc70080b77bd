package com.app.image;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Hands Fresco one fixed MemoryCacheParams. get delegates to getParams, which returns the instance
 * given at construction, so the limits never change.
 */
class MemoryCacheSupplier implements Supplier<MemoryCacheParams> {
    private final MemoryCacheParams params;

    MemoryCacheSupplier(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return getParams();
    }

    public MemoryCacheParams getParams() {
        return params;
    }
}
