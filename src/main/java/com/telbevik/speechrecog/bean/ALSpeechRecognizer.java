/*
 * Manages one process-wide recognizer that records audio and sends it through NlsClient,
 * authenticating with an access token. setInitParams must store the three static credentials
 * before the first getInstance, because the constructor reads them once and skips all setup if any
 * is null. The constructor loads a cached token and expiry time from SharedPreferences. If none is
 * stored or the stored one has expired, it requests a new token on a background thread, which
 * writes both fields and saves them back. Each startRecognize builds a fresh recorder-backed
 * recognizer with the current callback, applies the token, app key and the options from
 * changeSettings, and starts it. onDestroy stops that recognizer, releases the client and clears
 * the singleton.
 */
package com.telbevik.speechrecog.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.token.AccessToken;
import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechRecognizerWithRecorder;
import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback;

import java.io.IOException;

/**
 * <p>Description: 阿里云语音识别类的管理类，以单例形式实现本服务。
 * <p>
 * 使用方法：调用 {@link #getInstance(Context)} 获取单例对象。使用前需要通过 {@link #setInitParams(String, String, String)}
 * 设置初始化参数。若要更改识别设置请调用 {@link #changeSettings} 方法。{@link #startRecognize(Context)} 开始录音识别,
 * 录音结束则调用 {@link #stopRecognize()} ，识别结果通过 {@link SpeechRecognizerWithRecorderCallback} 返回。
 * <p>
 * 注意：{@link SpeechRecognizerWithRecorderCallback} 为回调接口，由用户实现。
 */
public class ALSpeechRecognizer extends SpeechRecognizer {
    private static final String TAG = "ALSpeechRecognizer";

    // 初始化参数
    private static String sAppKey  = null;
    private static String sAccessKeyId  = null;
    private static String sAccessKeySecret  = null;

    private static ALSpeechRecognizer sALSpeechRecognizer = null;
    private SharedPreferences mPrefs = null;
    // 用于识别的参数
    private String mToken = null;
    /**
     * -1 means no expiry is known; getToken also falls back to -1 when nothing is stored, which
     * makes the constructor request a token.
     */
    private long mExpireTime = -1;
    private boolean mIntermediateResultStatus = false;
    private boolean mVoiceDetectionStatus = true;
    /**
     * Defaults for the silence limits handed to the recognizer at each start. changeSettings
     * overwrites them, and the change applies from the next startRecognize, because only
     * setDefaultSettings reads these fields.
     */
    private int mMaxStartSilence = 4000;
    private int mMaxEndSilence = 2000;

    private NlsClient mClient = null;
    private SpeechRecognizerWithRecorder mSpeechRecognizer = null;
    private SpeechRecognizerWithRecorderCallback mCallback = null;

    private ALSpeechRecognizer(Context context){
        if (sAppKey == null || sAccessKeyId == null || sAccessKeySecret == null) {
            Log.e(TAG, "ALSpeechRecognizer: 未设置初始化参数，无法完成初始化！");
            return;
        }

        mClient = new NlsClient();
        mPrefs = context.getSharedPreferences("SpeechRecognizerManagerPrefs", context.MODE_PRIVATE);
        // getToken has to run after mPrefs is assigned; otherwise it finds no preferences,
        // mExpireTime stays -1 and a fresh token is always requested.
        getToken();
        // 如果失效时间没有初始化，说明是初次获取，则先获取一个 token ;
        // 如果大于失效时间，则说明 token 失效，需要重新获取 token
        if (mExpireTime == -1 || System.currentTimeMillis() > mExpireTime) {
            // The request runs on its own thread, so the constructor returns before mToken is set.
            // A start that happens earlier applies no token, since setDefaultSettings skips a null
            // one.
            accessAliyunToken(sAccessKeyId, sAccessKeySecret);
        }
    }

    /**
     * 获取阿里云语音服务的单例对象
     */
    public static ALSpeechRecognizer getInstance(Context context) {
        if (sALSpeechRecognizer == null) {
            sALSpeechRecognizer = new ALSpeechRecognizer(context);
        }
        return sALSpeechRecognizer;
    }

    /**
     * 设置初始化参数，若需使用阿里云服务，所有参数必须传入。
     *
     * @param appKey ：阿里云开放的语音识别服务的 AppKey
     * @param accessKeyId ：在阿里云申请的公共访问钥匙对的 key
     * @param accessKeySecret ：在阿里云申请的公共访问钥匙对的密钥
     */
    public static void setInitParams(String appKey, String accessKeyId, String accessKeySecret) {
        sAppKey = appKey;
        sAccessKeyId = accessKeyId;
        sAccessKeySecret = accessKeySecret;
    }

