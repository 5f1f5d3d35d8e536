/*
 * Wraps an EventManager created for "asr" as one shared instance and drives recognition by sending
 * it start and stop commands with a JSON parameter set. All parameters live in one static map:
 * setInitParams adds the credentials, the constructor adds defaults, and changeSettings merges
 * caller entries over them, so the latest put for a key wins. startRecognize first runs AutoCheck
 * on the map, whose handler logs its error message when a message with what 100 arrives. It then
 * serializes the map and sends it with "asr.start". Results reach the caller only through the
 * RecogEventAdapter registered by setCallback.
 */
package com.telbevik.speechrecog.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.telbevik.speechrecog.callback.BDSpeechRecognizeCallback;
import com.telbevik.speechrecog.callback.RecogEventAdapter;
import com.telbevik.speechrecog.util.AutoCheck;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>Description: 百度语音识别的管理类，以单例的形式实现。
 * 它封装了百度的 {@link EventManager} 这个类，实现与百度语音识别的交互，并提供一些可配置的选项
 * <p>
 * 使用方法：调用 {@link #getInstance(Context)} 获取单例对象。使用前需要通过 {@link #setInitParams(String, String, String)}
 * 设置初始化参数。若要更改识别设置请调用 {@link #changeSettings} 方法。{@link #startRecognize(Context)} 开始录音识别,
 * 录音结束则调用 {@link #stopRecognize()} ，识别结果通过 {@link BDSpeechRecognizeCallback} 返回。
 * <p>
 * 注意：{@link BDSpeechRecognizeCallback} 为回调接口，由用户实现。
 */
public class BDSpeechRecognizer extends SpeechRecognizer {
    private final static String TAG = "BDSpeechRecognizer";

    private static BDSpeechRecognizer sBDSpeechRecognizer = null;

    private EventManager asr = null;
    private EventListener eventListener = null;

    /**
     * Static, so values put by setInitParams before getInstance, and by changeSettings, stay in
     * the map even after onDestroy clears the singleton.
     */
    private static Map<String, Object> params = new HashMap<>();

    private BDSpeechRecognizer(Context context) {
        asr = EventManagerFactory.create(context, "asr");
        // Defaults use keys that setInitParams never sets, so credentials survive. On a rebuilt
        // instance, though, these puts overwrite any changeSettings value for the same key.
        setDefaultSettings();
    }

    /**
     * 获取百度语音服务的单例对象
     */
    public static BDSpeechRecognizer getInstance(Context context) {
        if (sBDSpeechRecognizer == null) {
            sBDSpeechRecognizer = new BDSpeechRecognizer(context);
        }
        return sBDSpeechRecognizer;
    }

    /**
     * 设置初始化所用参数
     *
     * @param appId     App ID
     * @param appKey    Api Key
     * @param appSecret Secret Key
     */
    public static void setInitParams(String appId, String appKey, String appSecret) {
        params.put("appid", appId);
        params.put("key", appKey);
        params.put("secret", appSecret);
    }

    @Override
    void setDefaultSettings() {
        params.put("pid", 1537); // 默认1537（普通话 可加标点），（普通话纯中文）8001，（英语）1737

        params.put("disable-punctuation", true); // 是否禁用标点
        params.put("vad", "touch"); //设置端点检测
        params.put("vad.endpoint-timeout", 2000); // 静音判定2s为一句话的结束
        params.put("accept-audio-volume", false); // 是否在识别过程中，激发音量事件
    }

    /**
     * 更改识别设置
     *
     * @param customParams 需要更改的参数集合，具体参数值见百度Sdk中的具体介绍。所有的参数放在一个 Map 对象中。
     */
    public void changeSettings(Map<String, Object> customParams) {
        // putAll replaces values for keys already present; for example, passing "pid" 1737
        // replaces the default 1537 from the next start on.
        params.putAll(customParams);
    }

    /**
     * 设置语音识别过程的回调接口。
     *
     * @param callback 实现的回调接口 {@link BDSpeechRecognizeCallback} 的子类
     */
    public void setCallback(BDSpeechRecognizeCallback callback) {
        eventListener = new RecogEventAdapter(callback);
        asr.registerListener(eventListener);
    }

    /**
     * 开始语音识别，下达识别指令后开始录音，一旦调用 {@link #stopRecognize()} 则录音结束。随后系统会把录音数据发给服务器，返回识别结果。
     *
     * @param context 传入的上下文对象
     */
    @Override
    public void startRecognize(Context context) {
        // 检查识别参数，出错时打印错误信息
        new AutoCheck(context, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }

        }, false).checkAsr(params);
        String json = new JSONObject(params).toString();

        // The logged copy drops "key" and "secret", so the log line carries only the other
        // parameters; the map sent to the engine keeps them.
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("key");
        logParams.remove("secret");
        Log.d(TAG, "识别参数（反馈请带上此行日志）" + new JSONObject(logParams).toString());
        // 开始识别
        asr.send("asr.start", json, null, 0, 0);
    }

    /**
     * 停止识别
     */
    @Override
    public void stopRecognize() {
        Log.d(TAG, "停止录音");
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    /**
     * 释放资源的方法
     */
    @Override
    public void onDestroy() {
        if (asr != null) {
            // Unregisters the adapter added by setCallback and drops the manager, so the next
            // getInstance builds a new EventManager.
            asr.unregisterListener(eventListener);
            asr = null;
        }
        if (sBDSpeechRecognizer != null) {
            sBDSpeechRecognizer = null;
        }
    }

}
