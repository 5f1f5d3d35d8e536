/*
 * Turns the JSON params of one recognizer callback into fields that the event adapter reads.
 * parseJson is the only place the fields are filled; the getters only read them. A null string
 * leaves error at -1, so hasError is true for it, while parsed JSON without an "error" key counts
 * as no error.
 */
package com.telbevik.speechrecog.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Baidu recognition event's JSON ("asr.partial" / "asr.finish"), parsed. error 0 means no
 * error; result_type tells partial, final and semantic (nlu) results apart.
 */
public class RecogResult {
    private static final int ERROR_NONE = 0;

    private String origalJson;
    /**
     * Empty rather than null, so callers can test its length when the JSON has no
     * results_recognition.
     */
    private String[] resultsRecognition = new String[0];
    private String origalResult;
    private String resultType;
    private String desc;
    /**
     * -1 stays only when parsing did not happen or failed, which makes hasError true in those
     * cases.
     */
    private int error = -1;
    private int subError = -1;

    /**
     * Never null; JSON that does not parse gives a result with an error and the raw text.
     */
    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        result.origalJson = jsonStr;
        if (jsonStr == null) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            result.error = json.optInt("error", ERROR_NONE);
            result.subError = json.optInt("sub_error", ERROR_NONE);
            result.desc = json.optString("desc", null);
            result.resultType = json.optString("result_type", null);
            // Kept as text whether origin_result is an object or a string, through toString.
            result.origalResult = json.has("origin_result") ? json.get("origin_result").toString() : null;
            JSONArray results = json.optJSONArray("results_recognition");
            if (results != null) {
                result.resultsRecognition = new String[results.length()];
                for (int i = 0; i < results.length(); i++) {
                    // Entries keep the engine's order; the adapter passes the whole array on.
                    result.resultsRecognition[i] = results.optString(i);
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so error and subError keep -1 and
            // desc holds the parser's message.
            result.desc = e.getMessage();
        }
        return result;
    }

    public boolean hasError() {
        return error != ERROR_NONE;
    }

    public boolean isFinalResult() {
        // A missing result_type is null and matches none of the three checks.
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public String getOrigalJson() {
        return origalJson;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public String getOrigalResult() {
        return origalResult;
    }

    public String getDesc() {
        return desc;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }
}
