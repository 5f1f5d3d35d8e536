package com.pritefen.util;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Asks for permission groups before a feature runs:
 * new PermissionUtil(activity).addPermission(GROUP_STORAGE).request(callback). The callback runs
 * only when every asked permission is granted.
 */
public class PermissionUtil {

    /**
     * Storage: saving and sharing pictures, downloading the update APK.
     */
    public static final int GROUP_STORAGE = 1;
    /**
     * Camera: scanning QR codes.
     */
    public static final int GROUP_CAMERA = 2;

    public interface PermissionGranted {
        void onGranted(String[] permissions);
    }

    private final Activity mActivity;
    /**
     * A set, so adding a group twice asks each permission once; insertion order is kept for the
     * request.
     */
    private final Set<String> mPermissions = new LinkedHashSet<>();

    public PermissionUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Adds the permissions of group (GROUP_STORAGE or GROUP_CAMERA); other values add nothing.
     */
    public PermissionUtil addPermission(int group) {
        if (group == GROUP_STORAGE) {
            mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            mPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (group == GROUP_CAMERA) {
            mPermissions.add(Manifest.permission.CAMERA);
        }
        return this;
    }

    /**
     * Runs callback at once if everything is already granted, otherwise after the user grants it;
     * a refusal shows a toast and the callback does not run.
     */
    public void request(PermissionGranted callback) {
        String[] permissions = mPermissions.toArray(new String[0]);
        if (PermissionsUtil.hasPermission(mActivity, permissions)) {
            // Already granted: the callback runs now, on the caller's thread, with every asked
            // permission.
            callback.onGranted(permissions);
            return;
        }
        PermissionsUtil.requestPermission(mActivity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                // Runs later, after the user's answer, with the list the library reports.
                callback.onGranted(permission);
            }

            @Override
            public void permissionDenied(String[] permission) {
                // On refusal only a toast shows; the caller gets no call back, so anything waiting
                // on the callback never continues.
                ToastUtil.show(mActivity, "未获得所需权限，请在设置中开启", Toast.LENGTH_SHORT);
            }
        }, permissions);
    }
}
