/*
 * Wraps com.iflytek.cloud.SpeechRecognizer as one shared instance and turns its JSON results into
 * text. setInitParams stores the app id statically. The constructor uses that id to create the
 * SpeechUtility and the engine, then applies the default parameters. It stops early and leaves no
 * engine if the id is missing or creation fails. Every instance method that touches the engine
 * (except onDestroy, which checks mIat directly) first calls hasInstance, so after a failed setup
 * it logs and does nothing. startRecognize runs only when a callback has been set: it clears
 * stored results and starts listening with that callback. The caller then passes each delivered
 * result to parseRecognizedResult to get its text.
 */
package com.telbevik.speechrecog.bean;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;
import com.telbevik.speechrecog.callback.XFSpeechRecognizeCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * <p>Description: 讯飞语音识别类的管理类，以单例的形式实现。
 * 它封装了讯飞的 {@link com.iflytek.cloud.SpeechRecognizer} 这个类，实现与讯飞语音识别的交互，并提供一些可配置的选项
 * <p>
 * 使用方法：调用 {@link #getInstance(Context)} 获取单例对象。使用前需要通过 {@link #setInitParams(String)}
 * 设置初始化参数。若要更改识别设置请调用 {@link #changeSettings(HashMap)} 方法。
 * 调用 {@link #startRecognize(Context)} ）开始录音识别,录音结束则调用 {@link #stopRecognize()} ，
 * 识别结果通过 {@link XFSpeechRecognizeCallback} 返回。
 * <p>
 * 注意：{@link XFSpeechRecognizeCallback} 为回调接口，由用户实现。
 */
public class XFSpeechRecognizer extends SpeechRecognizer {

    private static String TAG = "XFSpeechRecognizer";

    // 记录 XFSpeechRecognizer 的单例对象
    private static XFSpeechRecognizer sXFSpeechRecognizer = null;
    // 讯飞语音识别的初始化参数
    private static String mInitParams = null;

    // 语音识别对象和引擎初始化回调
    private com.iflytek.cloud.SpeechRecognizer mIat;
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
        }
    };
    // 用户自定义的回调
    private XFSpeechRecognizeCallback mRecognizerListener;
    // 存放识别数据的集合
    private static HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Return code of the latest startListening: 0 means listening began, and any other value is
     * logged as an error code.
     */
    private int ret = 0;

    private XFSpeechRecognizer(Context context) {
        if (mInitParams == null) {
            Log.e(TAG, "XFSpeechRecognizer: 未设置初始化参数，无法完成初始化！");
            return;
        }
        SpeechUtility.createUtility(context, "appid=" + mInitParams);

        // 1.创建SpeechRecognizer对象，第二个参数：本地识别时传 InitListener
        mIat = com.iflytek.cloud.SpeechRecognizer.createRecognizer(context, mInitListener);
        if (mIat == null) {
            Log.e(TAG, "SpeechRecognizerManager: 创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }

        setDefaultSettings();
    }

    /**
     * 获取讯飞语音识别的单例对象
     * @param context 初始化 xf core 的上下文对象
     */
    public static XFSpeechRecognizer getInstance(Context context) {
        if (sXFSpeechRecognizer == null) {
            sXFSpeechRecognizer = new XFSpeechRecognizer(context);
        }
        return sXFSpeechRecognizer;
    }

    /**
     * 设置初始化讯飞语音识别引擎的参数，此方法必须比 {@link #getInstance(Context)} 先执行
     *
     * @param appId 讯飞语音以 appId 为初始化凭据，需要用户自行申请
     */
    public static void setInitParams(String appId) {
        mInitParams = appId;
    }

    @Override
    protected void setDefaultSettings() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎，这里使用在线引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter("vad_eos", "2000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 更改语音识别设置
     *
     * @param iatParams 需要修改的讯飞参数对象
     */
    public void changeSettings(HashMap<String, String> iatParams) {
        // Keys and values pass straight to setParameter, so any engine parameter name works and a
        // later call overwrites an earlier value; for example, {"asr_ptt":"1"} turns punctuation
        // back on.
        if (!hasInstance()) {
            return;
        }
        for (String key : iatParams.keySet()) {
            mIat.setParameter(key, iatParams.get(key));
        }
    }


    /**
     * 设置语音识别引擎的回调
     * @param callback 用户自行实现
     */
    public void setCallback(XFSpeechRecognizeCallback callback) {
        mRecognizerListener = callback;
    }

    /**
     * 开始语音识别，下达识别指令后开始录音，一旦调用 {@link #stopRecognize()} 则录音结束。随后系统会把录音数据发给服务器，返回识别结果。
     *
     * @param context 传入的上下文对象
     */
    @Override
    public void startRecognize(Context context) {
        if (!hasInstance()) {
            return;
        }
        // Without a callback nothing starts and nothing is logged, since the engine delivers
        // results only through this listener.
        if (mRecognizerListener != null) {
            // 语记渠道信息统计
            FlowerCollector.onEvent(context, "iat_recognize");

            // Results from the previous session are dropped, so text is built for this session
            // only.
            mIatResults.clear();
            // 不显示听写对话框
            ret = mIat.startListening(mRecognizerListener);
            if (ret != 0) {
                Log.e(TAG, "startListening: 听写失败,错误码: " + ret);
            } else {
                Log.d(TAG, "startListening: 开始听写");
            }
        }
    }

    @Override
    public void stopRecognize() {
        if (hasInstance()) {
            mIat.stopListening();
            Log.d(TAG, "stopRecognize: 停止听写");
        }
    }

    /**
     * 解析识别结果。需注意，这行每次调用都会清空 XFSpeechRecognizer 的识别结果记录集合
     *
     * @param realtimeRecognizedResult 用户通过 {@link XFSpeechRecognizeCallback} 回调获得的实时识别结果
     */
    public static String parseRecognizedResult(RecognizerResult realtimeRecognizedResult) {
        // Because the map is cleared on every call, the join below holds only this call's piece,
        // so the return value is the text of this single result rather than an accumulated
        // transcript.
        mIatResults.clear();
        //1.解析最内层json
        StringBuffer ret = new StringBuffer();
        JSONTokener tokener = null;
        try {
            tokener = new JSONTokener(realtimeRecognizedResult.getResultString());
            JSONObject joResult = new JSONObject(tokener);

            // Each "ws" entry is a word slot whose "cw" array holds candidates, and only the first
            // candidate's "w" is used. Example: [{"cw":[{"w":"hel"}]},{"cw":[{"w":"lo"}]}] yields
            // "hello".
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = ret.toString();

        //2.解析最外层json
        //识别结果排序，保证最终结果的顺序
        String sn = null;
        try {
            // The same string is parsed again only to read "sn"; if this parse fails, sn stays
            // null and is still used as the map key.
            JSONObject resultJson = new JSONObject(realtimeRecognizedResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, result);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

    private boolean hasInstance() {
        // mIat stays null when the constructor stopped early, so this check is what keeps the
        // public methods away from a missing engine.
        if (mIat == null) {
            Log.e(TAG, "changeSettings: 尚未实例化 XFSpeechRecognizer 对象");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (mIat != null) {
            // cancel ends any running session before destroy releases the engine. The singleton is
            // then cleared, so the next getInstance rebuilds it from the stored app id.
            mIat.cancel();
            mIat.destroy();
        }

        if (sXFSpeechRecognizer != null) {
            sXFSpeechRecognizer = null;
        }
    }

}
