package com.telbevik.lsez.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Showing and hiding the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * A visible part of the window shorter than the decor view by more than this many dp is taken
     * as covered by the keyboard (navigation bars are far smaller).
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    private KeyboardUtils() {
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Returns without doing anything if the input method service is unavailable.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The view has to hold focus, or the input method manager ignores the show request.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the keyboard opened for the window the view is in.
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of the activity's window, whichever view has focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Any view's window token closes the keyboard for its whole window, so the decor view
        // stands in when nothing has focus.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    /**
     * Whether the keyboard covers part of the activity's window, judged by how much of the decor
     * view is hidden at the bottom.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The keyboard shrinks the visible frame from the bottom, so the gap between the decor
        // bottom and the visible bottom is its height.
        int hidden = decorView.getBottom() - visible.bottom;
        float density = activity.getResources().getDisplayMetrics().density;
        // At density 3 the threshold is 300 px, so a 48 dp navigation bar (144 px) is not mistaken
        // for the keyboard.
        return hidden > KEYBOARD_MIN_HEIGHT_DP * density;
    }
}
