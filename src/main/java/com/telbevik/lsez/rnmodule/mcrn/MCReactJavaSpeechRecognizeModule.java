/*
 * Runs one speech recognition per JS call on one of two engines and settles that call's promise
 * with the text or an error type. startRecognize stores the promise and resets isPromiseResolved.
 * prepareRecognizer creates the requested engine through SpeechRecognizerManager unless one of
 * that type already exists. checkAudioPermission requests permissions if missing, attaches a fresh
 * listener and starts recognition. The inner listeners read mPromise and isPromiseResolved when
 * called back, so the first result or error settles the newest call and later callbacks are
 * ignored. Error types sent to JS are 1, 2 or 3.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.github.dfqin.grantor.PermissionsUtil;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.telbevik.lsez.rnmodule.utils.ResponseUtils;
import com.telbevik.speechrecog.bean.BDSpeechRecognizer;
import com.telbevik.speechrecog.bean.RecogResult;
import com.telbevik.speechrecog.bean.XFSpeechRecognizer;
import com.telbevik.speechrecog.callback.BDSpeechRecognizeCallback;
import com.telbevik.speechrecog.callback.XFSpeechRecognizeCallback;
import com.telbevik.speechrecog.manager.SpeechRecognizerManager;

import java.util.Objects;

public class MCReactJavaSpeechRecognizeModule extends ReactContextBaseJavaModule {
    private static final String TAG = "MCRNSpeechRecognize";

    private ReactApplicationContext reactApplicationContext;

    /**
     * Engine keys accepted from JS. SpeechRecognizerManager reports its current engine as "baidu"
     * or "xunfei", which are different strings checked separately.
     */
    private static final String BAI_DU_ENGINE = "bds";
    private static final String XUN_FEI_ENGINE = "ifly";

    /**
     * Promise of the newest startRecognize call; the inner listeners settle whatever this holds
     * when they fire.
     */
    private Promise mPromise;
    // 避免多次resolve
    private boolean isPromiseResolved = false;


    public MCReactJavaSpeechRecognizeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @ReactMethod
    public void startRecognize(String speechRecognizerEngine, Promise promise) {
        mPromise = promise;
        // Reset for each call so the new promise can be settled even if the previous one was.
        isPromiseResolved = false;
        Activity currentActivity = getCurrentActivity();
        // An unknown engine key creates nothing, so the engine already held, if any, runs. With
        // none, checkAudioPermission returns early and the promise stays pending.
        prepareRecognizer(speechRecognizerEngine);
        checkAudioPermission(currentActivity);
    }

    @ReactMethod
    public void stopRecognize() {
        // Stops whichever engine the manager holds; it does not settle the promise itself.
        SpeechRecognizerManager.getSpeechRecognizer().stopRecognize();
    }

    private void prepareRecognizer(String speechRecognizerEngine) {
        Bundle bundle = null;
        try {
            // Engine credentials come from the manifest meta-data. If the package lookup fails,
            // bundle stays null and the "bds" branch throws at requireNonNull.
            ApplicationInfo appInfo = reactApplicationContext.getPackageManager().getApplicationInfo(reactApplicationContext.getPackageName(), PackageManager.GET_META_DATA);
            bundle = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 如果已经存在了类型相同的引擎，就不用重新创建了，否则就新创建一个指定的引擎
        String currentEngineType = SpeechRecognizerManager.getEngineTpye();

        switch (speechRecognizerEngine) {
            case BAI_DU_ENGINE:
                // A held engine of the same type is reused as is; its callback is replaced later
                // in checkAudioPermission anyway.
                if(currentEngineType != null && currentEngineType.equals("baidu")) return;
                // The app id is stored as integer meta-data and turned into a string; key and
                // secret are read as strings.
                String baiduAppId = String.valueOf(Objects.requireNonNull(bundle).getInt("com.baidu.speech.APP_ID"));
                String baiduApiKey = bundle.getString("com.baidu.speech.API_KEY");
                String baiduSecretKey = bundle.getString("com.baidu.speech.SECRET_KEY");
                SpeechRecognizerManager.createBaiDuSpeechRecognizer(reactApplicationContext, baiduAppId, baiduApiKey, baiduSecretKey);
                BDSpeechRecognizer bdRecognizer = (BDSpeechRecognizer) SpeechRecognizerManager.getSpeechRecognizer();
                bdRecognizer.setCallback(new RNBDRecognizeListener());

                break;
            case XUN_FEI_ENGINE:
                if(currentEngineType != null && currentEngineType.equals("xunfei")) return;
                String xunFeiAppId = bundle.getString("XUNFEI_APPID");
                SpeechRecognizerManager.createXunFeiSpeechRecognizer(reactApplicationContext, xunFeiAppId);
                XFSpeechRecognizer xfRecognizer = (XFSpeechRecognizer) SpeechRecognizerManager.getSpeechRecognizer();
                xfRecognizer.setCallback(new RNXFRecognizeListener());

                break;
            default:
                break;
        }
    }

    private void checkAudioPermission(Activity activity) {
        // The permission request, with request code 5, is asynchronous; recognition below starts
        // without waiting for the user's answer.
        String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"};
        if (!PermissionsUtil.hasPermission(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions,
                    5);
        }
        String currentEngineType = SpeechRecognizerManager.getEngineTpye();
        if( currentEngineType == null) {
            Log.e(TAG, "checkAudioPermission: 初始化语音识别引擎失败！");
            return;
        }
        // A fresh listener is set on every start; an engine type other than these two keeps
        // whatever callback it had.
        switch (currentEngineType) {
            case "baidu":
                BDSpeechRecognizer bdRecognizer = (BDSpeechRecognizer) SpeechRecognizerManager.getSpeechRecognizer();
                bdRecognizer.setCallback(new RNBDRecognizeListener());
                break;
            case "xunfei":
                XFSpeechRecognizer xfRecognizer = (XFSpeechRecognizer) SpeechRecognizerManager.getSpeechRecognizer();
                xfRecognizer.setCallback(new RNXFRecognizeListener());
                break;
        }
        SpeechRecognizerManager.getSpeechRecognizer().startRecognize(activity);
    }

    @Override
    public String getName() {
        // TAG doubles as the JS module name, so changing it renames the module for JavaScript.
        return TAG;
    }

    private class RNXFRecognizeListener extends XFSpeechRecognizeCallback {
        public RNXFRecognizeListener() {
            super(null);
        }

        @Override
        public void onError(SpeechError error) {
            if (!isPromiseResolved) {
                Log.e(TAG, "onError: " + error.getErrorCode());
                int errorType;
                // SDK error code 20006 maps to type 3, 11201 to type 2, and any other, such as
                // 10118, to type 1.
                switch (error.getErrorCode()) {
                    case 20006:
                        errorType = 3;
                        break;
                    case 11201:
                        errorType = 2;
                        break;
                    default:
                        errorType = 1;
                        break;
                }
                new ResponseUtils(mPromise).error(errorType);
                isPromiseResolved = true;
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            if (!isPromiseResolved) {
                String recognized = XFSpeechRecognizer.parseRecognizedResult(recognizerResult);
                // An empty parse returns without settling, so a later callback with text can still
                // resolve; the first non-empty text wins.
                if(recognized.equals("")) return;
                WritableMap recognizeResult = Arguments.createMap();
                recognizeResult.putString("text", recognized);
                // origin carries the engine's raw result string alongside the parsed text.
                recognizeResult.putString("origin", recognizerResult.getResultString());
                new ResponseUtils(mPromise).success(recognizeResult);
                isPromiseResolved = true;
            }
        }
    }

    private class RNBDRecognizeListener extends BDSpeechRecognizeCallback {
        public RNBDRecognizeListener() {
            super(null);
        }

        @Override
        public void onAsrFinalResult(String[] strings, RecogResult recogResult) {
            if (!isPromiseResolved) {
                // Only the first candidate string is returned as text.
                String recognized = strings[0];
                WritableMap recognizeResult = Arguments.createMap();
                recognizeResult.putString("text", recognized);
                recognizeResult.putString("origin", recogResult.getOrigalJson());
                new ResponseUtils(mPromise).success(recognizeResult);
                isPromiseResolved = true;
            }
        }

        @Override
        public void onAsrFinishError(int errorType, int i1, String s, RecogResult recogResult) {
            if (!isPromiseResolved) {
                Log.e(TAG, "onAsrFinishError: " + errorType);
                int errType;
                switch (errorType) {
                    // Error type 9 maps to 3 and every other to 1, so type 2 only comes from the
                    // other engine's listener.
                    case 9:
                        errType = 3;
                        break;
                    default:
                        errType = 1;
                        break;
                }
                new ResponseUtils(mPromise).error(errType);
                isPromiseResolved = true;
            }
        }
    }
}
