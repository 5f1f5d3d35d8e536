package com.telbevik.lsez.ordermanager.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Operation menu of the order screens (转台, 补打小票, 关闭订单...): drops down at the right edge
 * under the title bar, one row of icon and name per operation. A tap closes the menu and reports
 * the row's index.
 */
public class OperationPopupWindow extends PopupWindow {

    private final Context mContext;
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onClick(View view, int pos);
    }

    public OperationPopupWindow(Context context, List<OperationBean> datas) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because it becomes the popup's whole content. Its root must be
        // a LinearLayout for the cast to hold.
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.layout_popup_operation, null);
        // A null list gives a menu with no rows.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                OperationBean bean = datas.get(i);
                // Inflated against contentView so its layout params apply, but attached only by
                // the addView below.
                View itemView = inflater.inflate(R.layout.item_popup_operation, contentView, false);
                ((ImageView) itemView.findViewById(R.id.operation_icon)).setImageResource(bean.getIcon());
                ((TextView) itemView.findViewById(R.id.operation_name)).setText(bean.getName());
                // pos is the index into datas. A listener must look it up in the same list to find
                // the operation.
                final int pos = i;
                itemView.setOnClickListener(v -> {
                    // Dismissed before the listener runs, so the menu is already gone whatever the
                    // listener opens next.
                    dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, pos);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                contentView.addView(itemView);
            }
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is what lets an outside touch or back press close the menu.
        setBackgroundDrawable(new ColorDrawable(0));
        // Focusable, so the back key reaches the menu and closes it instead of going to the
        // activity.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Shows the menu under anchor, its right edge 8dp in from the anchor's.
     */
    public void show(View anchor) {
        showAsDropDown(anchor, -DisplayUtils.dpToPx(mContext, 8), 0, Gravity.END);
    }

    /**
     * One row of the menu: an icon resource and its name.
     */
    public static class OperationBean {
        private int icon;
        private String name;

        /**
         * icon is a drawable resource id, passed straight to setImageResource.
         */
        public OperationBean(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
