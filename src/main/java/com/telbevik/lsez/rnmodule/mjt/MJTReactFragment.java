/*
 * Fragment that shows a React Native component inside its own ReactRootView, which is created when
 * the fragment attaches to a context. onCreateView returns that root view. onActivityCreated
 * starts the JS application with the instance manager and bundle stored by the setters, and
 * onDestroyView unmounts it. setReactInstanceManager, and setBundle if initial props are wanted,
 * must therefore be called before the activity-created step, because their values are only read
 * there.
 */
package com.telbevik.lsez.rnmodule.mjt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class MJTReactFragment extends SupportFragment {

    private ReactRootView mReactRootView;
    private Bundle mBundle;
    private ReactInstanceManager mReactInstanceManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        return mReactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), mBundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mReactRootView.unmountReactApplication();
    }

    /**
     * Subclasses override this to mount a different registered component; the value is passed to
     * startReactApplication.
     */
    protected String getMainComponentName() {
        return "MJT";
    }
}
