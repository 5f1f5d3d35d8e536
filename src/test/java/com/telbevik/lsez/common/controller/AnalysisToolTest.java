/*
 * Checks that analytics events queue in shared preferences and are posted to the stub server's
 * /log only when ten are held or forceUploadAll is called, with page, url, referrer and store
 * fields filled in. The singleton is reset by reflection to show that queued events survive into a
 * new instance. The last step reads Robolectric's log for the Sentry event text.
 */
package com.telbevik.lsez.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

/** Analytics events reach /log in batches of ten (or when forced); Sentry events carry the employee. */
public class AnalysisToolTest extends AppTest {

    @Test
    public void eventsReachLogInBatchesAndSentryEventsNameTheEmployee() throws Exception {
        login();
        // only this test's events: none kept from pages shown before
        SharedPreferencesUtil.setAnalysisLog(app, "");
        AnalysisTool tool = AnalysisTool.getInstance(app);
        for (int i = 0; i < 9; i++) {
            tool.upload(AnalysisTool.ANALYSIS_TYPE_TRACE, AnalysisTool.URL_TableOrderActivity, AnalysisTool.URL_HOME, null, null, null);
        }
        // Nine events stay below the batch size, so nothing is posted and the queue in preferences
        // grows.
        assertTrue(server.logBatches().isEmpty());
        assertTrue(SharedPreferencesUtil.getAnalysisLog(app).contains("ztdd"));
        // The tenth event, a click, fills the batch and sets off the post asynchronously, hence
        // the await.
        tool.uploadClick(AnalysisTool.URL_HOME, AnalysisTool.URL_TableOrderActivity, "n.417.1546.0", "{role:1}");
        await("first batch", () -> server.logBatches().size() == 1);
        JsonArray batch = JsonParser.parseString(server.logBatches().get(0)).getAsJsonArray();
        assertEquals(10, batch.size());
        // Batch order follows insertion: index 0 is the first trace and index 9 is the click.
        JsonObject trace = batch.get(0).getAsJsonObject();
        assertEquals(1, trace.get("type").getAsInt());
        assertEquals("428", trace.get("page_id").getAsString());
        assertEquals("http://online.example/mjt/ztdd", trace.get("url").getAsString());
        assertEquals("http://online.example/mjt/index", trace.get("referrer").getAsString());
        // uid carries the store id.
        assertEquals(server.storeId(), trace.get("uid").getAsString());
        JsonObject click = batch.get(9).getAsJsonObject();
        assertEquals(2, click.get("type").getAsInt());
        assertEquals("n.417.1546.0", click.get("spm").getAsString());
        assertEquals("417", click.get("page_id").getAsString());

        // an event kept in preferences is sent after a restart when forced
        tool.upload(AnalysisTool.ANALYSIS_TYPE_TRACE, AnalysisTool.URL_MjyxEntranceActivity, "", null, null, null);
        Field instance = AnalysisTool.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Nulling the private static INSTANCE makes getInstance build a new tool, as after a
        // restart, so the queued event must be read back from preferences.
        instance.set(null, null);
        AnalysisTool.getInstance(app).forceUploadAll();
        await("forced batch", () -> server.logBatches().size() == 2);
        batch = JsonParser.parseString(server.logBatches().get(1)).getAsJsonArray();
        // Only the one leftover event is sent, since the first batch emptied the queue.
        assertEquals(1, batch.size());
        assertEquals("436", batch.get(0).getAsJsonObject().get("page_id").getAsString());

        SentryController.getInstance().sendSentryExcepiton("打印失败", "printer offline");
        // Takes the newest Sentry-tagged log line, which must contain the level, message, detail
        // text and the logged-in employee's name and phone.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Sentry");
        String event = logs.get(logs.size() - 1).msg;
        for (String part : new String[]{"level=INFO", "message=打印失败", "printer offline", "username=张店长", "13800000001"}) {
            assertTrue(event, event.contains(part));
        }
    }
}
