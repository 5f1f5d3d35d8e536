/*
 * Drives the main screen under Robolectric. After logging in, it opens MainActivity on the order
 * tab and switches tabs two ways: by clicking the bottom bar and by calling jumpToTargetTab. It
 * then posts a new-order NotificationEvent on the EventBus and checks the home tip, the red spot
 * on the order button, the broadcast that follows, and that tapping the tip returns to the order
 * tab. assertShown checks three things together for one index: the static current index, which
 * fragment is hidden, and which bar child is selected.
 */
package com.telbevik.lsez.common.mainframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.eventbus.NotificationEvent;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;
import com.telbevik.lsez.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Main screen: home / order / mine tabs, and a pushed new order. */
public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchAndNewOrderShowsTipRedSpotAndBroadcast() throws Exception {
        login();
        MainActivity.lauuchActivity(app, MainActivity.TAB_ORDER);
        // Under Robolectric, lauuchActivity's start is only recorded, so the activity is built
        // here from that intent, and its TAB_ORDER extra decides the first tab shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        idle();
        // Array order must follow the bar's child order, because assertShown pairs tabs[i] with
        // bar.getChildAt(i).
        Fragment[] tabs = {tab(main, HomeFragment.class), tab(main, OrderManagerFragment.class), tab(main, PersonalFragment.class)};
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        assertEquals(3, bar.getChildCount());
        assertShown(1, tabs, bar);

        bar.getChildAt(2).performClick();
        idle();
        assertShown(2, tabs, bar);
        main.jumpToTargetTab(MainActivity.TAB_HOME);
        idle();
        assertShown(0, tabs, bar);

        ReceiveOrderBean bean = new Gson().fromJson("{\"type\":\"OrderPushCreateOrder\",\"order_no\":\"N1\"}", ReceiveOrderBean.class);
        EventBus.getDefault().post(new NotificationEvent(bean));
        idle();
        View tip = tabs[0].getView().findViewById(R.id.tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.VISIBLE, bar.getChildAt(1).findViewById(R.id.red_spot).getVisibility());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest recorded broadcast is taken, so anything broadcast earlier in the test
        // cannot match by accident.
        Intent push = sent.get(sent.size() - 1);
        assertEquals("MJTPushOrder", push.getAction());
        assertEquals(0, push.getIntExtra("type", -1));
        assertEquals("N1", ((ReceiveOrderBean) push.getSerializableExtra("value")).getOrder_no());

        // the tip leads to the order tab
        tip.performClick();
        idle();
        assertEquals(View.GONE, tip.getVisibility());
        assertShown(1, tabs, bar);
    }

    /**
     * Tab fragments are found by a tag equal to the class's full name; a miss returns null and
     * surfaces later as a NullPointerException inside assertShown.
     */
    private static Fragment tab(MainActivity main, Class<?> cls) {
        return main.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    private static void assertShown(int index, Fragment[] tabs, ViewGroup bar) {
        assertEquals(index, MainActivity.getCurrentIndex());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals("tab " + i, i != index, tabs[i].isHidden());
            assertEquals("tab " + i, i == index, bar.getChildAt(i).isSelected());
        }
    }
}
