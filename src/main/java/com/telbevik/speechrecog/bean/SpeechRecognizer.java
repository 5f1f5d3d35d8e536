/*
 * Common contract for the recognizer singletons: start and stop recording recognition, apply
 * default engine settings, and release resources when finished.
 */
package com.telbevik.speechrecog.bean;

import android.content.Context;

public abstract class SpeechRecognizer {

    /**
     * 开始语音识别的接口
     *
     * @param context 传入的上下文
     */
    public abstract void startRecognize(Context context);

    /**
     * 结束语音识别的接口
     */
    public abstract void stopRecognize();

    /**
     * 实现设置默认语音识别设置的接口
     */
    abstract void setDefaultSettings();

    /**
     * 实现释放资源的接口
     */
    public abstract void onDestroy();

}
