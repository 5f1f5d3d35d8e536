package com.telbevik.lsez.common.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for image loads, as the code uses Glide's generated API:
 * {@code GlideApp.with(context).load(url).placeholder(..).into(imageView)}. It hands out Glide's
 * own RequestManager, whose request builders carry the placeholder, error and options calls.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Loads are tied to the lifecycle of the activity or fragment behind context.
     */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        // Pass an activity. With the application context, loads follow the app's lifetime and are
        // not cancelled when a page closes.
        return Glide.with(context);
    }
}
