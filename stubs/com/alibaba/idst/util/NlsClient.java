// Stand-in for Alibaba Cloud speech (com.alibaba.idst.util): makes recognizers.
package com.alibaba.idst.util;

public class NlsClient {

    public SpeechRecognizerWithRecorder createRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        return new SpeechRecognizerWithRecorder(callback);
    }

    public void release() {
    }
}
