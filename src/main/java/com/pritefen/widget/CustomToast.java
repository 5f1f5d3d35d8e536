/*
 * Builds a toast view in code and shows it on the main thread, keeping the last toast in a static
 * field so each call cancels the previous toast before showing its own. The requested time in
 * seconds picks LENGTH_LONG above two seconds, else LENGTH_SHORT, and a delayed cancel on the main
 * thread ends the toast at that time when it comes before the toast's own duration.
 */
package com.pritefen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast shown for React Native (ConfirmDialog.showToast): dark rounded box in the middle of the
 * screen, with a mark above the text for success (type 1) and failure (type 2); any other type
 * shows the text only. time is in seconds.
 */
public class CustomToast {

    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAIL = 2;

    /**
     * This field is read and written only inside the show runnable, which always runs on the main
     * thread.
     */
    private static Toast sToast;

    public static void showCustomToast(Context context, int type, String content, float time) {
        final Context appContext = context.getApplicationContext();
        Runnable show = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            Toast toast = new Toast(appContext);
            toast.setView(createView(appContext, type, content));
            toast.setGravity(Gravity.CENTER, 0, 0);
            // A time of 1.5 gives LENGTH_SHORT, and a time of 3 gives LENGTH_LONG; either way the
            // cancel posted below fires after time * 1000 ms.
            toast.setDuration(time > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
            sToast = toast;
            // Toast only knows short and long; a shorter time cancels it early.
            if (time > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, (long) (time * 1000));
            }
        };
        // Toasts must be created on a thread with a Looper, so calls from other threads post the
        // whole runnable to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static LinearLayout createView(Context context, int type, String content) {
        // density converts dp to px: at density 2.0 the 16 dp padding becomes 32 px and the 8 dp
        // corner radius becomes 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        // The mark view is added only for the two known types, so the text is then the second
        // child; for any other type it is the only child.
        if (type == TYPE_SUCCESS || type == TYPE_FAIL) {
            TextView mark = new TextView(context);
            mark.setText(type == TYPE_SUCCESS ? "\u2714" : "\u2716");
            mark.setTextColor(Color.WHITE);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mark.setGravity(Gravity.CENTER);
            layout.addView(mark);
        }
        TextView text = new TextView(context);
        text.setText(content);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        return layout;
    }
}
