/*
 * Covers the seat-count picker, which the table editor opens from its seat row and which offers 1
 * to 50. The test opens the dialog, reads the picker's selection, drags it with synthetic touch
 * events and confirms or closes. It then reads the seat text on the editor to see which choices
 * carry back. A second test shows that the dialog refuses a host activity that does not take the
 * confirmed number.
 */
package com.telbevik.lsez.table.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.timepicker.view.PickerView;
import com.telbevik.lsez.table.activity.AddTableActivity;
import com.telbevik.lsez.table.activity.TableManagerActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

import java.time.Duration;

/** The seat-count picker (1 to 50) of the table editor. */
public class SelectNumDialogTest extends AppTest {

    /**
     * The editor under test, set at the start of the test; the helpers below all read from it.
     */
    private AddTableActivity page;

    private Dialog open() {
        page.findViewById(R.id.user_num_layout).performClick();
        page.getSupportFragmentManager().executePendingTransactions();
        idle();
        // The editor adds the dialog fragment under the tag "", so it is found by that tag once
        // the pending transactions have run.
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("")).getDialog();
    }

    private String seats() {
        return ((TextView) page.findViewById(R.id.peson_num)).getText().toString();
    }

    /** A finger dragged up by the given number of items, then lifted. */
    private static void dragUp(PickerView picker, float items) {
        // Takes one item to be a fifth of the picker's height, so the drag distance is the number
        // of items times that height; dragging up moves to higher numbers.
        float item = picker.getHeight() / 5f;
        float y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of equal steps, then a lift at the final point; the 300 ms idle lets the
        // picker settle on an item before its selection is read.
        for (int i = 1; i <= 10; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y - item * items * i / 10, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y - item * items, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void pickerStartsAtTheCountAndConfirmsTheScrolledOne() throws Exception {
        login();
        // as the empty table board opens it: AddTableActivity.launchActivity(activity, null, true)
        page = start(AddTableActivity.class, new Intent(app, AddTableActivity.class).putExtra("isAdd", true)).get();
        // A new table starts at 4 seats, and the picker opens on the current count.
        assertEquals("4", seats());

        Dialog dialog = open();
        PickerView picker = dialog.findViewById(R.id.num_pv);
        assertTrue(picker.getHeight() > 0);
        assertEquals("4", picker.getSelectedText());
        // confirmed without turning: the count stays
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("4", seats());

        dialog = open();
        picker = dialog.findViewById(R.id.num_pv);
        dragUp(picker, 2.4f);
        // 2.4 items up from 4 settles on 6, two whole items.
        assertEquals("6", picker.getSelectedText());
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("6", seats());

        // a long drag stops at 50; closing keeps the count
        dialog = open();
        picker = dialog.findViewById(R.id.num_pv);
        assertEquals("6", picker.getSelectedText());
        dragUp(picker, 80);
        // Dragging 80 items up from 6 goes past the end and stops at 50, the highest choice.
        assertEquals("50", picker.getSelectedText());
        // Closing drops the scrolled value, so the seat count stays 6.
        dialog.findViewById(R.id.close).performClick();
        idle();
        assertEquals("6", seats());
    }

    @Test
    public void hostMustTakeTheConfirmedNumber() throws Exception {
        login();
        TableManagerActivity other = start(TableManagerActivity.class, null).get();
        try {
            // The management page does not take the confirmed number, so attaching the dialog to
            // it throws once the transaction runs.
            SelectNumDialog.create("4").show(other.getSupportFragmentManager(), "");
            other.getSupportFragmentManager().executePendingTransactions();
            fail("attached to a host without OnConfirmClickListener");
        } catch (RuntimeException e) {
            assertEquals("Activity 必须实现OnConfirmClickListener 接口", e.getMessage());
        }
    }
}
