/*
 * Wraps Glide so screens can load byte arrays, drawable resources and URLs into image views,
 * optionally turned 90 degrees and with 8 dp rounded corners. URLs pass through normalizeUrl
 * first. Rotate is a Glide transformation whose equals, hashCode and disk-cache key all depend on
 * its angle, so cached results can be matched per angle. saveBitmap writes a PNG into the shared
 * Pictures folder, through MediaStore from Android 10 on and by direct file write before that.
 */
package app.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image loading (Glide) and saving for the app's screens.
 */
public class ImageLoader {
    /** Corner radius of the rounded loads, in dp. */
    private static final int CORNER_RADIUS_DP = 8;

    private ImageLoader() {
    }

    /**
     * Returns Glide's request manager for the context, so requests follow that context's
     * lifecycle.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static void loadBytes(Context context, byte[] bytes, ImageView imageView) {
        Glide.with(context).load(bytes).into(imageView);
    }

    /** Loads a landscape frame turned by 90 degrees so it fills a portrait view. */
    public static void loadRotatedBytes(Context context, byte[] bytes, ImageView imageView) {
        // The target size is not used; only the pixels turn, so a 1920x1080 frame comes out
        // 1080x1920.
        Glide.with(context).load(bytes).transform(new Rotate(90)).into(imageView);
    }

    public static void loadRotatedBytesRounded(Context context, byte[] bytes, ImageView imageView) {
        // Rotation runs before rounding, so the corners are cut on the already-turned bitmap.
        Glide.with(context).load(bytes).transform(new Rotate(90), new RoundedCorners(cornerRadius(context))).into(imageView);
    }

    public static void loadRoundedResource(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).transform(new RoundedCorners(cornerRadius(context))).into(imageView);
    }

    public static void loadRoundedUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(normalizeUrl(url)).transform(new RoundedCorners(cornerRadius(context))).into(imageView);
    }

    public static void loadImageWithContext(ImageView imageView, String url) {
        // The view's own context ties the request to the lifecycle of whatever hosts the view.
        Glide.with(imageView.getContext()).load(normalizeUrl(url)).into(imageView);
    }

    /**
     * Trims the url and gives a protocol-relative one ("//host/a.png") the https scheme.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        // Trimming comes first, so leading spaces cannot hide the two leading slashes.
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        return trimmed;
    }

    /**
     * Saves the bitmap as a PNG in the shared Pictures folder.
     *
     * @return the saved file's path, or the error message when saving failed
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, Activity activity) {
        try {
            // From Android 10 the image goes through MediaStore: RELATIVE_PATH places it under
            // Pictures, and the inserted row makes it visible to the gallery without a scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = activity.getContentResolver();
                // insert returns null when the row cannot be created, so this becomes an
                // IOException that is caught below.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IOException("Cannot create " + fileName);
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        throw new IOException("Cannot write " + fileName);
                    }
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // This branch returns the path relative to shared storage, whereas the older
                // branch returns an absolute path.
                return Environment.DIRECTORY_PICTURES + File.separator + fileName;
            }
            // Before Android 10 the file is written straight into the public Pictures directory,
            // and the directory is created if missing.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The scan registers the new file with the media store so galleries list it; no
            // completion callback is given.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    private static int cornerRadius(Context context) {
        // Converts dp to pixels and rounds to the nearest pixel. At density 1.33, 8 dp is 10.64
        // px, plus 0.5 gives 11.14, which truncates to 11.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Turns the bitmap by a fixed number of degrees.
     */
    private static final class Rotate extends BitmapTransformation {
        /**
         * The class-specific ID prefix keeps this transformation's cache keys apart from other
         * transformations that might hash the same angle.
         */
        private static final String ID = "app.media.ImageLoader.Rotate";
        private final int degrees;

        Rotate(int degrees) {
            this.degrees = degrees;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return TransformationUtils.rotateImage(toTransform, degrees);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Rotate(90) hashes the bytes of the ID followed by "90", so each angle gets its own
            // disk-cache entries.
            messageDigest.update((ID + degrees).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            // Glide's memory cache compares transformations with equals and hashCode, so two
            // Rotate(90) instances must count as equal and hash alike.
            return o instanceof Rotate && ((Rotate) o).degrees == degrees;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 + degrees;
        }
    }
}
