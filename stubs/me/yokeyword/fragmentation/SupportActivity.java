// Stand-in for Fragmentation's SupportActivity: root fragment loading and back handling over the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds toFragment to containerId, unless a fragment of its class is there already (as after
     * the activity is recreated).
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = toFragment.getClass().getName();
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        try {
            fm.beginTransaction().add(containerId, toFragment, tag).commit();
        } catch (IllegalStateException e) {
            Fragmentation.getDefault().handleException(e);
        }
    }

    /**
     * Back press: a visible SupportFragment may consume it; otherwise the fragment back stack is
     * popped, and with an empty stack the activity finishes.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (dispatchBackPressed(fm.getFragments())) {
            return;
        }
        if (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack();
            } catch (IllegalStateException e) {
                Fragmentation.getDefault().handleException(e);
            }
        } else {
            finish();
        }
    }

    private static boolean dispatchBackPressed(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).isSupportVisible()
                    && ((SupportFragment) fragment).onBackPressedSupport()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
