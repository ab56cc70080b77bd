package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the image at a URL in a view without Fresco's pipeline. The image is downloaded on a
 * background thread, decoded no larger than the requested width and height, and shown on the main
 * thread: in a DraweeView through its hierarchy, in any other ImageView directly. On a failure a
 * DraweeView's hierarchy shows its failure image.
 */
public class UrlImageLoader {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UrlImageLoader(Context context) {
        this.context = context;
    }

    public void display(String url, View view, int width, int height) {
        display(url, width, height, view, null);
    }

    /**
     * The listener, which may be null, hears on the main thread after the view shows the image,
     * or of a failed download or an undecodable body.
     */
    public void display(final String url, final int width, final int height, final View view, final LoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            showFailure(view);
                            if (listener != null) {
                                listener.onFailed();
                            }
                            return;
                        }
                        show(view, bitmap);
                        if (listener != null) {
                            listener.onLoaded(new DecodedImageInfo(bitmap.getWidth(), bitmap.getHeight()));
                        }
                    }
                });
            }
        }, "UrlImageLoader").start();
    }

    private void show(View view, Bitmap bitmap) {
        if (view instanceof DraweeView) {
            DraweeHierarchy hierarchy = ((DraweeView<?>) view).getHierarchy();
            if (hierarchy instanceof SettableDraweeHierarchy) {
                // Progress 1 and immediate: the image replaces the placeholder without a fade.
                ((SettableDraweeHierarchy) hierarchy).setImage(new BitmapDrawable(context.getResources(), bitmap), 1f, true);
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    /**
     * A DraweeView's hierarchy shows its failure image; any other view keeps what it has. The
     * hierarchy draws no cause, so none is passed.
     */
    private static void showFailure(View view) {
        if (view instanceof DraweeView) {
            DraweeHierarchy hierarchy = ((DraweeView<?>) view).getHierarchy();
            if (hierarchy instanceof SettableDraweeHierarchy) {
                ((SettableDraweeHierarchy) hierarchy).setFailure(null);
            }
        }
    }

    /**
     * Returns null when the download fails (an HTTP error status included) or the body is not an
     * image.
     */
    private static Bitmap download(String url, int width, int height) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            byte[] body = readAll(connection.getInputStream());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(body, 0, body.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // Halve until both sides fit, e.g. 1000x800 into 320x470 gives 4 (250x200).
            int sampleSize = 1;
            while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(body, 0, body.length, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public interface LoadListener {
        void onLoaded(ImageInfo imageInfo);

        void onFailed();
    }

    /**
     * Size of the decoded bitmap, which is complete, so of full quality.
     */
    private static class DecodedImageInfo implements ImageInfo {
        private final int width;
        private final int height;

        DecodedImageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public QualityInfo getQualityInfo() {
            return ImmutableQualityInfo.FULL_QUALITY;
        }
    }
}
