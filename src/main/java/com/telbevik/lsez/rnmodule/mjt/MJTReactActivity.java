/*
 * Subclass of MCReactActivity whose only change is reporting "MJT" as its main component name.
 */
package com.telbevik.lsez.rnmodule.mjt;

import com.telbevik.lsez.rnmodule.mcrn.MCReactActivity;

public class MJTReactActivity extends MCReactActivity {
    @Override
    protected String getMainComponentName() {
        return "MJT";
    }
}
