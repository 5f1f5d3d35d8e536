/*
 * Holds app-wide configuration strings: the environment name, the WeChat mini program ID and app
 * ID, and the CodePush key.
 */
package com.pritefen;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {
    public static final String PUBLIC_Environment = "stage";

    /**
     * 微信小程序原始ID
     */
    public static final String MEI_JIA_YOU_XIANG_MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * 微信APP_ID
     */
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * CodePush key
     */
    public static final String CODE_PUSH_KEY = "YOUR_CODE_PUSH_KEY";

    /**
     * This field is mutable and static, and it stays null until other code assigns it.
     */
    public static IWXAPI api;
}
