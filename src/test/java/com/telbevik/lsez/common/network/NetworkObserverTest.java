/*
 * Runs one test that passes API observables through NetworkObserver.on and onNoToast and checks
 * the response that comes out. For a store the server refuses, both calls return ret 0, but only
 * the on call toasts. With an expired token while MainActivity is open, the call returns -1,
 * clears the store info, finishes the activity and starts login. An UnknownHostException becomes
 * ret 888, and a refused connection becomes 889 carrying the failure's message.
 */
package com.telbevik.lsez.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.UnknownHostException;

import io.reactivex.Observable;

/** Server refusals toast, an expired token ends the session, network failures become 888/889. */
public class NetworkObserverTest extends AppTest {

    @Test
    public void refusalsToastExpiredTokenLogsOutFailuresBecomeErrorCodes() throws Exception {
        login();
        APIService api = NetProvider.getInstance().creatApiService();
        APIService.ReqisterMcStorePara unknownStore = new APIService.ReqisterMcStorePara("10099");
        // The refusal arrives as a normal response with ret 0, not as an error, and onNoToast
        // shows nothing.
        BaseResponse<?> answer = NetworkObserver.onNoToast(api.changeMcStore(unknownStore)).blockingFirst();
        idle();
        assertEquals(0, answer.getRet());
        assertEquals(0, ShadowToast.shownToastCount());
        NetworkObserver.on(api.changeMcStore(unknownStore)).blockingFirst();
        idle();
        assertEquals("门店不存在", ShadowToast.getTextOfLatestToast());

        // the token expired while the main screen is open
        MainActivity.lauuchActivity(app, MainActivity.TAB_HOME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        idle();
        // Drains every intent MainActivity queued at setup, so that nextStarted later returns the
        // one caused by the expired token.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started
        }
        SharedPreferencesUtil.setToken(app, "expired-token");
        answer = NetworkObserver.on(api.getGlobalConfig()).blockingFirst();
        idle();
        assertEquals(-1, answer.getRet());
        assertTrue(main.isFinishing());
        assertNull(UserModelManager.getInstance().getStoreInfo());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // no network: 888 with a fixed message
        ShadowToast.reset();
        // Even the no-toast variant shows this message, as the next assertion requires.
        answer = NetworkObserver.onNoToast(Observable.<BaseResponse<Object>>error(new UnknownHostException("api.shop.example"))).blockingFirst();
        idle();
        assertEquals(888, answer.getRet());
        assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());

        // nothing listens at the server's address: 889 with the failure's message
        int closedPort;
        // Binding port 0 lets the system pick a free port; closing the socket at once leaves a
        // port where nothing listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("lsez.api.url", "http://127.0.0.1:" + closedPort + "/");
        // Clears NetProvider's cached instance by reflection, so the next getInstance builds a
        // fresh one that the test expects to read the changed base URL property.
        Field instance = NetProvider.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        answer = NetworkObserver.on(NetProvider.getInstance().creatApiService().getRoleModule()).blockingFirst();
        idle();
        assertEquals(889, answer.getRet());
        // The port number in the message shows it comes from the connection failure itself; the
        // failing message is also the assertion text.
        assertTrue(answer.getError().getMsg(), answer.getError().getMsg().contains(String.valueOf(closedPort)));
        assertEquals(answer.getError().getMsg(), ShadowToast.getTextOfLatestToast());
    }
}
