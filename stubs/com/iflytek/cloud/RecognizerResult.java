// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): one piece of recognised text, as the service's JSON.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
