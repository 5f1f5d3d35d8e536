package com.telbevik.lsez.chart.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item, and which tags start selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // The list is held as given, not copied; later changes to it show after notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Builds the view of the tag at position; parent is the layout it goes into.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the tag at position starts selected, besides those given to
     * {@link #setSelectedList(int...)}.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /**
     * Selects the tags at these positions (replacing any earlier list) and rebuilds the layout.
     */
    public void setSelectedList(int... poses) {
        // Positions go into a set, so duplicates count once. Positions past the end never match a
        // tag and are ignored.
        mCheckedPosList.clear();
        if (poses != null) {
            for (int pos : poses) {
                mCheckedPosList.add(pos);
            }
        }
        notifyDataChanged();
    }

    /**
     * Rebuilds every tag view from the current list.
     */
    public void notifyDataChanged() {
        // Until a TagFlowLayout takes this adapter there is no listener, and nothing is rebuilt
        // here.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy.
        return mCheckedPosList;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
