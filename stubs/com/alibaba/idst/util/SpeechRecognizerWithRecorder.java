// Stand-in for Alibaba Cloud speech (com.alibaba.idst.util): recognition needs the Alibaba Cloud server, which
// can't be reached here, so each start() ends on the main thread with onTaskFailed then onChannelClosed, never
// with text.
package com.alibaba.idst.util;

import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizerWithRecorder {

    /** The speech service could not be reached. */
    static final int CODE_NO_CONNECTION = 503;

    private final SpeechRecognizerWithRecorderCallback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mToken;

    SpeechRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        mCallback = callback;
    }

    public void setToken(String token) {
        mToken = token;
    }

    // Recognition options: no recognition runs here, so they change nothing.
    public void setAppkey(String appkey) {
    }

    public void enableIntermediateResult(boolean enable) {
    }

    public void enableVoiceDetection(boolean enable) {
    }

    public void setMaxStartSilence(int milliseconds) {
    }

    public void setMaxEndSilence(int milliseconds) {
    }

    public int start() {
        final String reason = mToken == null ? "没有访问令牌，无法连接语音识别服务" : "无法连接语音识别服务";
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onTaskFailed(reason, CODE_NO_CONNECTION);
                    mCallback.onChannelClosed("", CODE_NO_CONNECTION);
                }
            }
        });
        return 0;
    }

    public int stop() {
        return 0;
    }
}
