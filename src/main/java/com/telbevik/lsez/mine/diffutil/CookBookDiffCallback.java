/*
 * Supplies DiffUtil with two cookbook lists to compare. Rows are matched by id, then checked for
 * changed content with CookBookBean.equals. A null list counts as empty for the size queries.
 */
package com.telbevik.lsez.mine.diffutil;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.telbevik.lsez.mine.bean.CookBookBean;

import java.util.List;

public class CookBookDiffCallback extends DiffUtil.Callback {

    private List<CookBookBean> mOld, mNew;

    /**
     * The new list comes first and the old list second, so callers must pass them in that order.
     */
    public CookBookDiffCallback(List<CookBookBean> mNew, List<CookBookBean> mOld) {
        this.mNew = mNew;
        this.mOld = mOld;
    }

    @Override
    public int getOldListSize() {
        return mOld == null ? 0 : mOld.size();
    }

    @Override
    public int getNewListSize() {
        return mNew == null ? 0 : mNew.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions come from DiffUtil and always fall within the reported sizes, so these lookups
        // run only when the lists hold items.
        CookBookBean oldItem = mOld.get(oldItemPosition);
        CookBookBean newItem = mNew.get(newItemPosition);
        // Two items are the same row only when their ids match.
        return TextUtils.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CookBookBean oldItem = mOld.get(oldItemPosition);
        CookBookBean newItem = mNew.get(newItemPosition);

        // Whether a matched row is rebound depends entirely on how CookBookBean defines equals.
        return oldItem.equals(newItem);
    }
}
