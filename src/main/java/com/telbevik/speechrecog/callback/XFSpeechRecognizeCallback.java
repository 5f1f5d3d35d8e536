/*
 * Listens to the iFlytek recognizer and relays each result and each error to a Handler as a
 * Message carrying a Bundle. Results are parsed by XFSpeechRecognizer.parseRecognizedResult and
 * stored under "result". Errors store an int under "code", and under "result" a description with
 * the code appended. Speech start and end are logged, while volume and generic events are ignored.
 */
package com.telbevik.speechrecog.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.telbevik.speechrecog.bean.XFSpeechRecognizer;

public class XFSpeechRecognizeCallback implements RecognizerListener {
    private static final String TAG = "XFSpeechRecognizeCallback";

    private Handler handler;

    public XFSpeechRecognizeCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }

    @Override
    public void onBeginOfSpeech() {
        Log.d(TAG, "onBeginOfSpeech: 开始说话");
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech: 结束说话");
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        Log.d(TAG, recognizerResult.getResultString());
        String result = XFSpeechRecognizer.parseRecognizedResult(recognizerResult);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onError(SpeechError speechError) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // Unlike BDSpeechRecognizeCallback, this puts "code" in as an int, so a receiver must use
        // getInt rather than getString for this engine.
        bundle.putInt("code", speechError.getErrorCode());
        // The code is appended right after the description with no separator; for example,
        // description "X" with code 5 gives "X5".
        bundle.putString("result", speechError.getPlainDescription(true) + speechError.getErrorCode());
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }
}
