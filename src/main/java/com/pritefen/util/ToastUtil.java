package com.pritefen.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows text for duration (Toast.LENGTH_SHORT or LENGTH_LONG); safe to call from any thread,
     * since the toast is always made on the main thread.
     */
    public static void show(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        // The application context is used so that a toast posted from another thread does not hold
        // an Activity that may have closed by then.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }
}
