/*
 * Opens ChartActivity from the home report card. It checks totals, payment shares, order-type rows
 * and dish rows for the seeded orders, then moves the start and end dates with pickDate. pickDate
 * turns the year wheel of the fragment tagged "all" through NumberPicker's private
 * setValueInternal with notify on, then clicks the confirm view. The second test sets the default
 * zone to GMT+14 and GMT-12 and expects the default range to be that zone's local date, restoring
 * the zone afterwards.
 */
package com.telbevik.lsez.chart;

import static com.telbevik.lsez.common.mainframe.HomeFragmentTest.quickOrder;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.pay;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.tableOrder;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The business report opened from the home report card. */
public class ChartActivityTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(Activity a, int list, int position, int id) {
        // Reads a row by child position, so the row must be laid out in the RecyclerView.
        return ((TextView) ((RecyclerView) a.findViewById(list)).getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Opens the date picker of the label, turns its year wheel by years (as a finger would) and
     * confirms.
     */
    private void pickDate(ChartActivity chart, int label, int years) throws Exception {
        click(chart, label);
        chart.getSupportFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) chart.getSupportFragmentManager().findFragmentByTag("all");
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Position-based layout: the year wheel is the first child of the root's second child, and
        // the root's first child holds the buttons.
        NumberPicker year = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // With notify true, setValueInternal calls the value-change listener, as a finger turn
        // would; setValue does not.
        turn.invoke(year, year.getValue() + years, true);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        idle();
    }

    @Test
    public void reportShowsIncomeOrdersAndDishesOfTheRange() throws Exception {
        login();
        quickOrder(server, "牛肉面", 2, true);
        // a table pays 15.00 by WeChat book-keeping
        pay(server, tableOrder(server, "A1", "可乐", 3, null), 2);

        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("index", 0)).get();
        click(main, R.id.report_layout);
        Intent next = nextStarted();
        assertEquals(ChartActivity.class.getName(), next.getComponent().getClassName());
        ChartActivity chart = start(ChartActivity.class, next).get();

        // today by default
        assertEquals(text(chart, R.id.date_start), text(chart, R.id.date_end));
        await("report", () -> "51.00".equals(text(chart, R.id.total_money_text)));
        idle();
        assertEquals("2", text(chart, R.id.order_num_text));
        // The dish count is the sum of both orders' quantities, 3 + 2 = 5.
        assertEquals("5", text(chart, R.id.dish_num_text));
        assertEquals("¥51.00", text(chart, R.id.total_money_num));
        // WeChat's 15.00 of 51.00 is 29.41%, shown to one decimal as 29.4%. The other 36.00 is
        // cash, 70.6%.
        assertEquals("29.4%", text(chart, R.id.wechat_income_percent));
        assertEquals("0.0%", text(chart, R.id.ali_income_percent));
        assertEquals("70.6%", text(chart, R.id.cash_percent));
        assertEquals("2单", text(chart, R.id.total_order_num));
        assertEquals("堂食", row(chart, R.id.order_list_view, 0, R.id.order_name));
        assertEquals("1", row(chart, R.id.order_list_view, 0, R.id.order_num));
        assertEquals("快餐", row(chart, R.id.order_list_view, 1, R.id.order_name));
        assertEquals("5份", text(chart, R.id.total_dish_num));
        assertEquals("可乐", row(chart, R.id.dish_list_view, 0, R.id.product_name));
        // The row with quantity 3 comes before the row with 2.
        assertEquals("3", row(chart, R.id.dish_list_view, 0, R.id.product_score));
        assertEquals("2", row(chart, R.id.dish_list_view, 1, R.id.product_no));
        assertEquals("牛肉面", row(chart, R.id.dish_list_view, 1, R.id.product_name));

        // from two years back: the same
        String today = text(chart, R.id.date_start);
        pickDate(chart, R.id.date_start, -2);
        // Only the year is compared, taken from the first four characters of the date label.
        assertEquals(Integer.parseInt(today.substring(0, 4)) - 2, Integer.parseInt(text(chart, R.id.date_start).substring(0, 4)));
        idle();
        // up to a year back: nothing
        pickDate(chart, R.id.date_end, -1);
        await("range", () -> "0.00".equals(text(chart, R.id.total_money_text)));
        idle();
        assertEquals("¥0.00", text(chart, R.id.total_money_num));
        assertEquals("0单", text(chart, R.id.total_order_num));
        // The order-type rows stay with zero counts, while the dish list is emptied.
        assertEquals("0", row(chart, R.id.order_list_view, 0, R.id.order_num));
        assertEquals(0, ((RecyclerView) chart.findViewById(R.id.dish_list_view)).getAdapter().getItemCount());

        // an end before the start is refused without asking the server
        pickDate(chart, R.id.date_end, -3);
        // Three more years back puts the end before the start. The toast shows and the totals keep
        // the previous range's 0单.
        assertEquals("结束日期早于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("0单", text(chart, R.id.total_order_num));
    }

    @Test
    public void defaultRangeIsTheLocalDayInEveryZone() throws Exception {
        login();
        quickOrder(server, "可乐", 2, true);
        TimeZone zone = TimeZone.getDefault();
        try {
            // far east and far west of UTC: at any hour one of them is on another date than UTC
            for (String id : new String[]{"GMT+14:00", "GMT-12:00"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                ChartActivity chart = start(ChartActivity.class, new Intent(app, ChartActivity.class)).get();
                // The expected date is formatted in the zone just set, so it is that zone's local
                // date.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                assertEquals(id, today, text(chart, R.id.date_start));
                assertEquals(id, today, text(chart, R.id.date_end));
                // Two items taken today add up to 10.00, which must show whatever the zone.
                await("today's takings in " + id, () -> "10.00".equals(text(chart, R.id.total_money_text)));
            }
        } finally {
            // Restores the JVM-wide default zone so later tests do not run in the shifted one.
            TimeZone.setDefault(zone);
        }
    }
}
