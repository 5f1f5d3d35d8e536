package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.SaveDishPara;
import com.telbevik.lsez.mine.fragment.ChooseUnitFragment;
import com.telbevik.lsez.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** View lookups by shown text, shared by the menu, dish and employee tests. */
final class Ui {
    /**
     * Holds static helpers only.
     */
    private Ui() {
    }

    /** The first shown TextView under root whose text is text, or fails. */
    static TextView find(View root, String text) {
        // The failure lists every shown text under root, so a typo in the expected text is easy to
        // spot.
        TextView v = search(root, text);
        if (v == null) {
            fail("no view shows " + text + " in " + texts(root));
        }
        return v;
    }

    static boolean shows(View root, String text) {
        return search(root, text) != null;
    }

    /**
     * Depth-first, and a parent is checked before its children. The match is on the exact full
     * text. An invisible or gone view hides its whole subtree, but the visibility of root's own
     * ancestors is not checked.
     */
    private static TextView search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = search(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Texts of the shown TextViews under root with that id, in layout order (any id when 0). */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    static List<String> texts(View root) {
        return texts(root, 0);
    }

    /**
     * Walks the same order as search, so texts(root) lists the candidates in the order find checks
     * them.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && (id == 0 || v.getId() == id)) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Content of the dialog shown last, or fails. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it must also be showing.
        if (d == null || !d.isShowing()) {
            fail("no dialog is showing");
        }
        // The decor view covers the title and buttons as well as the content.
        return d.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first match, or null without failing. Callers await a non-null result.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The dish as the server has it now. */
    static DishBean serverDish(String id) {
        SaveDishPara para = new SaveDishPara();
        para.setId(id);
        return NetProvider.getInstance().creatApiService().getDish(para).blockingFirst().getData();
    }

    /** The dish editor as the dish list opens it: "添加" in its title (row -1), or a tap on a dish. */
    static ManageDishEditActivity openEditor(int row) {
        ManageDishActivity list = Robolectric.buildActivity(ManageDishActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.dish_list_view);
        // Rows load asynchronously, so row indexes are only valid once some child exists.
        AppTest.await("dish list", () -> rv.getChildCount() > 0);
        if (row < 0) {
            list.findViewById(R.id.right_container).performClick();
        } else {
            rv.getChildAt(row).performClick();
        }
        // Tapping a row or the title control only starts an intent, and the editor is built from
        // it here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ManageDishEditActivity e = Robolectric.buildActivity(ManageDishEditActivity.class, next).setup().get();
        // Lets the editor's posted loads run before the caller reads its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return e;
    }

    /** Picks the dish's unit in the editor's unit dialog. */
    static void chooseUnit(ManageDishEditActivity e, String unit) {
        e.findViewById(R.id.tv_unit).performClick();
        // The unit dialog is added as a fragment, and not at once.
        AppTest.await("unit dialog", () -> fragment(e, ChooseUnitFragment.class) != null);
        View units = fragment(e, ChooseUnitFragment.class).getView();
        // Lets the dialog fill its unit list before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(units, unit);
        units.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text: the click goes to it or to the nearest ancestor that listens for clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        // Climbs until some view has a click listener. If none does up to the root, the root is
        // clicked and the tap does nothing.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
