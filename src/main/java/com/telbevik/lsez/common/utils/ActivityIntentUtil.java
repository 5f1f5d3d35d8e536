package com.telbevik.lsez.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities by class, without extras.
 */
public class ActivityIntentUtil {

    private ActivityIntentUtil() {
    }

    /**
     * A null context (e.g. a fragment already detached) starts nothing.
     */
    public static void readyGo(Context context, Class<?> clazz) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        // Outside an activity a new task is needed to start one.
        if (!(context instanceof Activity)) {
            // Starting an activity from an application or service context without this flag
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result goes to the given activity's onActivityResult with requestCode.
     */
    public static void readyGoForResult(Activity activity, Class<?> clazz, int requestCode) {
        if (activity == null) {
            return;
        }
        // With a null activity nothing starts and no result ever arrives.
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }
}
