package com.telbevik.lsez.chart.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * {@link FlowLayout} of tags from a {@link TagAdapter}; tapping a tag selects it (at most
 * {@link #setMaxSelectCount(int)} at a time) and reports the tap to the
 * {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private static final int DEFAULT_TAG_MARGIN_DP = 5;

    private TagAdapter mTagAdapter;
    // -1: no limit
    private int mSelectedMax = -1;
    /**
     * Holds positions; these equal child indexes because changeAdapter adds exactly one holder per
     * item, in order, after removeAllViews.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here lets later notifyDataChanged calls rebuild this layout.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    /**
     * Limits how many tags can be selected at once; -1 for no limit. A selection already larger
     * than count is cleared.
     */
    public void setMaxSelectCount(int count) {
        // With -1 nothing is cleared. The whole selection is cleared, not trimmed: a limit of 2
        // with 3 selected leaves none.
        if (count >= 0 && mSelectedView.size() > count) {
            for (int pos : mSelectedView) {
                TagView tagView = (TagView) getChildAt(pos);
                if (tagView != null) {
                    tagView.setChecked(false);
                }
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    @Override
    public void onChanged() {
        // A rebuild drops the selections made by tapping; only preset positions and setSelected
        // survive it.
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Emptying the layout first keeps each child index equal to its item position.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);

            // The holder takes the tag's margins and size; the tag fills the holder.
            TagView tagViewContainer = new TagView(getContext());
            // Lets the tag's selectors show the holder's checked state.
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            if (tagParams != null) {
                // The holder takes the tag's params, converted to MarginLayoutParams so FlowLayout
                // can read the margins.
                tagViewContainer.setLayoutParams(generateLayoutParams(tagParams));
            } else {
                // Example: at density 2, 5dp gives (int) 10.5 = 10px on each side.
                int margin = dip2px(DEFAULT_TAG_MARGIN_DP);
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            tagViewContainer.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);

            // Preset selection does not check mSelectedMax.
            if (preChecked.contains(i) || adapter.setSelected(i, item)) {
                tagViewContainer.setChecked(true);
                mSelectedView.add(i);
            }

            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                // The selection changes before the listener runs, so the listener sees the new
                // checked state.
                doSelect(tagViewContainer, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
        }
    }

    /**
     * With a limit of one, a tap moves the selection to the tapped tag (and keeps a selected tag
     * selected); otherwise a tap toggles the tag, refusing new ones once the limit is reached.
     */
    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // Single selection: the previous tag is unchecked and the tap moves the selection.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int pre = mSelectedView.iterator().next();
                TagView preView = (TagView) getChildAt(pre);
                if (preView != null) {
                    preView.setChecked(false);
                }
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                // Example: with a limit of 3 and 3 selected, the tap changes nothing.
                return;
            }
            child.setChecked(true);
            mSelectedView.add(position);
        } else if (mSelectedMax != 1) {
            child.setChecked(false);
            mSelectedView.remove(position);
        }
    }

    private int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTagClickListener {
        /**
         * view is the tapped tag's holder in parent; return true when the tap was handled.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
