// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): why a recognition session ended without text.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int mErrorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + mErrorCode + ")" : getMessage();
    }
}
