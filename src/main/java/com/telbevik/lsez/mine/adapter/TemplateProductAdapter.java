/*
 * Shows dish products in a RecyclerView, each row with a name, an image loaded through Glide with
 * cropped and rounded corners, and a marker for products already added. The adapter keeps its own
 * copy of the list and a map from upper-cased initials to the first position holding each initial.
 * The constructor and setData build both together. getFirstPositionByChar reads the map so a
 * caller can jump to a letter. Row clicks go to an optional listener with the bean and its bound
 * position, and setItemAlreadyAdd flips one row's flag and redraws only that row.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.glide.GlideApp;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.mine.activity.AddTemplateDishActivity;
import com.telbevik.lsez.mine.bean.TemplateProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateProductAdapter extends RecyclerView.Adapter<TemplateProductAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned copy of the caller's list, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    private List<TemplateProductBean.ProductBean> data = new ArrayList<>();
    /**
     * Maps each upper-cased initial to the index of the first product with it, e.g. initials a, B,
     * b, C give A->0, B->1, C->3.
     */
    private HashMap<String, Integer> indexMap = new HashMap<>();

    public TemplateProductAdapter(Context context, List<TemplateProductBean.ProductBean> data) {
        this.mContext = context;
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            indexMap.clear();
            int index = 0;
            for (TemplateProductBean.ProductBean bean : this.data) {
                // Upper-casing here, and again in getFirstPositionByChar, makes letter lookups
                // ignore case.
                String initials = bean.getInitials().toUpperCase();
                // Only the first index per initial is kept, so a later product with the same
                // initial never overwrites it.
                if (!indexMap.containsKey(initials)) {
                    indexMap.put(initials, index);
                }
                index++;
            }
        }
    }

    public void setData(List<TemplateProductBean.ProductBean> data) {
        // A null list leaves the current list and map in place, but the refresh below still runs.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            indexMap.clear();
            int index = 0;
            for (TemplateProductBean.ProductBean bean : this.data) {
                String initials = bean.getInitials().toUpperCase();
                if (!indexMap.containsKey(initials)) {
                    indexMap.put(initials, index);
                }
                index++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the bean's add flag and rebinds that single row so its marker shows without a full
     * refresh.
     */
    public void setItemAlreadyAdd(int position) {
        getItem(position).setAdd(true);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public TemplateProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_template_dish, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateProductAdapter.ViewHolder holder, final int position) {
        if (data == null) {
            return;
        }
        if (position < 0 || position >= data.size()) {
            return;
        }
        if (holder == null) {
            return;
        }
        final TemplateProductBean.ProductBean bean = getItem(position);
        if (bean == null) {
            return;
        }

        holder.dishName.setText(bean.getName());


        // A 5dp radius turned into pixels; CenterCrop runs first, so the corners are rounded on
        // the cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(mContext, 5.0F));
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners);

        // The image address is the pic value between the host and suffix constants of
        // AddTemplateDishActivity.
        String url = AddTemplateDishActivity.IMG_HOST + bean.getPic() + AddTemplateDishActivity.OSS_STR;
        GlideApp.with(mContext).load(url)
                .error(R.drawable.ic_menu_default)
                .placeholder(R.drawable.ic_menu_default)
                .apply(options)
                .into(holder.dishImg);


        // Both branches set visibility because holders are reused, and a recycled row could
        // otherwise keep another item's marker.
        if (bean.isAdd()) {
            holder.dishAddImg.setVisibility(View.VISIBLE);
        } else {
            holder.dishAddImg.setVisibility(View.GONE);
        }


        // position is captured when the row is bound and passed to the listener unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onDishItemClickListener != null) {
                    onDishItemClickListener.onItemClick(v, bean, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Returns null for a position outside 0..count-1 instead of throwing.
     */
    public TemplateProductBean.ProductBean getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return data.get(position);
        }
        return null;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView dishAddImg;
        private ImageView dishImg;
        private TextView dishName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dishAddImg = itemView.findViewById(R.id.img_add);
            dishImg = itemView.findViewById(R.id.img);
            dishName = itemView.findViewById(R.id.dish_name);
        }
    }

    private OnDishItemClickListener onDishItemClickListener;

    public OnDishItemClickListener getOnDishItemClickListener() {
        return onDishItemClickListener;
    }

    public void setOnDishItemClickListener(OnDishItemClickListener onDishItemClickListener) {
        this.onDishItemClickListener = onDishItemClickListener;
    }

    public interface OnDishItemClickListener {
        void onItemClick(View view, TemplateProductBean.ProductBean bean, int position);
    }

    /**
     * Returns the first position for the letter, in any case, or -1 when no product has that
     * initial.
     */
    public int getFirstPositionByChar(String initials) {
        return indexMap != null && indexMap.containsKey(initials.toUpperCase()) ? indexMap.get(initials.toUpperCase()) : -1;
    }
}
