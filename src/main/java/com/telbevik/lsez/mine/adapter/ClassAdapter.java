/*
 * Lists top-level class entries, each with its name and a flow layout of child class tags, and
 * reports which child tag was tapped. setData keeps only parents that have children, while the
 * constructor copies the given list as is, so the two can produce different rows. Each bind builds
 * a fresh ClassTagAdapter over the parent's child list, and that inner adapter marks as selected
 * the tag whose id equals currentSelectClassId. setCurrentSelect only stores the id, so tags show
 * a new value once rows are bound again. Tag taps go to the OnItemClickListener with the parent
 * row position and the child's class id.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.widget.flowlayout.FlowLayout;
import com.telbevik.lsez.chart.widget.flowlayout.TagAdapter;
import com.telbevik.lsez.chart.widget.flowlayout.TagFlowLayout;
import com.telbevik.lsez.mine.bean.TemplateChildrenBean;
import com.telbevik.lsez.mine.bean.TemplateProductBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list, refilled in place by the constructor and setData rather than
     * replaced.
     */
    private List<TemplateProductBean> data = new ArrayList<>();
    private Context context;
    /**
     * Class id of the child tag shown as selected. It is compared with TextUtils.equals, so null
     * matches only a null id.
     */
    private String currentSelectClassId;
    private OnItemClickListener onItemClickListener;

    public ClassAdapter(Context context, List<TemplateProductBean> list) {
        this.context = context;
        // A null list leaves the adapter empty.
        if (list != null) {
            this.data.clear();
            this.data.addAll(list);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the entries with only those whose isHasChildren is true, then refreshes. A null
     * list keeps the old entries but still refreshes.
     */
    public void setData(List<TemplateProductBean> list) {
        if (list != null) {
            this.data.clear();
            for (TemplateProductBean templateProductBean : list) {
                if (templateProductBean.isHasChildren()) {
                    data.add(templateProductBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_class, viewGroup, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ClassViewHolder) {
            ClassViewHolder classViewHolder = (ClassViewHolder) viewHolder;
            final TemplateProductBean templateProductBean = data.get(position);
            /** 设置一级分类class_name **/
            classViewHolder.name.setText(templateProductBean.getClass_name());
            /** 设置二级分类class_name**/
            if (templateProductBean.isHasChildren()) {
                // A new tag adapter is built on each bind, since the holder may have been showing
                // another parent's children.
                ClassTagAdapter classTagAdapter = new ClassTagAdapter(templateProductBean.getChildren());
                classViewHolder.mFlowLayout.setAdapter(classTagAdapter);
                classViewHolder.mFlowLayout.setOnTagClickListener((view, tagPosition, parent) -> {
                    // position is the outer row captured at bind time; tagPosition is the tag's
                    // index within this parent's children.
                    onItemClickListener.OnItemClick(position, templateProductBean.getChildren().get(tagPosition).getClass_id());
                    // Returning true reports the tap as handled to TagFlowLayout.
                    return true;
                });
            } else {
                // An empty adapter and no tag listener clear the tags and taps left over from a
                // recycled row.
                classViewHolder.mFlowLayout.setAdapter(new ClassTagAdapter(new ArrayList<>()));
                classViewHolder.mFlowLayout.setOnTagClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    public List<TemplateProductBean> getData() {
        return data;
    }

    public String getCurrentSelect() {
        return currentSelectClassId;
    }

    public void setCurrentSelect(String currentSelect) {
        this.currentSelectClassId = currentSelect;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TagFlowLayout mFlowLayout;

        ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            mFlowLayout = itemView.findViewById(R.id.flow_classes);
        }
    }

    /**
     * An inner, non-static class, so it can read the enclosing adapter's context and
     * currentSelectClassId.
     */
    class ClassTagAdapter extends TagAdapter<TemplateChildrenBean> {
        private List<TemplateChildrenBean> mTags;

        ClassTagAdapter(List<TemplateChildrenBean> mTags) {
            super(mTags);
            this.mTags = mTags;
        }

        /**
         * Clears and refills the very list passed to the constructor, which on binding is the list
         * returned by the parent bean's getChildren.
         */
        public void setData(List<TemplateChildrenBean> list) {
            mTags.clear();
            mTags.addAll(list);
            notifyDataChanged();
        }

        @Override
        public View getView(FlowLayout parent, int position, TemplateChildrenBean templateChildrenBean) {
            // Inflates with the application context of the outer adapter's context.
            LayoutInflater mInflater = LayoutInflater.from(context.getApplicationContext());
            TextView tv = (TextView) mInflater.inflate(R.layout.layout_item_class_tag, parent, false);
            tv.setText(templateChildrenBean.getClass_name());
            return tv;
        }

        @Override
        public boolean setSelected(int position, TemplateChildrenBean templateChildrenBean) {
            // Forces selection for the tag matching the adapter's current class id; every other
            // tag defers to TagAdapter's default.
            if (TextUtils.equals(currentSelectClassId, templateChildrenBean.getClass_id())) {
                return true;
            } else {
                return super.setSelected(position, templateChildrenBean);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the parent row position and the tapped child's class id.
         */
        void OnItemClick(int position, String classId);
    }

}
