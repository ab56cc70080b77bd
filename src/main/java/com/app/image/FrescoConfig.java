/*
 * Builds Fresco settings held in static state. getPipelineConfig creates one ImagePipelineConfig
 * on its first call, with a memory cache of a quarter of the heap, a main disk cache under
 * external storage and a small-image cache in the app's internal cache directory. loadPlaceholders
 * must run before createHierarchy, because the hierarchy reads the static placeholder and error
 * drawables, which stay null until then. The remaining helpers build rounding, controller and
 * decode settings.
 */
package com.app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import com.app.res.ResourceIds;

public class FrescoConfig {

    /**
     * Null until loadPlaceholders runs, so a hierarchy built earlier gets null placeholder and
     * failure images.
     */
    public static Drawable placeholderDrawable;
    public static Drawable errorDrawable;

    //缓存图片基础文件夹
    private static final String CACHE_DIR_NAME = "kdlc_cache";
    private static final String EXTERNAL_CACHE_DIR_NAME = "kdlc_cache";

    //缓存文件大小（内存缓存总量,图片缓存总量-二级缓存，图片缓存总量-文件缓存）
    public static final int MEMORY_CACHE_SIZE;
    /**
     * Byte limits: 1024 * 1024 * n is n MiB, so these run from 5 MiB to 50 MiB.
     */
    public static final int VERY_LOW_DISK_CACHE_SIZE = 1024 * 1024 * 5;
    public static final int LOW_DISK_CACHE_SIZE = 1024 * 1024 * 10;
    public static final int CACHE_SIZE_10MB = 1024 * 1024 * 10;
    public static final int CACHE_SIZE_20MB = 1024 * 1024 * 20;
    public static final int LOW_DISK_MAIN_CACHE_SIZE = 1024 * 1024 * 30;
    public static final int MAX_DISK_CACHE_SIZE = 1024 * 1024 * 50;

    static {
        // maxMemory returns a long that is cast to int. A 256 MiB heap limit gives a
        // MEMORY_CACHE_SIZE of 64 MiB.
        final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
        MEMORY_CACHE_SIZE = MAX_MEMORY / 4;
    }

    private FrescoConfig() {
    }

    private static ImagePipelineConfig pipelineConfig;

    public static ImagePipelineConfig getPipelineConfig(Context context) {
        // Only the first context is used; later calls return the cached config whatever context
        // they pass.
        if (pipelineConfig == null) {
            pipelineConfig = createPipelineConfig(context);
        }
        return pipelineConfig;
    }

    /**
     * 配置内存缓存个数缓存类
     */

    private static ImagePipelineConfig createPipelineConfig(final Context context) {

        // Total cache bytes and eviction-queue bytes both take the quarter-heap size, while entry
        // counts and the per-entry size are left unbounded with Integer.MAX_VALUE.
        MemoryCacheParams params = new MemoryCacheParams(
                MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);

        MemoryCacheSupplier cacheSupplier = new MemoryCacheSupplier(params);

        //二级缓存（从内存）指定路径和大小

        DiskCacheConfig smallImageDiskCacheConfig = DiskCacheConfig
                .newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(CACHE_DIR_NAME)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)//二级缓存-最大化
                .setMaxCacheSizeOnLowDiskSpace(LOW_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(VERY_LOW_DISK_CACHE_SIZE)
                .build();

        //外部缓存
        DiskCacheConfig externalCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(EXTERNAL_CACHE_DIR_NAME)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)//二级缓存-外部储存
                .setMaxCacheSizeOnLowDiskSpace(LOW_DISK_MAIN_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(LOW_DISK_CACHE_SIZE)
                .build();

        // The external cache is the main disk cache: 50 MiB, falling to 30 MiB and then 10 MiB as
        // space runs low. The internal one (50/10/5 MiB) holds small images. Both use the same
        // directory name, but under different base paths.
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(cacheSupplier)//内存缓存
                .setMainDiskCacheConfig(externalCacheConfig)//主缓存，外部存储
                .setSmallImageDiskCacheConfig(smallImageDiskCacheConfig)//辅助存储，内部存储
                .build();
    }

    public static RoundingParams createRoundingParams() {
        // Corner radius 7 (8 - 1). createHierarchy does not use this and rounds images to a circle
        // instead.
        return RoundingParams.fromCornersRadius(8 - 1);
    }

    /**
     * 创建Hierarchy
     */
    public static GenericDraweeHierarchy createHierarchy(Context context) {
        // Each call builds a new hierarchy with the shared drawables, a fresh progress bar and
        // circular rounding.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setFailureImage(errorDrawable)
                .setPlaceholderImage(placeholderDrawable)
                .setProgressBarImage(new ProgressBarDrawable())
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }

    /**
     * 创建构造器
     */
    public static SimpleDraweeControllerBuilder configureBuilder(SimpleDraweeControllerBuilder builder, Uri uri, Object callerContext, DraweeController oldController) {
        // Sets the uri, caller context and old controller on the given builder and returns that
        // same builder.
        return builder.setUri(uri).setCallerContext(callerContext).setOldController(oldController);
    }

    /**
     * 创建解码Options
     */
    public static ImageDecodeOptions createDecodeOptions() {
        // Animated images preview with their last frame.
        return ImageDecodeOptions.newBuilder().setUseLastFrameForPreview(true).build();
    }

    public static void loadPlaceholders(Resources res){
        // Each drawable is loaded only while it is null, so repeat calls keep the first ones even
        // when given a different Resources.
        if(placeholderDrawable==null)
            placeholderDrawable = res.getDrawable(ResourceIds.DrawableIds.placeholder);
        if(errorDrawable==null)
            errorDrawable = res.getDrawable(ResourceIds.DrawableIds.error);
    }


}
