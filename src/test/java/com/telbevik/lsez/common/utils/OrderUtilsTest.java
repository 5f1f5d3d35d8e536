/*
 * Records every MediaPlayer that Robolectric creates, so tests can see which raw sound was
 * started. One test sends push broadcasts shaped like notification-received and
 * notification-opened intents, then checks the red spot, the alert sound, and that the order tab
 * opens on its second page. It then taps a home tile and checks the same switch plus an
 * MJTPushOrder broadcast of type 3. The other test feeds each push type to OrderUtils.playMusic in
 * turn and matches the sound each one plays.
 */
package com.telbevik.lsez.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.mainframe.HomeFragment;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** New-order pushes ring their alert and lead to the order tab; the Eleme tile too. */
public class OrderUtilsTest extends AppTest {

    /**
     * Copy-on-write, so the create listener can add players while a polling read walks the list.
     */
    private final List<ShadowMediaPlayer> mPlayers = new CopyOnWriteArrayList<>();

    @Before
    public void recordPlayers() {
        // Every media source reports an 800 ms duration and no preparation delay, so players can
        // be prepared and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
    }

    /** The sound the last created player was made from, once it has started. */
    private int started() {
        // Only the newest player counts, and the wait ends once it reaches STARTED.
        await("alert", () -> !mPlayers.isEmpty()
                && mPlayers.get(mPlayers.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        return mPlayers.get(mPlayers.size() - 1).getSourceResId();
    }

    private Intent push(String action, String msgId, String type) {
        // setPackage limits the broadcast to this app's receivers.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.MSG_ID", msgId);
        // The message id is reused as the order number inside the payload.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"channel\":\"app_notice\",\"msg\":{\"type\":\"" + type
                + "\",\"store_id\":10088,\"order_no\":\"" + msgId + "\"}}");
        return intent;
    }

    @Test
    public void groupOrderPushRingsAndItsTapOpensWaitingOrders() throws Exception {
        login();
        // Built without a tab extra, so the pager starts on page 0 and the tab switch below is
        // visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.order_pager);
        View spot = ((android.support.design.widget.TabLayout) main.findViewById(R.id.tab_layout))
                .getTabAt(1).getCustomView().findViewById(R.id.red_spot);

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "m1", "OrderPushGroupCreateOrder"));
        idle();
        assertEquals(View.VISIBLE, spot.getVisibility());
        assertEquals(R.raw.group_menu_order, started());
        // Receiving the push alone does not move the pager.
        assertEquals(0, pager.getCurrentItem());

        // Tapping the notification: the order tab, on the orders waiting to be taken.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "m1", "OrderPushGroupCreateOrder"));
        idle();
        assertEquals(MainActivity.TAB_ORDER, MainActivity.getCurrentIndex());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, spot.getVisibility());

        // The home tile of Eleme takeaway does the same and tells the RN order module (type 3).
        pager.setCurrentItem(0);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(MainActivity.TAB_HOME).performClick();
        RecyclerView tiles = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())
                .getView().findViewById(R.id.menu_list);
        await("tiles", () -> tiles.getChildCount() > 0);
        // Broadcasts sent before the click are skipped, so only those caused by the tile are
        // inspected.
        int before = shadowOf(app).getBroadcastIntents().size();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // The tile is found by its label, not its position; if none matches, nothing is
            // clicked and the assertions below fail.
            if ("饿了么外卖".equals(((TextView) tiles.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                tiles.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals(MainActivity.TAB_ORDER, MainActivity.getCurrentIndex());
        assertEquals(1, pager.getCurrentItem());
        List<Integer> types = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents().subList(before, shadowOf(app).getBroadcastIntents().size())) {
            if ("MJTPushOrder".equals(sent.getAction())) {
                types.add(sent.getIntExtra("type", -1));
            }
        }
        assertTrue(types.toString(), types.contains(3));
    }

    @Test
    public void eachPushTypeHasItsOwnSound() {
        String[] types = {"ELM_WAITING_ORDER_MANUAL", "ELM_WAITING_ORDER_AUTO", "ELM_CUSTOMER_CANCEL_ORDER",
                "ELM_ABNORMAL_DISTRIBUTION", "ELM_REFUND_ORDER", "SWEEP_CODE_WAITING_ORDER_MANUAL",
                "SWEEP_CODE_WAITING_ORDER_AUTO", "OrderPushGroupCreateOrder"};
        int[] sounds = {R.raw.elm_waiting_order_manual, R.raw.elm_waiting_order_auto, R.raw.elm_customer_cancel_order,
                R.raw.elm_abnormal_distribution, R.raw.elm_refund_order, R.raw.sweep_waiting_order_manual,
                R.raw.sweep_waiting_order_auto, R.raw.group_menu_order};
        for (int i = 0; i < types.length; i++) {
            ReceiveOrderBean bean = new ReceiveOrderBean();
            bean.setType(types[i]);
            OrderUtils.getInstance().playMusic(bean);
            // count is a fresh effectively-final copy for the lambda; waiting for the size to
            // equal it proves each call created one new player.
            int count = i + 1;
            await(types[i], () -> mPlayers.size() == count);
            assertEquals(types[i], sounds[i], started());
        }
    }
}
