/*
 * Covers the speech recognition layer. Engine event strings are parsed by RecogEventAdapter and
 * passed on to a callback that records each call as a line of text. One test runs the real engine,
 * built by SpeechRecognizerManager, until it reports exit. The other feeds raw events to the
 * adapter and runs the start check twice, first with bad parameters and no permissions, then with
 * valid ones and the permissions granted. The check posts its report to a main-looper handler,
 * which the test collects.
 */
package com.telbevik.speechrecog.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telbevik.lsez.mine.model.PrinterTestBase;
import com.telbevik.speechrecog.bean.BDSpeechRecognizer;
import com.telbevik.speechrecog.bean.RecogResult;
import com.telbevik.speechrecog.manager.SpeechRecognizerManager;
import com.telbevik.speechrecog.util.AutoCheck;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The speech library: Baidu engine events parsed into callbacks, the start check. */
public class RecogEventAdapterTest extends PrinterTestBase {

    /** Records the callbacks it gets. */
    private static class Calls extends BDSpeechRecognizeCallback {
        /**
         * Holds one formatted line per callback, in the order received, so each test can compare
         * the whole sequence.
         */
        final List<String> list = new ArrayList<>();

        Calls() {
            // Passes null to the parent constructor; none of the overrides below rely on the
            // parent.
            super(null);
        }

        @Override
        public void onAsrPartialResult(String[] results, RecogResult r) {
            list.add("partial " + String.join(",", results));
        }

        @Override
        public void onAsrFinalResult(String[] results, RecogResult r) {
            list.add("final " + String.join(",", results));
        }

        @Override
        public void onAsrFinish(RecogResult r) {
            list.add("finish");
        }

        @Override
        public void onAsrFinishError(int error, int subError, String desc, RecogResult r) {
            list.add("error " + error + "/" + subError + " " + desc);
        }

        @Override
        public void onAsrVolume(int percent, int volume) {
            list.add("volume " + percent + "/" + volume);
        }

        @Override
        public void onAsrExit() {
            list.add("exit");
        }
    }

    /**
     * Tells the shared base class that these tests need no printer.
     */
    @Override
    protected boolean usesPrinter() {
        return false;
    }

    @Test
    public void baiduEngineReportsHowRecognitionEnded() {
        // The identifiers are test values; the expected first callback is the engine's network
        // error, with the error and sub-error codes carried through.
        SpeechRecognizerManager.createBaiDuSpeechRecognizer(app, "1234567", "key", "secret");
        assertEquals("baidu", SpeechRecognizerManager.getEngineTpye());
        BDSpeechRecognizer engine = (BDSpeechRecognizer) SpeechRecognizerManager.getSpeechRecognizer();
        Calls calls = new Calls();
        engine.setCallback(calls);
        engine.startRecognize(app);
        // Recognition ends on other threads, so the test polls until exit is recorded; destroying
        // the recognizer afterwards clears the manager's engine.
        await("finished", () -> calls.list.contains("exit"));
        assertEquals("error 2/2100 网络不可用", calls.list.get(0));
        SpeechRecognizerManager.destroySpeechRecognizer();
    }

    @Test
    public void parsesEventsAndChecksStartParameters() {
        Calls calls = new Calls();
        RecogEventAdapter adapter = new RecogEventAdapter(calls);
        // Partial and final results arrive on the same event name and are told apart by
        // result_type.
        adapter.onEvent("asr.partial", "{\"result_type\":\"partial_result\",\"results_recognition\":[\"来一\"]}", null, 0, 0);
        adapter.onEvent("asr.partial", "{\"result_type\":\"final_result\",\"results_recognition\":[\"来一份米饭\",\"来一分米饭\"]}", null, 0, 0);
        // a final result without candidates is no result
        adapter.onEvent("asr.partial", "{\"result_type\":\"final_result\",\"results_recognition\":[]}", null, 0, 0);
        // A volume event with text that is not JSON, and a final result with an empty candidate
        // list, produce no callback, which is why the expected list has five entries for seven
        // events.
        adapter.onEvent("asr.volume", "{\"volume-percent\":40,\"volume\":1200}", null, 0, 0);
        adapter.onEvent("asr.volume", "not json", null, 0, 0);
        // A finish with error 0 is a plain finish, while a nonzero error goes to the error
        // callback with its sub-error and description.
        adapter.onEvent("asr.finish", "{\"error\":0}", null, 0, 0);
        adapter.onEvent("asr.finish", "{\"error\":9,\"sub_error\":9001,\"desc\":\"没有录音权限\"}", null, 0, 0);
        assertEquals(java.util.Arrays.asList("partial 来一", "final 来一份米饭,来一分米饭", "volume 40/1200",
                "finish", "error 9/9001 没有录音权限"), calls.list);
        // text that is not JSON is an error, never a result
        assertTrue(RecogResult.parseJson("oops").hasError());

        List<String> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Keeps only the check's completion message, whose object is the AutoCheck holding
                // the collected errors.
                if (msg.what == AutoCheck.MSG_CHECK_DONE) {
                    messages.add(((AutoCheck) msg.obj).obtainErrorMessage());
                }
            }
        };
        // The first run has an appid of 0, an empty key, no secret and no permissions, so four
        // problems must all be reported in one message.
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "0");
        params.put("key", "");
        // The check answers later through the handler, so the test polls for the message.
        new AutoCheck(app, handler, false).checkAsr(params);
        await("checked", () -> messages.size() == 1);
        String bad = messages.get(0);
        assertTrue(bad, bad.contains("缺少权限 android.permission.RECORD_AUDIO") && bad.contains("appid 无效: 0")
                && bad.contains("key (API Key) 为空") && bad.contains("secret (Secret Key) 为空"));
        // The second run grants recording and network permissions and supplies a valid appid, key
        // and secret, so the check must pass.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        params.put("appid", "1234567");
        params.put("key", "k");
        params.put("secret", "s");
        new AutoCheck(app, handler, false).checkAsr(params);
        await("checked again", () -> messages.size() == 2);
        assertEquals("检查通过", messages.get(1));
    }
}
