package com.telbevik.baselibrary.bean;

/**
 * The installed React Native hotfix: hotfix_build_id numbers the downloaded bundle, build_id is
 * the app version code that bundle was made for. The MJT host loads the bundle only when
 * hotfix_build_id > 1 and build_id equals the running version code.
 */
public class AppUpdateInfo {

    /**
     * Gson fills these fields by name, so renaming them stops the stored JSON from being read.
     */
    private int hotfix_build_id;
    private int build_id;

    public int getHotfix_build_id() {
        return hotfix_build_id;
    }

    public int getBuild_id() {
        return build_id;
    }
}
