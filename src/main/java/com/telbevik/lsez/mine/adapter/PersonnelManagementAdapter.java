/*
 * Backs a ListView of employees whose rows show code, name, phone and role name, plus an iv image
 * that opens AddEmployeeActivity for that employee. setmList appends to the held list instead of
 * replacing it, so loading several batches in turn builds one growing list, and clearList empties
 * it before a fresh load. Both methods call notifyDataSetChanged, so the view redraws at once. The
 * adapter keeps its own list, created on first use, so later changes to a list passed in do not
 * reach it.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.activity.AddEmployeeActivity;
import com.telbevik.lsez.mine.bean.EmployeeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PersonnelManagementAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context mContext;
    List<EmployeeBean> mList;

    public List<EmployeeBean> getmList() {
        return mList;
    }

    /**
     * Appends rather than replaces: with 3 rows held, passing a list of 2 leaves 5. A null
     * argument adds nothing but still triggers a redraw.
     */
    public void setmList(List<EmployeeBean> mList) {
        if (mList != null) {
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and keeps the same list object for later appends; a list never
     * created stays null.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public PersonnelManagementAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_lv_personnel_management, viewGroup, false);
            viewHolder.tvNumber = view.findViewById(R.id.tvNumber);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            viewHolder.tvTel =  view.findViewById(R.id.tvTel);
            viewHolder.tvManager =  view.findViewById(R.id.tvManager);
            viewHolder.iv = view.findViewById(R.id.iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // getCount reports rows only when the list exists, so getmList is non-null whenever this
        // is reached.
        final EmployeeBean employeeBean = getmList().get(position);
        if (employeeBean != null){
            viewHolder.tvNumber.setText(employeeBean.getCode());
            viewHolder.tvName.setText(employeeBean.getName());
            viewHolder.tvTel.setText(employeeBean.getPhone());
            viewHolder.tvManager.setText(employeeBean.getRole_name());
            // The listener is attached per bind so it captures the bean of the row now shown, not
            // one from before recycling.
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // No new-task flag is added, so the Context given to the constructor must be
                    // one that can start activities, such as an Activity.
                    Intent intent = new Intent(mContext, AddEmployeeActivity.class);
                    // The extra key_modify_type is set to 2 and the bean travels as a Parcelable
                    // under key_employee; both keys must match what AddEmployeeActivity reads.
                    intent.putExtra("key_modify_type", 2);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_employee", employeeBean);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        return view;
    }

    class ViewHolder {
        TextView tvNumber;
        TextView tvName;
        TextView tvTel;
        TextView tvManager;
        ImageView iv;
    }
}
