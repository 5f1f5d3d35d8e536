/*
 * Receives recognizer callbacks from the Alibaba speech SDK and forwards recognized text to the
 * Handler given at construction. Partial and final results are both parsed by
 * ALSpeechRecognizer.parseRecognizedResult. Each is posted as a Message whose Bundle holds the
 * text under "result". Start, failure and channel-close events are only logged.
 */
package com.telbevik.speechrecog.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback;
import com.telbevik.speechrecog.bean.ALSpeechRecognizer;

public class ALSpeechRecognizeCallback implements SpeechRecognizerWithRecorderCallback {

    private static final String TAG = "ALSpeechRecognizeCallback";

    /**
     * Must be non-null before any result arrives, because both result methods call sendMessage on
     * it directly.
     */
    private Handler handler;

    public ALSpeechRecognizeCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onRecognizedStarted(String s, int i) {
        Log.d(TAG, "OnRecognizedStarted " + s + ": " + String.valueOf(i));
    }

    @Override
    public void onTaskFailed(String s, int i) {
        Log.d(TAG, "OnTaskFailed " + s + ": " + String.valueOf(i));
    }

    @Override
    public void onRecognizedResultChanged(String s, int i) {
        Log.d(TAG, "OnRecognizedResultChanged " + s + ": " + String.valueOf(i));
        String result = ALSpeechRecognizer.parseRecognizedResult(s);
        // Partial and final results produce identical messages, with what left at 0, so the
        // receiving Handler cannot tell them apart from the message alone.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onRecognizedCompleted(String s, int i) {
        Log.d(TAG, "OnRecognizedCompleted " + s + ": " + String.valueOf(i));
        String result = ALSpeechRecognizer.parseRecognizedResult(s);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onChannelClosed(String s, int i) {
        Log.d(TAG, "OnChannelClosed " + s + ": " + String.valueOf(i));
    }

    /**
     * Raw audio data and volume callbacks are ignored.
     */
    @Override
    public void onVoiceData(byte[] bytes, int i) {

    }

    @Override
    public void onVoiceVolume(int i) {

    }
}
