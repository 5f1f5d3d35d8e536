/*
 * Fills annotated fields of an Activity, support Fragment or View by reflection. IwApi fields
 * receive the object NetProvider provides for the field's type, and IwUi fields receive the view
 * found by the annotation's id. Each assemble overload walks only fields declared on the object's
 * own class, so inherited fields are skipped. Every field goes to both setters, each returning at
 * once when its annotation is absent. Exceptions are logged and swallowed, leaving the field
 * unchanged.
 */
package com.telbevik.lsez.common.annotation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.telbevik.lsez.common.network.NetProvider;

import java.lang.reflect.Field;

public class AnnoUtils {

    public static final String TAG = "AnnoUtils";

    public static void assemble(Activity activity) {
        Class<?> clazz = activity.getClass();
        for (Field field : clazz.getDeclaredFields()) {
            // A field carrying both annotations is set twice, first by setApi and then by setUi,
            // so the view lookup wins.
            IwApi api = field.getAnnotation(IwApi.class);
            IwUi ui = field.getAnnotation(IwUi.class);
            setApi(field, activity, api);
            setUi(field, activity, ui);
        }
    }

    public static void assemble(android.support.v4.app.Fragment fragment) {
        Class<?> clazz = fragment.getClass();

        for (Field field : clazz.getDeclaredFields()) {
            IwApi api = field.getAnnotation(IwApi.class);
            IwUi ui = field.getAnnotation(IwUi.class);
            setApi(field, fragment, api);
            setUi(field, fragment, ui);
        }
    }

    private static void setUi(Field field, Object object, IwUi ui) {
        if (ui == null) {
            return;
        }
        try {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            if(object instanceof Activity)
            {
                field.set(object, ((Activity) object).findViewById(ui.value()));
            }else if(object instanceof Fragment)
            {
                // getView is null before the fragment's view exists, so the resulting exception is
                // logged and the field stays unset. Call this after the view is created.
                field.set(object, ((Fragment) object).getView().findViewById(ui.value()));
            }else if(object instanceof View)
            {
                field.set(object, ((View) object).findViewById(ui.value()));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    private static void setApi(Field field, Object object, IwApi api) {
        if (api == null) {
            return;
        }
        try {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            // The field's declared type is the key passed to provide, so it must be a type
            // NetProvider can build.
            field.set(object, NetProvider.getInstance().provide(field.getType()));
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public static void assemble(View view) {
        Class<?> clazz = view.getClass();
        for (Field field : clazz.getDeclaredFields()) {
            IwApi api = field.getAnnotation(IwApi.class);
            IwUi ui = field.getAnnotation(IwUi.class);
            setApi(field, view, api);
            setUi(field, view, ui);
        }
    }

    public static void assemble(android.view.View view, Object parent) {
    }
}
