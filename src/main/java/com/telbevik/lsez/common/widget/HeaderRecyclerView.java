package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that shows header views above the rows of its adapter.
 */
public class HeaderRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private HeaderAdapter mHeaderAdapter;

    public HeaderRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.release();
        }
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter(adapter, mHeaderViews);
        super.setAdapter(mHeaderAdapter);
    }

    /**
     * Adds view below the headers already added.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    /**
     * Redraws the headers and all rows.
     */
    public void notifyDataSetChanged() {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the header views first, then the wrapped adapter's rows; changes the wrapped adapter
     * reports are passed on shifted by the header count.
     */
    @SuppressWarnings("unchecked")
    private static class HeaderAdapter extends Adapter<ViewHolder> {
        // Header i has view type HEADER_TYPE_BASE + i, far below the types adapters use.
        private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;

        private final Adapter mInner;
        private final List<View> mHeaders;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + mHeaders.size() + i, toPosition + mHeaders.size() + i);
                }
            }
        };

        HeaderAdapter(Adapter inner, List<View> headers) {
            mInner = inner;
            mHeaders = headers;
            mInner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) {
                return HEADER_TYPE_BASE + position;
            }
            return mInner.getItemViewType(position - mHeaders.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int headerIndex = viewType - HEADER_TYPE_BASE;
            if (headerIndex >= 0 && headerIndex < mHeaders.size()) {
                View header = mHeaders.get(headerIndex);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new ViewHolder(header) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position >= mHeaders.size()) {
                mInner.onBindViewHolder(holder, position - mHeaders.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mInner.getItemCount();
        }
    }
}
