package com.telbevik.lsez.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.common.adapter.recyclerview.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter over a list, each item shown in a row of one layout; subclasses fill a row
 * in {@link #convert(ViewHolder, Object)}.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // The list is held, not copied; after changing it, the caller must notify.
        mDatas = datas;
    }

    /**
     * Fills holder's row with t.
     */
    public abstract void convert(ViewHolder holder, T t);

    /**
     * Replaces the list; the caller refreshes with notifyDataSetChanged.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Runs only for positions below getItemCount, which is 0 while mDatas is null.
        T t = mDatas.get(position);
        // The position is the one bound here, which is the item's index in mDatas even when the
        // adapter is wrapped (for example by a header list).
        if (mOnItemClickListener != null) {
            // Rows bound before a listener is set get no click handling until they are bound
            // again.
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, t, position));
            holder.itemView.setOnLongClickListener(v ->
                    mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, t, position));
        }
        convert(holder, t);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
