/*
 * Abstract fragment that shows the React Native component named by getMainComponentName. The
 * fragment creates a ReactRootView when it attaches and returns it as its view. It starts the view
 * in onActivityCreated with the instance manager and bundle passed in through the setters, and
 * unmounts it when the view is destroyed. Both setters must therefore be called before the host
 * activity is created. The Sensors Data overrides pass visibility and lifecycle changes on to that
 * analytics SDK.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class MCReactFragment extends Fragment {
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private Bundle mBundle;

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    protected abstract String getMainComponentName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new root view is made on every attach, so a re-attached fragment gets a fresh view
        // instead of the one unmounted earlier.
        mReactRootView = new ReactRootView(context);
    }

    public void setReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        this.mReactInstanceManager = reactInstanceManager;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    @Override
    public ReactRootView onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflater and container are not used; the view built in onAttach is returned as is.
        return mReactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the manager and bundle from the setters to be in place already; the bundle becomes
        // the component's initial props.
        mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), mBundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReactRootView != null) {
            // Unmounting detaches the JS component when the view goes away; the next attach
            // replaces the root view itself.
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
