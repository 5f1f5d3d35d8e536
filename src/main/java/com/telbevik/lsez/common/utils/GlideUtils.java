package com.telbevik.lsez.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevik.lsez.R;

/**
 * Image loading with Glide for the app's three kinds of pictures.
 */
public class GlideUtils {

    /**
     * volatile makes the double-checked lock publish a fully built instance to other threads.
     */
    private static volatile GlideUtils sInstance;

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        if (sInstance == null) {
            synchronized (GlideUtils.class) {
                // Checked again under the lock, since another thread may have created the instance
                // between the first check and taking the lock.
                if (sInstance == null) {
                    sInstance = new GlideUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Glide refuses to start a load for a destroyed activity; such loads are skipped.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        // A null context or view skips the load silently instead of failing inside Glide.
        if (context == null || imageView == null) {
            return false;
        }
        // Non-activity contexts, such as the application context, are never refused here.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed() exists only from API 17, so older devices rely on the isFinishing()
            // check alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Certificate and licence photos: centre-cropped, no placeholder.
     */
    public void gildeOptions(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * Round head photo of the employee, with the default head picture while loading or on error.
     */
    public void showPhoto(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The same picture serves as placeholder and error image, so a failed load looks the same
        // as a missing photo.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.cc_03_store_header_photo1)
                .error(R.mipmap.cc_03_store_header_photo1);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Dish picture, centre-cropped, with the default dish picture while loading or on error.
     */
    public void showPic(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_menu_default)
                .error(R.drawable.ic_menu_default);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
