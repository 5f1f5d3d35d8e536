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
    private String mAppkey;
    private boolean mIntermediateResult;
    private boolean mVoiceDetection;
    private int mMaxStartSilence;
    private int mMaxEndSilence;

    SpeechRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        mCallback = callback;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setAppkey(String appkey) {
        mAppkey = appkey;
    }

    public void enableIntermediateResult(boolean enable) {
        mIntermediateResult = enable;
    }

    public void enableVoiceDetection(boolean enable) {
        mVoiceDetection = enable;
    }

    public void setMaxStartSilence(int milliseconds) {
        mMaxStartSilence = milliseconds;
    }

    public void setMaxEndSilence(int milliseconds) {
        mMaxEndSilence = milliseconds;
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
