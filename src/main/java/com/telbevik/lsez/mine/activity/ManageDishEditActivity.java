/*
 * Edits one dish: it reads a DishBean from the launching intent, fills the form from it, and
 * writes each field change straight back into that same bean, which the save, delete and back
 * actions then hand to ManageDishEditVM. View-model LiveData drives the screen: observeData routes
 * loading, save-button state, dish redraws, save and delete results, and the category, unit and
 * flavor lists to handler methods here. Child screens and pickers report back through EventBus
 * subscribers or the two fragment onSave callbacks, which update the bean and pass it to
 * mVm.setDishDetail. Picture choice mixes a photo-picker popup with a name-based recommended-image
 * lookup whose last result is kept in recommendName, recommendUrl and pic. Three modes change the
 * layout: editing a dish that has an id, adding from a template, and plain adding, where
 * save-and-add resets the form for the next dish.
 */
package com.telbevik.lsez.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.adapter.CommonAdapter;
import com.telbevik.lsez.common.adapter.ViewHolder;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.CheckUtil;
import com.telbevik.lsez.common.utils.CommissionUtils;
import com.telbevik.lsez.common.utils.GlideUtils;
import com.telbevik.lsez.common.utils.KeyboardUtils;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.utils.timepicker.TimeSelector;
import com.telbevik.lsez.common.widget.DialogConfirmWidget;
import com.telbevik.lsez.common.widget.IosPopupWindow;
import com.telbevik.lsez.common.widget.TakePhotoPopupWindow;
import com.telbevik.lsez.databinding.ActivityManageDishAddBinding;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.DishCategoryBean;
import com.telbevik.lsez.mine.bean.DishFormatBean;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;
import com.telbevik.lsez.mine.bean.RecommendImgBean;
import com.telbevik.lsez.mine.bean.RecommendImgPara;
import com.telbevik.lsez.mine.bean.TagGroupBean;
import com.telbevik.lsez.mine.event.AddModelsEvent;
import com.telbevik.lsez.mine.event.AddTemplateDishEvent;
import com.telbevik.lsez.mine.event.ChargeEvent;
import com.telbevik.lsez.mine.event.DishFormatEvent;
import com.telbevik.lsez.mine.event.FlavorUpdateEvent;
import com.telbevik.lsez.mine.fragment.ChooseCategoryFragment;
import com.telbevik.lsez.mine.fragment.ChooseUnitFragment;
import com.telbevik.lsez.mine.vm.ManageDishEditVM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageDishEditActivity extends BaseActivity<IPage.IPageParams, ActivityManageDishAddBinding> implements ChooseCategoryFragment.OnSaveClickListener, ChooseUnitFragment.OnSaveUnitClickListener {

    /**
     * Intent extra key; when true, showDishDetail hides the category row and the save-and-add
     * button.
     */
    public static final String DISABLE_CATEGORY = "DISABLE_CATEGORY";

    /**
     * Intent extra key marking a dish started from a template; it keeps save-and-add hidden and
     * lets a successful save post AddTemplateDishEvent.
     */
    public static final String FROM_ADD_TEMPLATE = "FROM_ADD_TEMPLATE";

    /**
     * Created lazily on the first addPicClick and reused afterwards, so onActivityResult can
     * forward picker results to it only once it exists.
     */
    TakePhotoPopupWindow mTakePhotoPopupWindow;
    private ManageDishEditVM mVm;
    private CommonAdapter mCommonAdapter;
    /**
     * Working copy that every listener and callback mutates in place; save-and-add replaces it
     * with a fresh instance after a successful save.
     */
    private DishBean dishBean;
    private boolean mDisableCategory = false;
    private boolean mFromAddTemplate = false;
    /**
     * Template name captured in initData; saveDishResult compares the saved name against it,
     * ignoring case, before posting the template event.
     */
    private String mTemplateDishName = "";

    /**
     * 是否是编辑商品
     */
    private boolean mEdit;
    /**
     * Chosen by the button that started the save; saveDishResult reads it to decide between
     * resetting the form and closing the screen.
     */
    private boolean mSaveAndAdd;

    /**
     * 初始的DIshBean数据
     */
    private String mDishBeanString;

    /**
     * Fixed once in initData from the dish's channel; when true, the multi-format and side-dish
     * settings are grayed out and their clicks only write a log line.
     */
    private boolean isCommission;
    /**
     * Name text at the moment the last recommendation was shown; a name equal to it skips a new
     * lookup, and an empty value makes every non-empty name look new.
     */
    private String recommendName;
    private String recommendUrl;
    private String pic;
    /**
     * Latest non-null flavor list from the view model; it is passed to the flavor screen as the
     * recommended set and stays null until that list arrives.
     */
    private List<TagGroupBean> mRecommended;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_dish_add;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Gray and near-black text colors that initData uses to show whether the format and side-dish
     * rows are editable.
     */
    private final int COLOR_GRAY = Color.parseColor("#cccccc");
    private final int COLOR_BLACK = Color.parseColor("#333333");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered before initData, so whatever initData triggers in the view
        // model, such as getFlavorList, already has a consumer once the lifecycle lets LiveData
        // dispatch.
        mVm = obtainViewModel(this, ManageDishEditVM.class);
        observeData();

        initData();
        // bindViews runs after initData, so the text watchers are attached only after
        // showDishDetail has filled the fields; the initial fill therefore does not call
        // setDishStatus or rewrite the bean.
        bindViews(savedInstanceState);
    }

    private void initData() {
        // The bean is required; every later step dereferences it.
        dishBean = getIntent().getParcelableExtra("DISH_BEAN");
        mDisableCategory = getIntent().getBooleanExtra(DISABLE_CATEGORY, false);
        mFromAddTemplate = getIntent().getBooleanExtra(FROM_ADD_TEMPLATE, false);
        // Snapshot of the untouched bean's text form; onBackPressedSupport compares against it to
        // detect unsaved changes, so it must be taken before any listener mutates the bean.
        mDishBeanString = dishBean.toString();

        if (mFromAddTemplate) {
            mTemplateDishName = dishBean.getName();
        }
        // A dish with a server id is edited in place; a null id means a new dish, which has no
        // delete action and enables the save-and-add button.
        mEdit = dishBean.getId() != null;
        mVm.getFlavorList();
        showDishDetail(dishBean);
        isCommission = CommissionUtils.getInstance().isCommissiontInDetails(dishBean.getChannel_id());

        if (isCommission) {
            //分佣模式下显示为灰色的文字 不可点击
            dataBinding.dishMultiFormatSetting.setTextColor(COLOR_GRAY);
            dataBinding.dishPeicaiSetting.setTextColor(COLOR_GRAY);
        } else {
            dataBinding.dishMultiFormatSetting.setTextColor(COLOR_BLACK);
            dataBinding.dishPeicaiSetting.setTextColor(COLOR_BLACK);
        }


    }

    /**
     * 商品规格编辑后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDishFormatSelect(DishFormatEvent event) {
        // The event payload is ignored; the current bean is simply handed back to the view model.
        mVm.setDishDetail(dishBean);
    }

    /**
     * 多规格编辑后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addModelsEvent(AddModelsEvent event) {
        // Replaces the whole format list with what the multi-format screen returned.
        dishBean.setDishFormatList(event.getAddModelsBeanList());
        //添加规格时选择第一个规格价格，对于之前填写过的价格不修改
        if (!CheckUtil.isStringValid(dishBean.getPrice())) {
            // Example: with no valid price and formats priced 12 and 15, the dish price becomes
            // 12; an existing price such as 10 is kept.
            dishBean.setPrice(event.getAddModelsBeanList().get(0).getPrice());
        }
        mVm.setDishDetail(dishBean);
    }

    /**
     * 配菜编辑后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addChargeEvent(ChargeEvent event) {
        // Only the side-dish text is refreshed here; the bean is not sent through setDishDetail.
        dishBean.setAdditional_list(event.getAdditionalBeans());
        dataBinding.tvPeicaiEmpty.setText(mVm.getPeicaiText(dishBean.getAdditional_list()));
    }

    /**
     * 口味编辑后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlavorUpdated(FlavorUpdateEvent event) {
        dishBean.setTag_group_list(event.getData());
        mVm.setDishDetail(dishBean);
    }


    @Override
    public void onBackPressedSupport() {
        // Unsaved changes are detected by comparing toString output, ignoring case, so only
        // changes that DishBean.toString reflects trigger the prompt.
        if (dishBean.toString().equalsIgnoreCase(mDishBeanString)) {
            super.onBackPressedSupport();
        } else {
            UIUtils.showConfirmDialog(this, "商品数据已修改", "是否存储您对本商品的本次编辑？", "不保存", "保存",
                    new DialogConfirmWidget.OnDialogConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // Choosing save does not finish here; the screen closes only when
                            // saveDishResult sees a successful response, and with mSaveAndAdd set
                            // false it takes the plain-save branch.
                            mSaveAndAdd = false;
                            mVm.saveDish(dishBean);
                        }

                        @Override
                        public void onCancelClick() {
                            // Discarding closes immediately without restoring the bean, since
                            // nothing has been sent to the server.
                            finish();
                        }
                    });
        }

    }

    protected void bindViews(Bundle savedInstanceState) {
        // Delete is offered only for dishes that already have an id.
        if (mEdit) {
            dataBinding.toolbar.showRightText("删除");
            dataBinding.toolbar.setOnRightClick(this::onDeleteClick);
        }
        // The toolbar back arrow closes directly, after hiding the keyboard, without the
        // unsaved-change prompt that onBackPressedSupport shows.
        dataBinding.toolbar.setOnLeftClick(v -> {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            finish();
        });

        dataBinding.tvDishCategory.setOnClickListener(v -> {
            categoryClick();
        });
        dataBinding.tvUnit.setOnClickListener(v -> {
            unitClick();
        });
        dataBinding.layoutPeicaiSetting.setOnClickListener(v -> {
            showPeicaiSelect();
        });
        dataBinding.layoutFlavorSetting.setOnClickListener(v -> {
            showFlavorSelect();
        });
        dataBinding.layoutFormatSetting.setOnClickListener(v -> {
            showDishFormatSelect();
        });

        dataBinding.dishSaveBtn.setOnClickListener(this::saveDishClick);
        dataBinding.dishSaveAndAddBtn.setOnClickListener(this::saveAndAddDishClick);
        // Tapping the placeholder first tries a name-based recommendation, with fromCamera true so
        // the picker opens when none is chosen; otherwise it opens the picker.
        dataBinding.tvDishThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the lookup only when there is no picture, the name is not empty, and the
                // name differs from the last recommended one; example: name "Rice" with
                // recommendName "" fetches, while a repeat tap with recommendName "Rice" goes
                // straight to the picker.
                if (TextUtils.isEmpty(dishBean.getPic()) && !TextUtils.isEmpty(dataBinding.etDishName.getText().toString()) && !dataBinding.etDishName.getText().toString().equals(recommendName)) {//没图片但有菜名，联想配图
                    getRecommendImg(dataBinding.etDishName.getText().toString(), true);
                } else {
                    // A stale recommendation from an earlier name is dropped, so the picker does
                    // not offer an image that belongs to another dish.
                    if (!dataBinding.etDishName.getText().toString().equals(recommendName)) {//菜名与联想时的菜名不同，清空联想图片
                        clearEmpty();
                    }
                    addPicClick(v);
                }
            }
        });
        dataBinding.ivDishThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//添加图片
                // Tapping the existing picture drops any recommendation before reopening the
                // picker.
                clearEmpty();
                addPicClick(v);
            }
        });

        dataBinding.etDishName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke writes the name into the bean and asks the view model to
                // re-evaluate the save-button state.
                dishBean.setName(s.toString());
                mVm.setDishStatus(dishBean);
                if (TextUtils.isEmpty(s.toString())) {//没菜名
                    clearEmpty();
                }
            }
        });
        //菜名失去焦点时，若没有商品图片且菜名与联想时的菜名不同，则执行联想图请求
        dataBinding.etDishName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(dishBean.getPic()) && !TextUtils.isEmpty(dataBinding.etDishName.getText().toString()) && !dataBinding.etDishName.getText().toString().equals(recommendName)) {
                        // Focus-loss lookups pass fromCamera false, so finding no image, or
                        // closing the dialog, does not open the picker.
                        getRecommendImg(dataBinding.etDishName.getText().toString(), false);
                    }
                }
            }
        });

        dataBinding.etDishPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price is stored as raw text; no parsing or validation happens here.
                dishBean.setPrice(s.toString());
                mVm.setDishStatus(dishBean);
            }
        });

        dataBinding.etDishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Description changes do not affect save-button state, so no setDishStatus call is
                // made.
                dishBean.setDescription(s.toString());
            }
        });
        dataBinding.switchSaleTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dataBinding.layoutDishSaleTime.setVisibility(View.VISIBLE);
                    // The bean stores the switch as the string "1" for on and "0" for off, the
                    // same values showDishDetail reads back.
                    dishBean.setSale_time_switch("1");
                } else {
                    dataBinding.layoutDishSaleTime.setVisibility(View.GONE);
                    dishBean.setSale_time_switch("0");
                }
            }
        });

        dataBinding.tvDishSaleTime.setOnClickListener(this::timeRangeClick);
    }


    private void categoryClick() {
        mVm.getCategoryList();
    }

    private void unitClick() {
        mVm.getUnitList();
    }

    private void timeRangeClick(View v) {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(TimeSelector.PickedTime picked) {
                // The range is stored as the same "start-end" text shown in the view, for example
                // "09:00-21:00".
                dataBinding.tvDishSaleTime.setText(picked.getTime() + "-" + picked.getEndTime());
                dishBean.setSale_time(dataBinding.tvDishSaleTime.getText().toString());
            }
        }, new TimeSelector.PickedTime("00:00", "24:00"), "请选择结束时间");
        timeSelector.setMode(TimeSelector.MODE.HM);    // 设置选择器的模式
        timeSelector.setTitle("请选择开始时间");    //设置选择器标题
        timeSelector.show();
    }

    /**
     * 保存并添加商品
     */
    private void saveAndAddDishClick(View v) {
        // The flag must be set before saveDish, because saveDishResult reads it when the response
        // arrives.
        mSaveAndAdd = true;
        mVm.saveDish(dishBean);
    }

    /**
     * 保存商品
     */
    private void saveDishClick(View v) {
        mSaveAndAdd = false;
        mVm.saveDish(dishBean);
    }


    private void onDeleteClick(View v) {
        UIUtils.showConfirmDialog(this, "确定要删除商品吗？", "商品正在售卖，确定要删除吗？", "取消", "删除", new DialogConfirmWidget.OnDialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The screen closes only when delDishResult receives a successful response.
                mVm.deleteDish(dishBean);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * 多规格编辑按钮点击
     */
    private void showDishFormatSelect() {
        // In commission mode the tap is only logged, and the multi-format screen is not opened.
        if (!isCommission) {
            Intent intent = new Intent(this, AddModelsActivity.class);
            intent.putExtra("DISH_BEAN", dishBean);
            startActivity(intent);
        } else {
            LogUtils.e("分佣模式下不允许编辑");
        }
    }

    /**
     * 口味编辑点击
     */
    private void showFlavorSelect() {
        // The list is created first so the cast and the extra below always carry a list, and the
        // flavor screen edits that instance.
        if (dishBean.getTag_group_list() == null) {
            dishBean.setTag_group_list(new ArrayList<>());
        }

        Intent intent = new Intent(this, FlavorModifyActivity.class);
        // The casts require both lists to be ArrayList instances at runtime; mRecommended may
        // still be null if the flavor list has not loaded.
        intent.putParcelableArrayListExtra(FlavorModifyActivity.KEY_FLAVOR, (ArrayList<? extends Parcelable>) dishBean.getTag_group_list());
        intent.putParcelableArrayListExtra(FlavorModifyActivity.KEY_RECOMMENDED, (ArrayList<? extends Parcelable>) mRecommended);
        startActivity(intent);
    }

    /**
     * 配菜编辑点击
     */
    private void showPeicaiSelect() {
        // Type 2 and the current bean go to the side-dish screen, which reports back through
        // ChargeEvent.
        if (!isCommission) {
            Intent intent = new Intent(this, ChargeActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("DISH_BEAN", dishBean);
            startActivity(intent);
        } else {
            LogUtils.e("分佣模式下不允许编辑");
        }
    }

    /**
     * 重置为初始的添加状态
     */
    private void showInitialEditPage() {

        // The buttons start disabled and gray; the name watcher re-enables them through
        // setDishStatus once a name is typed.
        dataBinding.dishSaveBtn.setBackgroundColor(getResources().getColor(R.color.color_white));
        dataBinding.dishSaveBtn.setTextColor(getResources().getColor(R.color.text_color_999999));
        dataBinding.dishSaveAndAddBtn.setBackgroundColor(getResources().getColor(R.color.text_color_999999));
        dataBinding.dishSaveAndAddBtn.setTextColor(getResources().getColor(R.color.color_white));
        dataBinding.dishSaveBtn.setEnabled(false);
        dataBinding.dishSaveAndAddBtn.setEnabled(false);

        dataBinding.layoutDishPrice.setVisibility(View.VISIBLE);
        dataBinding.tvFormatEmpty.setVisibility(View.VISIBLE);
        dataBinding.rcFormatList.setVisibility(View.GONE);
        // These setText calls fire the text watchers, which write empty values into the current
        // bean; saveDishResult therefore replaces dishBean before calling this method, so the
        // saved dish is not overwritten.
        dataBinding.etDishPrice.setText("");
        dataBinding.etDishName.setText("");
        dataBinding.etDishDesc.setText("");
        dataBinding.tvDishCategory.setText("未选择");
        dataBinding.tvUnit.setText("未选择");
        dataBinding.etDishName.requestFocus();

        //上一个添加过的商品图片都置空
        dataBinding.ivDishThumb.setVisibility(View.GONE);
        dataBinding.tvDishThumb.setVisibility(View.VISIBLE);

        //上一个添加过的时段选择置空
        dataBinding.switchSaleTime.setChecked(false);
        dataBinding.layoutDishSaleTime.setVisibility(View.GONE);

        // Clearing recommendName lets the next non-empty name trigger a fresh lookup.
        recommendName = "";
        recommendUrl = "";
    }

    private void showDishSaveStatus(DishBean dishBean) {
        // Edit and template modes always show the save button as active, and this method never
        // changes its enabled state in those modes.
        if (mEdit || mFromAddTemplate) {
            dataBinding.dishSaveBtn.setBackgroundColor(getResources().getColor(R.color.text_color_1CA7F7));
            dataBinding.dishSaveBtn.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            // In plain add mode both buttons are enabled only when the name is valid by CheckUtil;
            // otherwise both are grayed and disabled.
            if (CheckUtil.isStringValid(dishBean.getName())) {
                dataBinding.dishSaveBtn.setBackgroundColor(getResources().getColor(R.color.color_white));
                dataBinding.dishSaveBtn.setTextColor(getResources().getColor(R.color.color_black));
                dataBinding.dishSaveAndAddBtn.setBackgroundColor(getResources().getColor(R.color.text_color_1CA7F7));
                dataBinding.dishSaveAndAddBtn.setTextColor(getResources().getColor(R.color.color_white));
                dataBinding.dishSaveBtn.setEnabled(true);
                dataBinding.dishSaveAndAddBtn.setEnabled(true);
            } else {
                dataBinding.dishSaveBtn.setBackgroundColor(getResources().getColor(R.color.color_white));
                dataBinding.dishSaveBtn.setTextColor(getResources().getColor(R.color.text_color_999999));
                dataBinding.dishSaveAndAddBtn.setBackgroundColor(getResources().getColor(R.color.text_color_999999));
                dataBinding.dishSaveAndAddBtn.setTextColor(getResources().getColor(R.color.color_white));
                dataBinding.dishSaveBtn.setEnabled(false);
                dataBinding.dishSaveAndAddBtn.setEnabled(false);
            }
        }

    }

    /**
     * 状态：编辑、添加模板、添加
     */
    private void showDishDetail(DishBean dish) {
        if (mEdit || mFromAddTemplate) {
            dataBinding.ivRedStar.setVisibility(View.GONE);
            dataBinding.ivRedStar2.setVisibility(View.GONE);
            dataBinding.dishSaveAndAddBtn.setVisibility(View.GONE);
            dataBinding.dishSaveBtn.setBackgroundColor(getResources().getColor(R.color.text_color_1CA7F7));
            dataBinding.dishSaveBtn.setTextColor(getResources().getColor(R.color.color_white));
            // The name is filled only in edit and template modes, and the cursor is moved to its
            // end; a plain add keeps whatever the user typed.
            dataBinding.etDishName.setText(dish.getName());
            try {
                dataBinding.etDishName.setSelection(dataBinding.etDishName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (mFromAddTemplate) {
            // Template mode runs after the block above, so it shows the required-field stars that
            // block hid, moves focus to price and forces the keyboard open.
            dataBinding.ivRedStar.setVisibility(View.VISIBLE);
            dataBinding.ivRedStar2.setVisibility(View.VISIBLE);
            dataBinding.etDishPrice.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        if (mDisableCategory) {
            // Disabling categories also hides save-and-add, whatever the mode.
            dataBinding.dishSaveAndAddBtn.setVisibility(View.GONE);
            dataBinding.layoutDishCategory.setVisibility(View.GONE);
            dataBinding.dishSaveBtn.setBackgroundColor(getResources().getColor(R.color.text_color_1CA7F7));
            dataBinding.dishSaveBtn.setTextColor(getResources().getColor(R.color.color_white));
        }

        // With formats, the single price field is hidden and the format list is shown instead.
        if (dish.hasFormat()) {
            dataBinding.layoutDishPrice.setVisibility(View.GONE);
            dataBinding.tvFormatEmpty.setVisibility(View.GONE);
            showDishFormat();
        } else {
            dataBinding.layoutDishPrice.setVisibility(View.VISIBLE);
            dataBinding.tvFormatEmpty.setVisibility(View.VISIBLE);
            dataBinding.rcFormatList.setVisibility(View.GONE);
            if (CheckUtil.isStringValid(dish.getPrice())) {
                // Price is written only into an empty field; this keeps a redraw from overwriting
                // typed text and re-firing the price watcher.
                if (dataBinding.etDishPrice.getEditableText().toString().isEmpty()) {
                    dataBinding.etDishPrice.setText(dish.getPrice());
                }
            }
        }

        if (CheckUtil.isStringValid(dish.getDescription())) {
            dataBinding.etDishDesc.setText(dish.getDescription());
        }

        // Only the string "1", ignoring case, counts as on; null, empty or any other value turns
        // the switch off.
        if (CheckUtil.isStringValid(dish.getSale_time_switch()) && dish.getSale_time_switch().equalsIgnoreCase("1")) {
            dataBinding.switchSaleTime.setChecked(true);
            dataBinding.layoutDishSaleTime.setVisibility(View.VISIBLE);
        } else {
            dataBinding.switchSaleTime.setChecked(false);
            dataBinding.layoutDishSaleTime.setVisibility(View.GONE);
        }

        // Sale time text is updated only when present, so an empty value leaves the previous text
        // in the view.
        if (CheckUtil.isStringValid(dish.getSale_time())) {
            dataBinding.tvDishSaleTime.setText(dish.getSale_time());
        }

        // Category and unit rows use darker text for a real value and light gray for the
        // placeholder.
        if (dish.hasCategory()) {
            dataBinding.tvDishCategory.setText(dish.getCategoryString());
            dataBinding.tvDishCategory.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333));
        } else {
            dataBinding.tvDishCategory.setText("未选择");
            dataBinding.tvDishCategory.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
        }


        // The unit row is touched only when a unit name exists; otherwise its earlier text and
        // color stay.
        if (CheckUtil.isStringValid(dish.getSale_unit_name())) {
            dataBinding.tvUnit.setText(dish.getSale_unit_name());
            if (!dataBinding.tvUnit.getText().equals("未选择")) {
                dataBinding.tvUnit.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333));
            } else {
                dataBinding.tvUnit.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
            }
        }

        if (CheckUtil.isStringValid(dish.getPic())) {
            dataBinding.ivDishThumb.setVisibility(View.VISIBLE);
            dataBinding.tvDishThumb.setVisibility(View.GONE);
            // The bean holds only the picture key; the host prefix is added here for display and
            // is never stored back. lsez.img.url points it at another image host.
            GlideUtils.getInstance().showPic(this, dataBinding.ivDishThumb, System.getProperty("lsez.img.url", "https://img-oss.example/") + dish.getPic());
        }

        // The placeholder text from the view model decides the color: any other text is a real
        // selection and is shown darker.
        dataBinding.tvPeicaiEmpty.setText(mVm.getPeicaiText(dish.getAdditional_list()));
        if (!dataBinding.tvPeicaiEmpty.getText().equals("请选择")) {
            dataBinding.tvPeicaiEmpty.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333));
        } else {
            dataBinding.tvPeicaiEmpty.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
        }

        dataBinding.tvFlavorEmpty.setText(mVm.getFlavorText(dish.getTag_group_list()));
        if (!dataBinding.tvFlavorEmpty.getText().equals("请选择")) {
            dataBinding.tvFlavorEmpty.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333));
        } else {
            dataBinding.tvFlavorEmpty.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
        }

    }

    private void showDishFormat() {
        dataBinding.rcFormatList.setVisibility(View.VISIBLE);
        // The adapter and the header view are created only once; later calls swap in the bean's
        // current format list and refresh, so the header is not added twice.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<DishFormatBean>(this, R.layout.layout_format_list_item, dishBean.getDishFormatList()) {
                @Override
                public void convert(ViewHolder holder, DishFormatBean formatBean) {
                    showFormatListItem(holder, formatBean);
                }
            };

            LinearLayoutManager layoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataBinding.rcFormatList.setLayoutManager(layoutmanager);
            dataBinding.rcFormatList.setAdapter(mCommonAdapter);
            dataBinding.rcFormatList.addHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_format_list_head, dataBinding.rcFormatList, false));
        } else {
            mCommonAdapter.setDatas(dishBean.getDishFormatList());
            dataBinding.rcFormatList.notifyDataSetChanged();
        }
    }


    private void showFormatListItem(ViewHolder holder, DishFormatBean dishFormatBean) {
        holder.setText(R.id.format_name, dishFormatBean.getName());
        // The price text is shown as stored, with a currency sign in front.
        holder.setText(R.id.price, "¥" + dishFormatBean.getPrice());
    }

    private void delDishResult(BaseResponse<String> baseResponse) {
        // A ret of 1 is treated as success; any other result leaves the screen open.
        if (baseResponse.getRet() == 1) {
            finish();
        }
    }

    private void saveDishResult(BaseResponse<String> baseResponse) {
        // Success is ret 1; other results leave the form and bean unchanged for another attempt.
        if (baseResponse.getRet() == 1) {
            ToastUtils.showShortToast(this, "保存成功");

            if (mSaveAndAdd) {
                // The banner uses the saved dish's name, read before the bean is replaced below.
                String hasAddedText = "'" + dishBean.getName() + "'" + "已录入菜单";
                dataBinding.layoutDishAddNotify.setVisibility(View.VISIBLE);
                dataBinding.tvDishHasAdded.setText(hasAddedText);

                // The new bean must be assigned before showInitialEditPage, whose field resets
                // fire the watchers into whichever bean is current.
                dishBean = new DishBean();//继续添加新的商品
                showInitialEditPage();

                //滚动到顶部显示添加后提示
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dataBinding.dishAddContent.smoothScrollTo(0, 0);
                    }
                });

                // doOnSubscribe shows the starting value 3 right away; each emission then updates
                // the number, and either completion or an error hides the banner.
                int countdown = 3;
                addDisposable(UIUtils.countDown(0, 1, countdown)
                        .doOnSubscribe(v -> dataBinding.tvCountdown.setText(String.format("%s", countdown)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                                    dataBinding.tvCountdown.setText(String.format("%s", integer));
                                },

                                e -> dataBinding.layoutDishAddNotify.setVisibility(View.GONE),
                                () -> {
                                    dataBinding.layoutDishAddNotify.setVisibility(View.GONE);
                                }));


            } else {
                // The template event is posted only when the saved name still matches the template
                // name, ignoring case; a renamed dish closes the screen without it.
                if (mFromAddTemplate) {
                    if (dishBean.getName().equalsIgnoreCase(mTemplateDishName)) {
                        EventBus.getDefault().post(new AddTemplateDishEvent(dishBean));
                    }
                }
                finish();
            }

        }
    }

    /**
     * Holder for a DishBean as page parameters; onCreate itself reads the bean from the DISH_BEAN
     * intent extra.
     */
    public static class PageParams extends IPage.IPageParams {
        private DishBean dishBean;

        public PageParams(DishBean dishBean) {
            this.dishBean = dishBean;
        }

        public DishBean getDishBean() {
            return dishBean;
        }

        public void setDishBean(DishBean dishBean) {
            this.dishBean = dishBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are forwarded to the popup, which created those requests;
        // before the popup exists there is nothing to forward.
        if (mTakePhotoPopupWindow != null) {
            mTakePhotoPopupWindow.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    public void addPicClick(View v) {
        // The popup is configured once for a 300 by 300 dp cropped image; later calls reuse it.
        if (mTakePhotoPopupWindow == null) {
            PhotoConfigBean photoConfigBean = new PhotoConfigBean();
            photoConfigBean.setWidth(SizeUtil.dp2px(300));
            photoConfigBean.setHeight(SizeUtil.dp2px(300));
            photoConfigBean.setCrop(true);
            mTakePhotoPopupWindow = new TakePhotoPopupWindow(this, photoConfigBean, new TakePhotoPopupWindow.TakePhotoListener() {
                @Override
                public void onSuccess(String iconName, String localPath, String httpUrl) {
                    showUploadResult(iconName, httpUrl);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail() {

                }
            });
        }
        // The recommended image is refreshed on every call, so after clearEmpty the popup receives
        // empty values; choosing it stores the pic key, not the full URL.
        mTakePhotoPopupWindow.setRecommendUrl(recommendUrl, new IosPopupWindow.OnUrlListener() {
            @Override
            public void onSave() {
                dataBinding.ivDishThumb.setVisibility(View.VISIBLE);
                dataBinding.tvDishThumb.setVisibility(View.GONE);
                GlideUtils.getInstance().showPic(ManageDishEditActivity.this, dataBinding.ivDishThumb, recommendUrl);
                dishBean.setPic(pic);
            }
        });
        mTakePhotoPopupWindow.showFromBottom();
    }

    private void observeData() {
        mVm.loading.observe(this, aBoolean -> {
            // A null loading value is ignored rather than treated as false.
            if (aBoolean != null) {
                if (aBoolean) {
                    showLoading("");
                } else {
                    hideLoading();
                }
            }
        });
        mVm.dishSaveStatus.observe(this, this::showDishSaveStatus);
        mVm.dishDetail.observe(this, this::showDishDetail);
        mVm.dishSaveResult.observe(this, this::saveDishResult);
        mVm.dishDelResult.observe(this, this::delDishResult);
        mVm.categoryList.observe(this, this::getCategory);
        mVm.unitList.observe(this, this::getUnit);
        mVm.flavorList.observe(this, this::getRecommended);
    }

    private void getRecommended(@Nullable List<TagGroupBean> tagGroupBeans) {
        // A null list keeps any earlier recommended flavors.
        if (ObjectUtils.checkNonNull(tagGroupBeans)) {
            mRecommended = tagGroupBeans;
        }
    }

    private void getUnit(BaseResponse<List<CategoryBean>> listBaseResponse) {
        List<CategoryBean> categoryBeans = listBaseResponse.getData();

        // Marks the bean's current unit, matched by id ignoring case, so the picker opens with it
        // selected; the choice comes back through onSave(list, boolean).
        for (CategoryBean bean : categoryBeans) {
            if (bean.getId().equalsIgnoreCase(dishBean.getSale_unit_id())) {
                bean.isContained = true;
            }
        }

        ChooseUnitFragment.newInstance(categoryBeans).show(getSupportFragmentManager(), "");
    }

    /**
     * A null response does nothing; a null data list still opens the picker.
     */
    private void getCategory(BaseResponse<List<CategoryBean>> listBaseResponse) {
        if (listBaseResponse != null) {
            List<CategoryBean> categoryBeans = listBaseResponse.getData();

            // Ids of the dish's current categories, collected into a set so each category check is
            // a single lookup.
            HashSet<String> contained = new HashSet<>();

            //已经拥有的categoryid
            if (dishBean.getClass_list() != null) {
                for (DishCategoryBean classListBean : dishBean.getClass_list()) {
                    contained.add(classListBean.getClass_id());

                }
            }

            //设置被包含的分类
            if (categoryBeans != null) {
                for (CategoryBean bean : categoryBeans) {
                    if (contained.contains(bean.getId())) {
                        bean.isContained = true;
                    }
                }
            }
            // The picker reports the final selection through onSave(List).
            ChooseCategoryFragment.newInstance(categoryBeans).show(getSupportFragmentManager(), "");
        }
    }


    private void showUploadResult(String iconname, String url) {
        dataBinding.ivDishThumb.setVisibility(View.VISIBLE);
        dataBinding.tvDishThumb.setVisibility(View.GONE);
        GlideUtils.getInstance().showPic(this, dataBinding.ivDishThumb, url);
        // The same image is also loaded into the add-success banner's thumbnail.
        GlideUtils.getInstance().showPic(this, dataBinding.ivDishThumbAddSuccess, url);
        dishBean.setPic(iconname);
    }


    @Override
    public void onSave(List<CategoryBean> categoryBeans) {
        // The category list is rebuilt from scratch: only entries still marked as contained
        // survive, and an empty selection leaves an empty list.
        List<DishCategoryBean> classLists = new ArrayList<>();
        for (CategoryBean bean : categoryBeans)
            if (bean.isContained()) {
                DishCategoryBean dishCategoryBean = new DishCategoryBean();
                dishCategoryBean.setClass_id(bean.getId());
                dishCategoryBean.setClass_name(bean.getName());
                classLists.add(dishCategoryBean);
            }

        dishBean.setClass_list(classLists);
        mVm.setDishDetail(dishBean);
    }

    @Override
    public void onSave(List<CategoryBean> categoryBeans, boolean isSelectedOnly) {
        List<CategoryBean> classLists = new ArrayList<>();
        // Only the first contained entry is taken as the unit; with none selected, the bean keeps
        // its old unit.
        for (CategoryBean bean : categoryBeans)
            if (bean.isContained()) {
                dishBean.setSale_unit_id(bean.getId());
                dishBean.setSale_unit_name(bean.getName());
                break;
            }
        mVm.setDishDetail(dishBean);

    }


    private void getRecommendImg(String dishName, boolean fromCamera) {
        APIService apiService = NetProvider.getInstance().creatApiService();
        RecommendImgPara para = new RecommendImgPara();
        para.setKeyword(dishName);
        // Only a ret of 1 is handled; other responses, and errors passed to the subscriber, leave
        // the form unchanged.
        addDisposable(NetworkObserver.on(apiService.getRecommendImg(para))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getRet() == 1) {
                        if (response.getData().getImg_list() != null && response.getData().getImg_list().size() > 0) {
                            showDialog(response.getData(), fromCamera);
                        } else {
                            // With no recommended images, a thumbnail tap falls through to the
                            // picker after dropping any stale recommendation; a focus-loss lookup
                            // does nothing.
                            if (fromCamera) {
                                clearEmpty();
                                addPicClick(null);
                            }
                        }
                    }
                }));
    }

    public void showDialog(RecommendImgBean recommendImgBean, boolean fromCamera) {
        // Only the first image in the list is used; the name recorded here stops repeat lookups
        // for the same text.
        recommendName = dataBinding.etDishName.getText().toString();
        // The full URL is the host plus "/" plus the image key, while pic keeps the bare key that
        // is stored in the bean.
        recommendUrl = recommendImgBean.getPic_host() + "/" + recommendImgBean.getImg_list().get(0).getPic();
        pic = recommendImgBean.getImg_list().get(0).getPic();

        Dialog dialog = new Dialog(this, R.style.common_dialog_style);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_cuisine_photo, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        // The dialog closes only through its own buttons, so each path either opens the picker or
        // records the image.
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageClose = inflate.findViewById(R.id.ivClose);
        ImageView imageView = inflate.findViewById(R.id.iv);
        GlideUtils.getInstance().gildeOptions(this, imageView, recommendImgBean.getPic_host() + "/" + recommendImgBean.getImg_list().get(0).getPic());

        TextView tvSave = inflate.findViewById(R.id.tvSave);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On a thumbnail tap, closing the dialog still opens the picker, which offers the
                // same image again through setRecommendUrl.
                if (fromCamera) {
                    addPicClick(v);
                }
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBinding.ivDishThumb.setVisibility(View.VISIBLE);
                dataBinding.tvDishThumb.setVisibility(View.GONE);
                GlideUtils.getInstance().showPic(ManageDishEditActivity.this, dataBinding.ivDishThumb, recommendImgBean.getPic_host() + "/" + recommendImgBean.getImg_list().get(0).getPic());
                // Only the image key is stored; showDishDetail later adds a host prefix when it
                // displays the picture.
                dishBean.setPic(recommendImgBean.getImg_list().get(0).getPic());
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is placed at the bottom of the screen and stretched to full width.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        dialog.show();
    }

    /**
     * Resets the remembered recommendation, so the next non-empty name triggers a new lookup and
     * the picker offers no stale image.
     */
    private void clearEmpty() {
        recommendName = "";
        recommendUrl = "";
        pic = "";
    }

}
