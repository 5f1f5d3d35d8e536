// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): dictation needs the iFlytek cloud, which can't be
// reached here, so every session ends on the main thread with a no-network SpeechError and never with text.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** Success, as startListening and InitListener report it. */
    static final int SUCCESS = 0;
    /** No network connection to the speech service. */
    static final int ERROR_NO_NETWORK = 20001;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParameters = new HashMap<>();
    private Runnable mPending;

    private SpeechRecognizer() {
    }

    /**
     * Null until SpeechUtility.createUtility has run. The listener hears SUCCESS on the main thread.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /**
     * Key "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        synchronized (mParameters) {
            if ("params".equals(key) && value == null) {
                mParameters.clear();
            } else {
                mParameters.put(key, value);
            }
        }
        return true;
    }

    /**
     * The iFlytek SDK records audio and sends it to its cloud. This stub records nothing: every
     * session ends with ERROR_NO_NETWORK and never reaches onResult.
     */
    public int startListening(final RecognizerListener listener) {
        cancel();
        mPending = new Runnable() {
            @Override
            public void run() {
                mPending = null;
                listener.onError(new SpeechError(ERROR_NO_NETWORK, "无有效的网络连接"));
            }
        };
        mMainHandler.post(mPending);
        return SUCCESS;
    }

    /**
     * Stops recording; the session still reports how it ended.
     */
    public void stopListening() {
    }

    /**
     * Ends the session without reporting anything more.
     */
    public void cancel() {
        if (mPending != null) {
            mMainHandler.removeCallbacks(mPending);
            mPending = null;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
