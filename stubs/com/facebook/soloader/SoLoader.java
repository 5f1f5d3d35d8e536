// Stand-in for SoLoader (com.facebook.soloader): the real 0.6.0 fails under Robolectric (the
// application has no native library dir) and the React Native stand-in loads no native code.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
        // nothing to load: no native libraries are used
    }
}
