/*
 * Backs a ListView of menu groups: the caller hands in the list through setmList, and getView
 * inflates or reuses a row, shows the group's name and styles the row from the bean's flag. A set
 * flag gives a white background with tvShow visible, and a cleared flag gives a grey background
 * with tvShow invisible. Tapping a row's iv image reports that row's position to the registered
 * OnDeleteClickListener. setmList only stores the reference, so the caller must ask the list view
 * to refresh after changing data.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.MenuGroupListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MenuOneAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    Context mContext;
    List<MenuGroupListBean> mList;

    /**
     * Receives the row position when iv is tapped; it must be set before any row can be clicked,
     * because the click handler calls it directly.
     */
    OnDeleteClickListener onDeleteClickListener;



    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public List<MenuGroupListBean> getmList() {
        return mList;
    }

    /**
     * Keeps the caller's list object itself and does not notify, so call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void setmList(List<MenuGroupListBean> mList) {
        this.mList = mList;
    }

    public MenuOneAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // The holder is built once per inflated row and kept in the view's tag, so recycled rows
        // skip the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_lv_menu_one, viewGroup, false);
            viewHolder.tvShow = view.findViewById(R.id.tvShow);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            viewHolder.rly = view.findViewById(R.id.rly);
            viewHolder.iv =  view.findViewById(R.id.iv);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A fresh listener is attached on every bind so the captured position always matches the
        // row now shown, even in a recycled view.
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onDeleteClickListener.onDeleteClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        MenuGroupListBean menuGroupListBean = mList.get(position);
        if (menuGroupListBean != null){
            viewHolder.tvName.setText(menuGroupListBean.getName());
            // Both branches set visibility and background, since a recycled view would otherwise
            // keep the previous row's styling.
            if (menuGroupListBean.isFlag()){
                viewHolder.tvShow.setVisibility(View.VISIBLE);
                viewHolder.rly.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }else{
                viewHolder.tvShow.setVisibility(View.INVISIBLE);
                viewHolder.rly.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5));

            }

        }

        return view;
    }


    class ViewHolder {
        TextView tvShow;
        TextView tvName;
        RelativeLayout rly;
        ImageView iv;
    }
    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
