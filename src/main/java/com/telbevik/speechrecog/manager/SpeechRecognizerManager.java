/*
 * Holds one process-wide SpeechRecognizer in static state and creates it for one of three engines.
 * Each create method records the engine name, checks its credentials, passes them to that engine's
 * setInitParams and then takes the engine's getInstance. Callers must call a create method first,
 * because until then getSpeechRecognizer returns null. getEngineTpye reports the engine most
 * recently requested.
 */
package com.telbevik.speechrecog.manager;

import android.content.Context;
import android.util.Log;

import com.telbevik.speechrecog.bean.ALSpeechRecognizer;
import com.telbevik.speechrecog.bean.BDSpeechRecognizer;
import com.telbevik.speechrecog.bean.SpeechRecognizer;
import com.telbevik.speechrecog.bean.XFSpeechRecognizer;

public class SpeechRecognizerManager {
    public static final String TAG = "SpeechRecognizerManager";

    public static final String ENGINE_XUN_FEI = "xunfei";
    public static final String ENGINE_BAI_DU = "baidu";
    public static final String ENGINE_A_LI_YUN = "aliyun";
    /**
     * Shared by all create methods. Each call overwrites it without calling onDestroy on the
     * earlier instance.
     */
    private static SpeechRecognizer mSpeechRecognizer;
    private static String mEngineType;

    public static void createXunFeiSpeechRecognizer(Context context, String appId){
        // The engine type is set before validation, so it changes even when the call returns early
        // on a missing appId.
        mEngineType = ENGINE_XUN_FEI;
        if (!isStringNotNull(appId)) {
            Log.e(TAG, "createXunFeiSpeechRecognizer: AppId 不能为空！");
            // Only this engine stops on missing credentials; the Aliyun and Baidu paths log and go
            // on to setInitParams.
            return;
        }
        // This only logs; the existing instance is replaced below whatever its type.
        if (mSpeechRecognizer != null) {
            Log.e(TAG, "createXunFeiSpeechRecognizer: 已有 SpeechRecognizer 实例，若类型不同则进行替换");
        }

        XFSpeechRecognizer.setInitParams(appId);
        mSpeechRecognizer = XFSpeechRecognizer.getInstance(context);
    }

    public static void createALiYunSpeechRecognizer(Context context, String appKey, String id, String secret) {
        mEngineType = ENGINE_A_LI_YUN;
        if (!isStringsAllNotNull(new String[]{appKey, id, secret})) {
            Log.e(TAG, "createALiYunSpeechRecognizer: AppKey/AccessKeyId/AccessKeySecret 不能为空！");
        }
        if (mSpeechRecognizer != null) {
            Log.e(TAG, "createALiYunSpeechRecognizer: 已有 SpeechRecognizer 实例，若类型不同则进行替换");
        }

        ALSpeechRecognizer.setInitParams(appKey, id, secret);
        mSpeechRecognizer = ALSpeechRecognizer.getInstance(context);
    }

    public static void createBaiDuSpeechRecognizer(Context context, String appId, String appKey, String appSecret) {
        mEngineType = ENGINE_BAI_DU;
        if (!isStringsAllNotNull(new String[]{appId, appKey, appSecret})) {
            Log.e(TAG, "createBaiDuSpeechRecognizer: AppId/AppKey/AppSecret 不能为空！");
        }
        if (mSpeechRecognizer != null) {
            Log.e(TAG, "createBaiDuSpeechRecognizer: 已有 SpeechRecognizer 实例，若类型不同则进行替换");
        }

        BDSpeechRecognizer.setInitParams(appId, appKey, appSecret);
        mSpeechRecognizer = BDSpeechRecognizer.getInstance(context);

    }

    public static String getEngineTpye() {
        return mEngineType;
    }

    public static SpeechRecognizer getSpeechRecognizer() {
        return mSpeechRecognizer;
    }

    public static void destroySpeechRecognizer() {
        if (mSpeechRecognizer != null) {
            // The reference is kept after onDestroy, so getSpeechRecognizer still returns the
            // destroyed instance until a create method replaces it.
            mSpeechRecognizer.onDestroy();
        }
    }

    private static boolean isStringNotNull(String s) {
        // Treats both null and the empty string as missing, but strings of only whitespace pass.
        return s != null && !s.equals("");
    }

    private static boolean isStringsAllNotNull(String[] ss) {
        // Once flag is false, the && short-circuits and later entries are not checked. An empty
        // array yields true.
        boolean flag = true;
        for (String s : ss) {
            flag = flag && isStringNotNull(s);
        }
        return flag;
    }
}
