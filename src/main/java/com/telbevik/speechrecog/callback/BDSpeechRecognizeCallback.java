/*
 * Receives recognition events through onAsr* methods and turns only two of them into Handler
 * messages: a final result and a finish with an error. Both go through sendMessage, which puts a
 * code string and a result string into the message Bundle. When no Handler was given, it logs the
 * result instead. Every other event is accepted and ignored.
 */
package com.telbevik.speechrecog.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telbevik.speechrecog.bean.RecogResult;

public class BDSpeechRecognizeCallback{
    private static final String TAG = "BDSpeechRecognizeCallback";

    private Handler handler;

    public BDSpeechRecognizeCallback(Handler handler) {
        this.handler = handler;
    }

    public void onAsrReady() {
    }

    public void onAsrBegin() {
    }

    public void onAsrEnd() {
    }

    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
    }

    public void onAsrOnlineNluResult(String nluResult) {
    }

    /**
     * Only the first candidate text is sent, and it goes under "code". The raw JSON from
     * recogResult goes under "result". An empty results array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        sendMessage(results[0], recogResult.getOrigalJson());
    }

    public void onAsrFinish(RecogResult recogResult) {
    }

    /**
     * The numeric error code becomes the "code" string and the description becomes "result", so a
     * receiver reads the same keys as for a final result. subErrorCode is dropped.
     */
    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
        sendMessage(String.valueOf(errorCode), descMessage);
    }

    public void onAsrLongFinish() {
    }

    public void onAsrVolume(int volumePercent, int volume) {
    }


    public void onAsrAudio(byte[] data, int offset, int length) {

    }


    public void onOfflineLoaded() {
    }


    public void onOfflineUnLoaded() {
    }


    public void onAsrExit() {
    }

    private void sendMessage(String code, String result) {
        // Without a Handler only the result string is logged, and the code is lost.
        if (handler == null) {
            Log.i(TAG, result);
        } else {
            // Message.obtain takes a Message from the pool instead of allocating a new one.
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            bundle.putString("result", result);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

}
