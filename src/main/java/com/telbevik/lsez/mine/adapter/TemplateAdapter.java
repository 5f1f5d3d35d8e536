/*
 * Backs a StickyListHeadersListView of template products grouped by initial letter. The
 * constructor copies the products and builds indexMap from each upper-cased initial to the first
 * position that has it. getHeaderId returns that position, so rows sharing an initial fall under
 * one header, and getFirstPositionByChar uses the same map to jump to a letter. Rows with the same
 * initial need to sit next to each other, since only the first position of each letter is
 * recorded. setItemAlreadyAdd marks a product added and updates its on-screen row directly.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.telbevik.lsez.mine.bean.TemplateProductBean.ProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TemplateAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;

    private List<ProductBean> data = new ArrayList<>();
    /**
     * Maps an upper-cased initial to the first position where it appears, e.g. initials a, A, b
     * give A→0 and B→2.
     */
    private HashMap<String, Integer> indexMap = new HashMap<>();
    private LayoutInflater mInflater;

    public TemplateAdapter(Context context, List<TemplateProductBean.ProductBean> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            indexMap.clear();
            // A separate counter is kept because the for-each loop gives no index; it matches the
            // bean's position in data.
            int position = 0;
            for (TemplateProductBean.ProductBean bean : this.data) {
                final String index = bean.getInitials().toUpperCase();
                // Later rows with the same letter keep the first position, so a group's header id
                // equals its first row's index.
                if (!indexMap.containsKey(index)) {
                    indexMap.put(index, position);
                }
                position ++;
            }
        }
    }

    public List<TemplateProductBean.ProductBean> getData() {
        return data;
    }

    /**
     * Sets the product's added flag and, instead of redrawing the whole list, finds the row's
     * child view if it is on screen and shows its marker directly. The child index is the offset
     * from the first visible position, e.g. position 12 with 10 first visible is child 2. An
     * off-screen row picks the flag up in getView when it next binds.
     */
    public void setItemAlreadyAdd(int position, StickyListHeadersListView listView) {
        TemplateProductBean.ProductBean product = getItem(position);
        product.setAdd(true);
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getListChildAt(position - firstVisiblePosition);
            ImageView img = (ImageView) view.findViewById(R.id.img_add);
            if (product.isAdd()) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerHolder;
        if (convertView == null) {
            headerHolder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.layout_head_template, parent, false);
            headerHolder.headText = (TextView) convertView.findViewById(R.id.head_view);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderViewHolder) convertView.getTag();
        }
        // The header text is the upper-cased initial of the row at this position, the same key
        // used for indexMap.
        ProductBean item = getItem(position);
        if (item != null) {
            final String index = item.getInitials().toUpperCase();
            headerHolder.headText.setText(index);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions outside the list get header id 0.
        long headerId = 0;
        if (data != null && position >= 0 && position < data.size()) {
            final String index = data.get(position).getInitials().toUpperCase();
            headerId = indexMap.get(index);
        }
        return headerId;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ProductBean getItem(int position) {
        return (data == null) ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_template_dish, parent, false);
            viewHolder.dishAddImg = (ImageView) convertView.findViewById(R.id.img_add);
            viewHolder.dishImg = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.dishName = (TextView) convertView.findViewById(R.id.dish_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ProductBean productBean = getItem(position);
        if (productBean != null) {
            viewHolder.dishName.setText(productBean.getName());
            RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(mContext, 5.0F));
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners);
            // The picture URL is the activity's IMG_HOST, then the product's pic path, then the
            // activity's OSS_STR suffix.
            final String url =AddTemplateDishActivity.IMG_HOST + productBean.getPic() + AddTemplateDishActivity.OSS_STR;
            GlideApp.with(mContext).load(url)
                    .error(R.drawable.ic_menu_default)
                    .placeholder(R.drawable.ic_menu_default)
                    .apply(options)
                    .into(viewHolder.dishImg);
            // Both branches set visibility so a recycled row never keeps another product's added
            // marker.
            if (productBean.isAdd()) {
                viewHolder.dishAddImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dishAddImg.setVisibility(View.GONE);
            }
            // Attached on every bind so the click reports the bean and position of the row now
            // shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (onDishItemClickListener != null) {
                        onDishItemClickListener.onItemClick(view, productBean, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        return convertView;
    }

    /**
     * Case-insensitive because both the map keys and the lookup key are upper-cased: "b" finds B's
     * first position, and a letter with no products returns -1. key must be non-null.
     */
    public int getFirstPositionByChar(String key) {
        if (indexMap != null && indexMap.containsKey(key.toUpperCase())) {
            return indexMap.get(key.toUpperCase());
        }

        return -1;
    }

    /**
     * Optional; a null listener makes row taps do nothing but tracking.
     */
    private OnDishItemClickListener onDishItemClickListener;

    public OnDishItemClickListener getOnDishItemClickListener() {
        return onDishItemClickListener;
    }

    public void setOnDishItemClickListener(OnDishItemClickListener onDishItemClickListener) {
        this.onDishItemClickListener = onDishItemClickListener;
    }

    class HeaderViewHolder {
        TextView headText;
    }

    public class ViewHolder {
        private ImageView dishAddImg;
        private ImageView dishImg;
        private TextView dishName;
    }

    /**
     * Receives the tapped view, its product and its position, which callers can pass on to
     * setItemAlreadyAdd.
     */
    public interface OnDishItemClickListener {
        void onItemClick(View view, ProductBean product, int position);
    }
}
