// Stand-in for Alibaba Cloud speech (com.alibaba.idst.token): a token for the speech service. The token server
// can't be reached here, so apply() fails and no token is held.
package com.alibaba.idst.token;

import java.io.IOException;

public class AccessToken {

    private String mToken;
    private long mExpireTime;

    public AccessToken(String accessKeyId, String accessKeySecret) {
    }

    public void apply() throws IOException {
        throw new IOException("无法连接令牌服务");
    }

    /**
     * Null until a token has been got.
     */
    public String getToken() {
        return mToken;
    }

    /**
     * When the token stops working, in ms since the epoch; 0 while there is none.
     */
    public long getExpireTime() {
        return mExpireTime;
    }
}
