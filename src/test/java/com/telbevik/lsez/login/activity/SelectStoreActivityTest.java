/*
 * Exercises the store list shown after login by starting SelectStoreActivity directly with a
 * PageParams list parsed from JSON. It checks each row's role label and that confirm stays
 * disabled until a row is picked. A store the server does not know keeps the page open with the
 * server's message, while a known store becomes the current store and opens MainActivity. A second
 * page with a single store has confirm enabled from the start and closes only on the second back
 * press.
 */
package com.telbevik.lsez.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.login.Bean.StoreItemBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The store list after login. Nothing in this build opens the page (the RN login replaced
 * that path), so it is started with the Intent its PageParams imply.
 */
public class SelectStoreActivityTest extends AppTest {

    @Test
    public void pickedStoreIsEnteredAndBackNeedsTwoPresses() throws Exception {
        login();
        SelectStoreActivity page = open("[{\"store_id\":10099,\"store_name\":\"新开分店\",\"is_registered_mjt\":0},"
                + "{\"store_id\":" + server.storeId() + ",\"store_name\":\"老街小馆\",\"is_registered_mjt\":1,\"role_name\":\"店长\"}]");
        RecyclerView list = page.findViewById(R.id.store_list);
        // Both rows are laid out, so child indexes follow list order. The row with
        // is_registered_mjt 0 shows 未开通 in place of a role, and the other row shows its role_name.
        assertEquals(2, list.getChildCount());
        assertEquals("未开通", ((TextView) list.getChildAt(0).findViewById(R.id.store_role)).getText().toString());
        assertEquals("店长", ((TextView) list.getChildAt(1).findViewById(R.id.store_role)).getText().toString());
        View confirm = page.findViewById(R.id.confirm_btn);
        // With no row picked, confirm is disabled, and clicking it shows 请选择门店.
        assertFalse(confirm.isEnabled());
        click(page, R.id.confirm_btn);
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());

        // a store the server does not know: its message, and the page stays
        list.getChildAt(0).performClick();
        assertTrue(confirm.isEnabled());
        click(page, R.id.confirm_btn);
        // Store 10099 is not on the test server, so the refusal arrives asynchronously as a toast.
        await("refusal", () -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        list.getChildAt(1).performClick();
        click(page, R.id.confirm_btn);
        await("main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("index", -1));
        assertTrue(page.isFinishing());
        // The picked store is now the current store in UserModelManager.
        assertEquals(server.storeId(), UserModelManager.getInstance().getStoreInfo().getStore_id());

        // one store is chosen already; back closes only when pressed twice
        SelectStoreActivity single = open("[{\"store_id\":" + server.storeId() + ",\"is_registered_mjt\":1}]");
        // With a single store it is picked already, so confirm is enabled at once.
        assertTrue(single.findViewById(R.id.confirm_btn).isEnabled());
        single.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(single.isFinishing());
        single.onBackPressed();
        assertTrue(single.isFinishing());
    }

    /**
     * Parses the JSON into StoreItemBean rows, starts the page with them as PageParams under
     * KEY_PAGE_PARAMS, and idles so the list is laid out before the caller inspects it.
     */
    private SelectStoreActivity open(String stores) {
        List<StoreItemBean> list = new Gson().fromJson(stores, new TypeToken<List<StoreItemBean>>() {
        }.getType());
        Intent intent = new Intent(app, SelectStoreActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_PARAMS, new SelectStoreActivity.PageParams(list));
        SelectStoreActivity page = start(SelectStoreActivity.class, intent).get();
        idle();
        return page;
    }
}
