/*
 * Shows an editable list of DishFormatBean specifications, each row with a numbered label, a name
 * field, a price field and a delete icon. Typing in either field writes straight back into the
 * bean in mList and then tells the OnDeleteClickListener which position changed, while tapping the
 * icon reports the position for deletion. The list and listener come from setters, and the caller
 * refreshes the view after changing the list.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.DishFormatBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddModelsAdapter extends BaseAdapter {

    List<DishFormatBean> mList;
    Context mContext;
    OnDeleteClickListener onDeleteClickListener;

    private LayoutInflater inflater;
    private int selectedEditTextPosition = -1;

    public AddModelsAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public OnDeleteClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public List<DishFormatBean> getmList() {
        return mList;
    }

    /**
     * Keeps the caller's list reference, so edits made through the text fields land in the
     * caller's own beans.
     */
    public void setmList(List<DishFormatBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_lv_add_models, parent, false);
            holder.tvSpecification = (TextView) convertView.findViewById(R.id.tvSpecification);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.edtSize = (EditText) convertView.findViewById(R.id.edtSize);
            holder.edtPrice = (EditText) convertView.findViewById(R.id.edtPrice);
            // The watchers are added only when the row view is first created, so they cannot rely
            // on the position argument; they read holder.position instead, which is updated each
            // time the view is rebound.
            holder.position = position;

            ViewHolder finalHolder = holder;
            holder.edtSize.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                        // Edits the bean at the row's current position, so a recycled row writes
                        // to the item it now shows rather than the one it was created for.
                        mList.get(finalHolder.position).setName(s.toString());
                        onDeleteClickListener.edtSize(finalHolder.position);

                }
            });
            holder.edtPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mList.get(finalHolder.position).setPrice(s.toString());
                    onDeleteClickListener.edtPrice(finalHolder.position);
                }
            });


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Must be set before the setText calls below, because setting the text fires the
            // watchers, which use this position.
            holder.position = position;
        }
        DishFormatBean bean = getmList().get(position);
        // A new click listener is set on every bind so the captured position matches the row being
        // shown.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onDeleteClickListener.onDeleteClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // With a single specification left the delete icon is hidden, so the last row cannot be
        // deleted from here; with two or more, every row shows it.
        if (mList != null && mList.size() == 1) {
            holder.iv.setVisibility(View.GONE);
        } else {
            holder.iv.setVisibility(View.VISIBLE);
        }
        if (bean != null) {
            // Label numbers start at one, e.g. position 0 shows 规格1 and position 2 shows 规格3.
            holder.tvSpecification.setText("规格" + (position + 1));
            // An empty or null name clears the field rather than leaving the text of the row this
            // view showed before; setting the text also fires the watcher, which writes the same
            // value back into the bean and notifies the listener.
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.edtSize.setText(bean.getName());
            } else {
                holder.edtSize.setText("");
            }
            if (!TextUtils.isEmpty(bean.getPrice())) {
                holder.edtPrice.setText(bean.getPrice());
            } else {
                holder.edtPrice.setText("");
            }

        }
        return convertView;
    }

    class ViewHolder {
        TextView tvSpecification;
        ImageView iv;
        EditText edtSize;
        EditText edtPrice;
        int position;
    }


    /**
     * Receives delete taps through onDeleteClick and, through edtSize and edtPrice, the position
     * after each name or price edit.
     */
    public  interface OnDeleteClickListener {
        void onDeleteClick(int position);
        void edtSize(int position);
        void edtPrice(int position);
    }
}
