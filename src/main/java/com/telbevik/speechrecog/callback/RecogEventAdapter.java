/*
 * Receives every event the Baidu recognizer emits and calls the one matching callback method,
 * parsing params where the event carries JSON. Callbacks run on whichever thread the engine calls
 * onEvent from. Events with other names are only logged at debug level.
 */
package com.telbevik.speechrecog.callback;

import android.util.Log;

import com.baidu.speech.EventListener;
import com.telbevik.speechrecog.bean.RecogResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the Baidu engine's named events into {@link BDSpeechRecognizeCallback} calls.
 */
public class RecogEventAdapter implements EventListener {
    private static final String TAG = "RecogEventAdapter";

    private final BDSpeechRecognizeCallback listener;

    public RecogEventAdapter(BDSpeechRecognizeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Also guards the string switch below, which would throw on a null name.
        if (name == null || listener == null) {
            return;
        }
        switch (name) {
            case "asr.loaded":
                listener.onOfflineLoaded();
                break;
            case "asr.unloaded":
                listener.onOfflineUnLoaded();
                break;
            case "asr.ready":
                listener.onAsrReady();
                break;
            case "asr.begin":
                listener.onAsrBegin();
                break;
            case "asr.end":
                listener.onAsrEnd();
                break;
            // One event name carries partial, final and NLU results; result_type tells them apart.
            case "asr.partial": {
                RecogResult result = RecogResult.parseJson(params);
                String[] results = result.getResultsRecognition();
                if (result.isFinalResult()) {
                    // 没有候选结果时不算最终结果
                    if (results.length > 0) {
                        listener.onAsrFinalResult(results, result);
                    }
                } else if (result.isPartialResult()) {
                    listener.onAsrPartialResult(results, result);
                } else if (result.isNluResult() && data != null) {
                    // The NLU payload comes in the data bytes, not in params, and is decoded with
                    // the platform default charset, which is UTF-8 on Android.
                    listener.onAsrOnlineNluResult(new String(data, offset, length));
                }
                break;
            }
            case "asr.finish": {
                RecogResult result = RecogResult.parseJson(params);
                // A finish with a non-zero error, or with params that did not parse (error -1),
                // goes to the error callback with both codes and the description.
                if (result.hasError()) {
                    listener.onAsrFinishError(result.getError(), result.getSubError(), result.getDesc(), result);
                } else {
                    listener.onAsrFinish(result);
                }
                break;
            }
            case "asr.long-speech.finish":
                listener.onAsrLongFinish();
                break;
            case "asr.volume":
                try {
                    // Null params are read as an empty object, so both values come out as 0
                    // through optInt.
                    JSONObject volume = new JSONObject(params == null ? "{}" : params);
                    listener.onAsrVolume(volume.optInt("volume-percent"), volume.optInt("volume"));
                } catch (JSONException e) {
                    Log.e(TAG, "volume: " + params);
                }
                break;
            case "asr.audio":
                // The buffer and range are passed on as the engine gave them.
                listener.onAsrAudio(data, offset, length);
                break;
            case "asr.exit":
                listener.onAsrExit();
                break;
            default:
                Log.d(TAG, "onEvent: " + name + " " + params);
                break;
        }
    }
}
