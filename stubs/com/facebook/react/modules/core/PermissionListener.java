// Stand-in for React Native's core modules (com.facebook.react.modules.core): answer to a runtime permission
// request; returns true when the listener is done and may be dropped.
package com.facebook.react.modules.core;

public interface PermissionListener {

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
