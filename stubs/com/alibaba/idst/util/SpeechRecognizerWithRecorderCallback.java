// Stand-in for Alibaba Cloud speech (com.alibaba.idst.util): what a recognition session with the recorder reports.
package com.alibaba.idst.util;

public interface SpeechRecognizerWithRecorderCallback {

    void onRecognizedStarted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onRecognizedResultChanged(String msg, int code);

    void onRecognizedCompleted(String msg, int code);

    void onChannelClosed(String msg, int code);

    void onVoiceData(byte[] data, int length);

    void onVoiceVolume(int volume);
}