    /**
     * 从阿里云后台获取新的令牌。
     *
     * @param accessKeyID     阿里云账号的accessKeyID
     * @param accessKeySecret 阿里云账号的accessKeySecret
     */
    private void accessAliyunToken(final String accessKeyID, final String accessKeySecret) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccessToken accessToken = new AccessToken(accessKeyID, accessKeySecret);
                try {
                    accessToken.apply();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Both fields are written from the worker thread and then persisted, so a later
                // process can reuse this token until its expiry time passes.
                mToken = accessToken.getToken();
                mExpireTime = accessToken.getExpireTime();

                updateToken(mToken, mExpireTime);
            }
        }).start();
    }

    /**
     * 更新本地 token 值到数据库存储
     *
     * @param token      待更新的 token
     * @param expireTime 该 token 的失效时间
     */
    private void updateToken(String token, long expireTime) {
        if (mPrefs != null) {
            mPrefs.edit().putString("token", token).putLong("expireTime", expireTime).apply();
        } else {
            Log.e(TAG, "updateToken: 未找到本地存储 token 的配置文件");
        }
    }

    /**
     * 从数据库中将原来存入的 token 值取出并保存在 {@link #mToken} 字段中
     */
    private void getToken() {
        if (mPrefs != null) {
            mToken = mPrefs.getString("token", null);
            mExpireTime = mPrefs.getLong("expireTime", -1);
        } else {
            Log.e(TAG, "getToken: 未找到本地存储 token 的配置文件");
        }
    }

    @Override
    protected void setDefaultSettings() {
        // The token is applied only when one is known; the app key and the four option fields are
        // applied on every start.
        if (mToken != null) {
            mSpeechRecognizer.setToken(mToken);
        }
        mSpeechRecognizer.setAppkey(sAppKey);
        mSpeechRecognizer.enableIntermediateResult(mIntermediateResultStatus);
        mSpeechRecognizer.enableVoiceDetection(mVoiceDetectionStatus);
        mSpeechRecognizer.setMaxStartSilence(mMaxStartSilence);
        mSpeechRecognizer.setMaxEndSilence(mMaxEndSilence);
    }

    /**
     * 更改默认设置
     *
     * @param intermediateResultStatus 是否允许返回中间识别结果
     * @param voiceDetectionStatus     VAD判断
     * @param maxStartSilence          最长前端静音
     * @param maxEndSilence            最长后端静音
     */
    public void changeSettings(boolean intermediateResultStatus, boolean voiceDetectionStatus, int maxStartSilence, int maxEndSilence) {
        mIntermediateResultStatus = intermediateResultStatus;
        mVoiceDetectionStatus = voiceDetectionStatus;
        mMaxStartSilence = maxStartSilence;
        mMaxEndSilence = maxEndSilence;
    }

    /**
     * 设置语音识别过程的回调接口。
     *
     * @param callback 实现的回调接口 {@link SpeechRecognizerWithRecorderCallback} 的子类
     */
    public void setCallback(SpeechRecognizerWithRecorderCallback callback){
        mCallback = callback;
    }

    @Override
    public void startRecognize(Context context) {
        // A new recognizer is created on every start, so a callback passed to setCallback after a
        // start takes effect only from the next start.
        mSpeechRecognizer = mClient.createRecognizerWithRecorder(mCallback);
        setDefaultSettings();
        mSpeechRecognizer.start();
    }

    @Override
    public void stopRecognize() {
        mSpeechRecognizer.stop();
    }

    @Override
    public void onDestroy() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stop();
        }
        mClient.release();
        if (sALSpeechRecognizer != null) {
            sALSpeechRecognizer = null;
        }
    }

    /**
     * 解析识别结果到可以显示的格式。
     * 只解析 JSON 格式的原始识别结果，否则抛异常
     * @param recognizedResult 原始识别结果
     * @return 只包含可显示内容的识别结果
     */
    public static String parseRecognizedResult(String recognizedResult) {
        String result = null;
        if (recognizedResult == null) {
            Log.i(TAG, "Empty message received.");
            return result;
        } else if (recognizedResult.equals("")) {
            return result; // do nothing
        }

        // Example: {"payload":{"result":"hello"}} gives "hello"; a JSON object without a "payload"
        // key gives null.
        JSONObject jsonObject = JSONObject.parseObject(recognizedResult);
        if (jsonObject.containsKey("payload")) {
            result = jsonObject.getJSONObject("payload").getString("result");
        }
        return result;
    }

}
