// Stand-in for the Baidu speech SDK (com.baidu.speech): makes the "asr" engine. Recognition needs the Baidu
// server, which can't be reached here: each "asr.start" ends on the main thread with an "asr.finish" event
// carrying a network error (no result) followed by "asr.exit".
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    /**
     * Null for any engine name but "asr".
     */
    public static EventManager create(Context context, String name) {
        if (!"asr".equals(name)) {
            return null;
        }
        return new AsrManager();
    }

    private static class AsrManager implements EventManager {

        /** Error 2: network; sub error 2100: the server could not be reached. */
        private static final String FINISH_NO_NETWORK =
                "{\"error\":2,\"sub_error\":2100,\"desc\":\"网络不可用\",\"results_recognition\":[]}";

        private final CopyOnWriteArrayList<EventListener> mListeners = new CopyOnWriteArrayList<>();
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private Runnable mPending;

        @Override
        public void registerListener(EventListener listener) {
            mListeners.addIfAbsent(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                cancelPending();
                mPending = new Runnable() {
                    @Override
                    public void run() {
                        mPending = null;
                        dispatch("asr.finish", FINISH_NO_NETWORK);
                        dispatch("asr.exit", "{}");
                    }
                };
                mMainHandler.post(mPending);
            } else if ("asr.cancel".equals(name)) {
                cancelPending();
            }
            // "asr.stop" only ends recording; the session still reports how it ended.
        }

        private void dispatch(String name, String params) {
            for (EventListener listener : mListeners) {
                listener.onEvent(name, params, null, 0, 0);
            }
        }

        private void cancelPending() {
            if (mPending != null) {
                mMainHandler.removeCallbacks(mPending);
                mPending = null;
            }
        }
    }
}
