/*
 * Shows dishes in a RecyclerView in one of two modes chosen by flag. With flag 1 or 3, setData
 * appends a blank DishBean so the last position becomes an add tile, and each dish row shows a
 * checkbox that toggles the bean's checked state on tap; getSelectList later gathers the checked
 * beans. With any other flag there is no add tile, rows show an arrow instead of a checkbox, and
 * taps only notify the listener. Each dish row also shows name, price, unit, format label,
 * commission badge, sold-out overlay and a rounded picture loaded with Glide.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.glide.GlideApp;
import com.telbevik.lsez.common.utils.CommissionUtils;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.mine.bean.DishBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SelectDishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DishBean> data = new ArrayList<>();
    private Context context;
    /**
     * 1 and 3 select checkbox mode with a trailing add tile; every other value selects arrow mode.
     */
    private int flag = 1;
    private final int NOMAL_TYPE = 1;
    private final int ADD_TYPE = 2;
    private onDishItemClickListener listener;

    /**
     * flag is assigned before setData because setData reads it to decide whether to append the add
     * placeholder.
     */
    public SelectDishAdapter(Context context, List<DishBean> data, int flag) {
        this.context = context;
        this.flag = flag;
        setData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // viewType comes from getItemViewType; any value other than the two constants falls
        // through and returns null.
        switch (viewType) {
            case NOMAL_TYPE:
                view = inflater.inflate(R.layout.item_select_dish, parent, false);
                return new ViewHolder(view);
            case ADD_TYPE:
                view = inflater.inflate(R.layout.item_select_dish_add, parent, false);
                return new AddViewHolder(view);
            default:
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem returns null for an out-of-range index, and the holder is then left as it was.
        // The add tile's blank bean is non-null, so it passes this check.
        final DishBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.dishName.setText(bean.getName());
            viewHolder.priceUnit.setText("/" + bean.getSale_unit_name());
            viewHolder.price.setText(bean.getShowPrice());
            // More than one format marks a starting price: the label shows and the unit text is
            // replaced by a fixed suffix. With zero or one format, or a null list, the unit reads
            // "/" plus the sale unit name, e.g. "/kg".
            if (bean.getDishFormatList() != null && bean.getDishFormatList().size() > 1) {
                viewHolder.dishFormatLabel.setVisibility(View.VISIBLE);
                viewHolder.priceUnit.setText("起");
            } else {
                viewHolder.dishFormatLabel.setVisibility(View.GONE);
                viewHolder.priceUnit.setText("/" + bean.getSale_unit_name());
            }

            // Whether the commission badge shows depends on the dish's channel id as judged by
            // CommissionUtils; both branches run so recycled rows are reset.
            if (!CommissionUtils.getInstance().isCommission(bean.getChannel_id())) {
                CommissionUtils.getInstance().hideCommissionView(viewHolder.tvCommission);
            } else {
                CommissionUtils.getInstance().showCommissionView(viewHolder.tvCommission);
            }

            // Only a sold_out value of 1 shows the sold-out image and covering layer; any other
            // value hides both, which also clears them on recycled rows.
            if (bean.getSold_out() == 1) {
                viewHolder.imgSellOut.setVisibility(View.VISIBLE);
                viewHolder.viewCoveringLayer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgSellOut.setVisibility(View.GONE);
                viewHolder.viewCoveringLayer.setVisibility(View.GONE);
            }

            // The corner radius is 5 dp turned into pixels for the screen density; CenterCrop is
            // listed first so the cropped image is what gets rounded.
            RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(context, 5.0F));
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners);

            // lsez.img.url points the pictures at another image host.
            GlideApp.with(context).load(System.getProperty("lsez.img.url", "https://img.example/") + bean.getPic())
                    .error(R.drawable.ic_menu_default)
                    .placeholder(R.drawable.ic_menu_default)
                    .apply(options)
                    .into(viewHolder.img);
            // Checkbox mode: the arrow is hidden and taps toggle selection.
            if (flag == 1 || flag == 3) {
                viewHolder.checkbox.setVisibility(View.VISIBLE);
                viewHolder.arrowImg.setVisibility(View.GONE);
                // The checkbox is set from the bean on each bind, so a recycled view never shows
                // another dish's tick.
                viewHolder.checkbox.setChecked(bean.isIschecked());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The bean is flipped before the checkbox, so getSelectList sees the new
                        // state even if this view is later recycled; the listener then gets the
                        // bean with its updated flag.
                        if (viewHolder.checkbox.isChecked()) {
                            bean.setIschecked(false);
                            viewHolder.checkbox.setChecked(false);
                        } else {
                            bean.setIschecked(true);
                            viewHolder.checkbox.setChecked(true);
                        }
                        if (listener != null) {
                            listener.onItemClick(view, bean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                // Arrow mode: the checkbox is hidden and a tap only forwards the bean.
                viewHolder.checkbox.setVisibility(View.GONE);
                viewHolder.arrowImg.setVisibility(View.VISIBLE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, bean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    /**
     * Bounds-checked, so an index of -1 or of size() returns null instead of throwing.
     */
    public DishBean getItem(int index) {
        if (data == null || index < 0 || index >= data.size()) {
            return null;
        }
        return data.get(index);
    }

    /**
     * Refills the adapter's own list, so later changes to the caller's list do not show here; the
     * argument must be non-null for addAll. In checkbox mode 4 dishes give 5 items, the fifth
     * being the blank add-tile bean.
     */
    public void setData(List<DishBean> data) {
        this.data.clear();
        this.data.addAll(data);
        if (flag == 1 || flag == 3) {
            this.data.add(new DishBean());
        }
        notifyDataSetChanged();
    }

    /**
     * Walks every item, the blank add-tile bean included, and returns a new list of the beans
     * whose checked flag is set; the beans themselves are shared, not copied.
     */
    public List<DishBean> getSelectList() {
        List<DishBean> select = new ArrayList<>();
        for (DishBean bean : data) {
            if (bean.isIschecked()) {
                select.add(bean);
            }
        }
        return select;
    }

    @Override
    public int getItemViewType(int position) {
        if (flag != 1 && flag != 3) {
            return NOMAL_TYPE;
        }
        // In checkbox mode the last position is the placeholder: with 5 items, position 4 is
        // ADD_TYPE and positions 0 to 3 are NOMAL_TYPE.
        if (position == data.size() - 1) {
            return ADD_TYPE;
        }
        return NOMAL_TYPE;
    }


    @Override
    public int getItemCount() {
        // data is created at declaration and only cleared and refilled, so in practice this
        // returns its size.
        return data != null ? data.size() : 0;
    }

    public void setListener(onDishItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the dish row's views, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        ImageView imgSellOut;
        TextView dishName;
        TextView priceUnit;
        TextView price;
        TextView dishFormatLabel;
        ImageView arrowImg;
        TextView tvCommission;
        CheckBox checkbox;
        View viewCoveringLayer; // 遮盖层

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgSellOut = itemView.findViewById(R.id.img_sell_out);
            arrowImg = itemView.findViewById(R.id.arrow_img);
            dishName = itemView.findViewById(R.id.dish_name);
            priceUnit = itemView.findViewById(R.id.price_unit);
            price = itemView.findViewById(R.id.price);
            dishFormatLabel = itemView.findViewById(R.id.dish_format_label);
            tvCommission = itemView.findViewById(R.id.tv_commission);
            checkbox = itemView.findViewById(R.id.checkbox);
            viewCoveringLayer = itemView.findViewById(R.id.view_covering_layer);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * onAddClick fires from the add tile; onItemClick fires from dish rows in both modes, after
     * any checkbox toggle.
     */
    public interface onDishItemClickListener {
        void onAddClick();
        void onItemClick(View view, DishBean dishBean);
    }
}
