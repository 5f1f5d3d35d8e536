/*
 * Feeds table cards to a list-style AdapterView, choosing layout and behaviour by the tableFlag
 * given at construction. Flags 1, 2 and 3 treat the last list element as an add-table tile, while
 * flag 4 shows every element as a table and marks the one whose id was given to setCurrentTableId.
 * For flags 1 and 4, updateBgAndColor styles each card from its status code; flags 2 and 3 show
 * only name and capacity. Clicks go to the OnTableItemClick set through setOnTableItemClick, which
 * is read when the click happens.
 */
package com.telbevik.lsez.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends BaseAdapter {

    private final String TAG = "TableAdapter";

    /**
     * Status codes compared against getStatus() in updateBgAndColor; any other code gets the same
     * styling as TABLE_STATUS_EMPTY.
     */
    public static final int TABLE_STATUS_EMPTY = 2;//空桌状态
    public static final int TABLE_STATUS_OPEN_TABLE = 3;//已开桌状态
    public static final int TABLE_STATUS_ORDER = 4;//已下单状态
    public static final int TABLE_STATUS_CLEAR = 6;//已清台状态
    public static final int TABLE_STATUS_RECEIPT = 7;//已结帐状态

    /**
     * Values returned by getItemViewType; the AdapterView hands getView only recycled views of the
     * same type, so each branch of getView can read back the holder it stored for that type.
     */
    private final int NOMAL_TYPE = 1;
    private final int ADD_TYPE = 2;

    private LayoutInflater mInflater;
    private Context context;

    /**
     * Id of the table marked as current when tableFlag is 4; compared with each bean's getId() in
     * getView.
     */
    private long currentTableId;


    private List<TableInfoBean.TablesBean> data = new ArrayList<>();
    /**
     * Picks the getView branch: 1 shows status styling with an add tile, 4 shows status styling
     * with no add tile plus the current-table mark, and 2 and 3 show the manager layout with an
     * add tile.
     */
    private int tableFlag = 0;


    public TableAdapter(Context mContext, List<TableInfoBean.TablesBean> perAreaTables, int tableFlag) {
        this.context = mContext;
        mInflater = LayoutInflater.from(this.context);
        // Clears only the empty list created with the field; the caller's list is then held
        // directly, not copied, so setData and updateItem later change that same list.
        data.clear();
        data = perAreaTables;
        this.tableFlag = tableFlag;
    }

    public void setData(List<TableInfoBean.TablesBean> tablesBeans) {
        // If data is null, for example after setData(null), and a different list is passed, this
        // throws a NullPointerException. It also empties the list the caller passed in last time,
        // unless the same list is passed again.
        if (data != tablesBeans) {
            data.clear();
        }
        data = tablesBeans;
        this.notifyDataSetChanged();
    }

    public void updateItem(TableInfoBean.TablesBean tablesBean, int position) {
        // List.set replaces in place, so position must lie within the current list or an
        // IndexOutOfBoundsException is thrown; the whole list is then redrawn, not just this item.
        data.set(position, tablesBean);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getViewTypeCount() {
        // Reports three types although only 1 and 2 are returned; the count only has to exceed the
        // largest type value.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five items and tableFlag 1, positions 0 to 3 are NOMAL_TYPE and position 4
        // is ADD_TYPE; with tableFlag 4 all five are NOMAL_TYPE.
        int type;
        // every flag except 4 shows an "add table" item in the last position
        if (tableFlag != 4 && position == (data.size() - 1)) {
            type = ADD_TYPE;
        } else {
            type = NOMAL_TYPE;
        }
        return type;
    }

    @Override
    public TableInfoBean.TablesBean getItem(int i) {
        return data == null ? null : data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not stay with a table when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        // tableFlag is set only in the constructor, so recycled views reaching a branch were built
        // by that same branch and carry the tag it stored.
        switch (tableFlag) {
            case 1:
                if (convertView == null) {
                    switch (type) {
                        case NOMAL_TYPE://桌子数据
                            convertView = mInflater.inflate(R.layout.layout_table_item, parent, false);
                            viewHolder = new ViewHolder();
                            viewHolder.tableName = convertView.findViewById(R.id.table_name);
                            viewHolder.stateText = convertView.findViewById(R.id.table_state);
                            viewHolder.peopleNum = convertView.findViewById(R.id.person_num);
                            // Keyed tags with the layout id as key keep the table and add-tile
                            // holders apart; the key must be a resource id, which a layout id is.
                            convertView.setTag(R.layout.layout_table_item, viewHolder);
                            break;
                        case ADD_TYPE://添加桌子
                            convertView = mInflater.inflate(R.layout.layout_add_table, parent, false);
                            viewHolder = new ViewHolder();
                            // The add tile's holder has no views, so the null checks below skip
                            // the text and only the card background is set for it.
                            convertView.setTag(R.layout.layout_add_table, viewHolder);
                            break;
                    }
                } else {
                    switch (type) {
                        case NOMAL_TYPE://桌子数据
                            viewHolder = (ViewHolder) convertView.getTag(R.layout.layout_table_item);
                            break;
                        case ADD_TYPE://添加桌子
                            viewHolder = (ViewHolder) convertView.getTag(R.layout.layout_add_table);
                            break;
                    }
                }
                final TableInfoBean.TablesBean bean = getItem(position);
                if (bean != null) {
                    if (viewHolder.tableName != null) {
                        viewHolder.tableName.setText(bean.getTable_name());
                    }
                    updateBgAndColor(convertView, viewHolder, bean);
                    // A fresh listener per bind captures this position's bean, type and position,
                    // so a recycled view never reports the item it showed before.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (type == NOMAL_TYPE) {
                                if (onTableItemClick != null) {
                                    onTableItemClick.onTableClick(view, bean, tableFlag, position);
                                }
                            } else {
                                if (onTableItemClick != null) {
                                    onTableItemClick.onAddTableClick(view, bean);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                break;
            case 4:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.layout_table_item, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.tableName = convertView.findViewById(R.id.table_name);
                    viewHolder.stateText = convertView.findViewById(R.id.table_state);
                    viewHolder.peopleNum = convertView.findViewById(R.id.person_num);
                    // Flag 4 has one view type, so the plain tag is enough here.
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                final TableInfoBean.TablesBean bean1 = getItem(position);
                if (bean1 != null) {
                    if (viewHolder.tableName != null) {
                        viewHolder.tableName.setText(bean1.getTable_name());
                    }
                    updateBgAndColor(convertView, viewHolder, bean1);

                    // Must run after updateBgAndColor, which sets state text and background on
                    // every bind and would otherwise overwrite the mark; that same reset keeps the
                    // mark from lingering on a recycled view. Example: after
                    // setCurrentTableId(12), the card with id 12 shows 当前桌台 on the
                    // bg_shape_table_666666 background whatever its status.
                    if (bean1.getId() == currentTableId) {
                        if (viewHolder.stateText != null) {
                            viewHolder.stateText.setVisibility(View.VISIBLE);
                            viewHolder.stateText.setText("当前桌台");
                            convertView.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_table_666666));
                        }
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (onTableItemClick != null) {
                                onTableItemClick.onTableClick(view, bean1, tableFlag, position);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                break;
            case 2:
            case 3:
                // table manager layout: name and capacity only, no status
                if (convertView == null) {
                    switch (type) {
                        case NOMAL_TYPE://桌子数据
                            convertView = mInflater.inflate(R.layout.layout_table_manager_item, parent, false);
                            viewHolder = new ViewHolder();
                            viewHolder.tableName = convertView.findViewById(R.id.table_name);
                            viewHolder.peopleNum = convertView.findViewById(R.id.person_num);
                            convertView.setTag(R.layout.layout_table_manager_item, viewHolder);
                            break;
                        case ADD_TYPE://添加桌子
                            convertView = mInflater.inflate(R.layout.layout_add_table, parent, false);
                            viewHolder = new ViewHolder();
                            convertView.setTag(R.layout.layout_add_table, viewHolder);
                            break;
                    }
                } else {
                    switch (type) {
                        case NOMAL_TYPE://桌子数据
                            viewHolder = (ViewHolder) convertView.getTag(R.layout.layout_table_manager_item);
                            break;
                        case ADD_TYPE://添加桌子
                            viewHolder = (ViewHolder) convertView.getTag(R.layout.layout_add_table);
                            break;
                    }
                }
                final TableInfoBean.TablesBean managerBean = getItem(position);
                if (managerBean != null) {
                    if (viewHolder.tableName != null) {
                        viewHolder.tableName.setText(managerBean.getTable_name());
                    }
                    if (viewHolder.peopleNum != null) {
                        // Capacity label, for example capacity 4 gives 4人桌; these layouts have no
                        // state text, so updateBgAndColor is not called.
                        viewHolder.peopleNum.setText(managerBean.getCapacity() + "人桌");
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (type == NOMAL_TYPE) {
                                if (onTableItemClick != null) {
                                    onTableItemClick.onTableClick(view, managerBean, tableFlag, position);
                                }
                            } else {
                                if (onTableItemClick != null) {
                                    onTableItemClick.onAddTableClick(view, managerBean);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                break;
        }
        return convertView;
    }


    /**
     * Styles one card from bean.getStatus(): empty and unknown codes get the plain card, grey
     * people text and hidden state text, open, ordered and paid tables get white text on one
     * drawable, and cleared tables get white text on another. Every branch sets background, name
     * colour, people text and state visibility, so a recycled view keeps none of its previous
     * item's styling.
     */
    private void updateBgAndColor(View convertView, ViewHolder viewHolder, TableInfoBean.TablesBean bean) {
        if (bean == null || viewHolder == null) {
            return;
        }
        switch (bean.getStatus()) {
            case TABLE_STATUS_EMPTY:
                if (viewHolder.peopleNum != null) {
                    viewHolder.peopleNum.setText(bean.getCapacity() + "人桌");
                    viewHolder.peopleNum.setTextColor(context.getResources().getColor(R.color.color_999999));
                }
                if (viewHolder.tableName != null) {
                    viewHolder.tableName.setTextColor(context.getResources().getColor(R.color.text_color_222222));
                }
                if (viewHolder.stateText != null) {
                    viewHolder.stateText.setVisibility(View.GONE);
                }
                convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_card_bg));
                break;
            case TABLE_STATUS_OPEN_TABLE:
            case TABLE_STATUS_ORDER:
            case TABLE_STATUS_RECEIPT:

                if (viewHolder.stateText != null) {
                    viewHolder.stateText.setVisibility(View.VISIBLE);
                    viewHolder.stateText.setTextColor(0xffffffff);
                }
                if (viewHolder.peopleNum != null) {
                    // Example: num 3 with capacity 6 shows 3/6; num 0 with capacity 6 shows 6人桌.
                    if (bean.getNum() == 0) {
                        viewHolder.peopleNum.setText(bean.getCapacity() + "人桌");
                    } else {
                        viewHolder.peopleNum.setText(bean.getNum() + "/" + bean.getCapacity());
                    }
                    viewHolder.peopleNum.setTextColor(0xffffffff);
                }
                if (viewHolder.tableName != null) {
                    viewHolder.tableName.setTextColor(0xffffffff);
                }
                convertView.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_table_1ca7f7));
                break;
            case TABLE_STATUS_CLEAR:
                if (viewHolder.stateText != null) {
                    viewHolder.stateText.setVisibility(View.VISIBLE);
                    viewHolder.stateText.setTextColor(0xffffffff);
                }
                if (viewHolder.peopleNum != null) {
                    if (bean.getNum() == 0) {
                        viewHolder.peopleNum.setText(bean.getCapacity() + "人桌");
                    } else {
                        viewHolder.peopleNum.setText(bean.getNum() + "/" + bean.getCapacity());
                    }
                    viewHolder.peopleNum.setTextColor(0xffffffff);
                }
                if (viewHolder.tableName != null) {
                    viewHolder.tableName.setTextColor(0xffffffff);
                }
                convertView.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_table_ff7948));
                break;
            default:
                if (viewHolder.peopleNum != null) {
                    viewHolder.peopleNum.setText(bean.getCapacity() + "人桌");
                    viewHolder.peopleNum.setTextColor(context.getResources().getColor(R.color.color_999999));
                }
                if (viewHolder.tableName != null) {
                    viewHolder.tableName.setTextColor(context.getResources().getColor(R.color.text_color_222222));
                }
                if (viewHolder.stateText != null) {
                    viewHolder.stateText.setVisibility(View.GONE);
                }
                convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_card_bg));
                break;
        }
        // Set for every status, even where the view was just hidden.
        if (viewHolder.stateText != null) {
            viewHolder.stateText.setText(bean.getStatus_name());
        }
    }

    /**
     * Fields stay null where a layout lacks the view (the add tile, or state text in the manager
     * layout), which is why getView and updateBgAndColor null-check them.
     */
    public class ViewHolder {
        TextView tableName;
        TextView stateText;
        TextView peopleNum;
    }

    /**
     * onTableClick receives tableFlag and the position for table cards; onAddTableClick receives
     * the last list element for the add tile.
     */
    public interface OnTableItemClick {
        void onTableClick(View v, TableInfoBean.TablesBean bean, int flag, int position);

        void onAddTableClick(View v, TableInfoBean.TablesBean bean);
    }

    private OnTableItemClick onTableItemClick;

    public void setOnTableItemClick(OnTableItemClick onTableItemClick) {
        this.onTableItemClick = onTableItemClick;
    }


    public void setCurrentTableId(long tableId) {
        // Takes effect on the next getView call; this method does not refresh the list itself.
        currentTableId = tableId;
    }
}
