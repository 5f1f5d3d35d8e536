package com.telbevik.lsez.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telbevik.baselibrary.utils.SharedPreferencesUtil;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The MJT React Native host runs a downloaded hotfix bundle only when it was made for this build. */
public class LsezApplicationTest extends AppTest {

    /**
     * The bundle the MJT host would run after a reload, read from its instance manager.
     */
    private String bundleAfterReload() {
        LsezApplication application = (LsezApplication) app;
        application.reloadMJTReactNativeHost();
        return application.getMJTReactNativeHost().getReactInstanceManager().getJSBundleFile();
    }

    @Test
    public void hotfixBundleIsUsedForItsBuildOnly() throws Exception {
        // The bundle shipped in the app's assets.
        String shipped = "assets://index.mjt.android.bundle";
        assertEquals(shipped, bundleAfterReload());

        File hotfix = new File(app.getExternalFilesDir("Hotfix"), "index.mjt.android.bundle");
        try (FileOutputStream out = new FileOutputStream(hotfix)) {
            // A minimal bundle, so the hotfix file exists and is not empty.
            out.write("__d(function(){});".getBytes("UTF-8"));
        }
        // build_id 31 matches this build and hotfix number 2 is above 1, so the hotfix file is
        // used.
        SharedPreferencesUtil.setAppUpdateInfo(app, "{\"hotfix_build_id\":2,\"build_id\":31}");
        assertEquals(hotfix.getAbsolutePath(), bundleAfterReload());

        // made for another build, or no hotfix number above 1: the shipped bundle, the info kept
        SharedPreferencesUtil.setAppUpdateInfo(app, "{\"hotfix_build_id\":2,\"build_id\":30}");
        assertEquals(shipped, bundleAfterReload());
        SharedPreferencesUtil.setAppUpdateInfo(app, "{\"hotfix_build_id\":1,\"build_id\":31}");
        assertEquals(shipped, bundleAfterReload());
        assertNotNull(SharedPreferencesUtil.getAppUpdateInfo(app));

        // the info says there is a hotfix but its file is gone: the info is dropped
        SharedPreferencesUtil.setAppUpdateInfo(app, "{\"hotfix_build_id\":3,\"build_id\":31}");
        // The file is deleted after the info is written. The reload finds info pointing to no
        // file.
        hotfix.delete();
        assertEquals(shipped, bundleAfterReload());
        assertNull(SharedPreferencesUtil.getAppUpdateInfo(app));
    }
}
