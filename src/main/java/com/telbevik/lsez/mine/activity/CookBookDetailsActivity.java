/*
 * Edits one cook book, either a new one or one passed in for editing, and sends it to
 * CookBookViewModel to be saved. onCreate restores the mode and the bean from saved state or from
 * the intent, and fillData copies the bean into the views. doEditing then attaches listeners that
 * write each user change back into that same bean. onModify works out from the bean and the time
 * labels whether Save may be used, and a save that the view model reports as successful closes the
 * screen. The bean is also written to the saved-state bundle, so edits survive recreation.
 */
package com.telbevik.lsez.mine.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RadioButton;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.databinding.ActivityCookBookDetailsBinding;
import com.telbevik.lsez.mine.bean.CookBookBean;
import com.telbevik.lsez.mine.vm.CookBookViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CookBookDetailsActivity extends BaseActivity<IPage.IPageParams, ActivityCookBookDetailsBinding>
        implements CookBookBean.OnCookBookModifyListener {

    @Constants.MODIFY_TYPE
    private int mType;//0默认; 1添加; 2编辑

    /**
     * The one bean shared by the listeners, the time picker, onModify and the save call; it is
     * edited in place and sent only when Save is tapped.
     */
    private CookBookBean mCookBook;

    private CookBookViewModel mVm;

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cook_book_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved bundle takes precedence over the intent, so after recreation the edits in
        // progress are used instead of the book first passed in.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("key_modify_type", 0);
            mCookBook = savedInstanceState.getParcelable(CookBookManagerActivity.KEY_COOK_BOOK);
        } else {
            Intent intent = getIntent();
            mType = intent.getIntExtra("key_modify_type", 0);
            mCookBook = intent.getParcelableExtra(CookBookManagerActivity.KEY_COOK_BOOK);
        }

        mVm = obtainViewModel(this, CookBookViewModel.class);
        switch (mType) {
            // Adding starts from a fresh bean and ignores any book passed in the intent; a
            // restored book is kept and copied back into the views.
            case 1:
                if (savedInstanceState == null || mCookBook == null) {
                    mCookBook = new CookBookBean();
                } else {
                    fillData();
                }
                break;
            // Editing fills the views before doEditing attaches the text and radio listeners, so
            // this first setText and setChecked do not write back into the bean.
            case 2:
                fillData();
                break;
            default:
        }

        // doEditing must run after the bean is settled above, because it registers this activity
        // on that bean and copies the checked radio button into it.
        doEditing();

        observeData();
    }


    /**
     * 初始化VM监听
     */
    private void observeData() {
        // Non-empty messages are shown as toasts; null or empty values show nothing.
        mVm.toast.observe(this, value -> {
            if (!TextUtils.isEmpty(value)) {
                showToast(value);
            }
            SensorsDataAutoTrackHelper.trackTabHost(value);
        });

        mVm.loading.observe(this, isShowLoading -> {
            if (isShowLoading != null) {
                if (isShowLoading) {
                    showLoading("加载中...");
                } else {
                    hideLoading();
                }
            }
        });

        // Only a true value closes the screen; null or false leave it open so the user can try
        // again.
        mVm.isSaveOrUpdateSuccess.observe(this, isSuccess -> {
            if (isSuccess != null && isSuccess) {
                showToast("操作成功!");

                finish();
            }
        });

    }

    /**
     * 编辑
     */
    private void doEditing() {
        dataBinding.toolbar.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Registers this activity as the bean's OnCookBookModifyListener, so the onModify callback
        // recomputes the Save button.
        if (mCookBook != null) {
            mCookBook.setOnModifyListener(this);
        }

        // Copies the radio button that is already checked into the bean, 1 for enabled and -1 for
        // disabled, so the status matches what is shown even if the user never touches the group;
        // the cast expects every child of the group to be a RadioButton.
        for (int i = 0; i < dataBinding.rgSwitch.getChildCount(); i++) {
            RadioButton rb = (RadioButton) dataBinding.rgSwitch.getChildAt(i);
            if (rb.isChecked()) {
                switch (rb.getId()) {
                    case R.id.rbEnable:
                        mCookBook.setStatus(1);
                        break;
                    case R.id.rbDisable:
                        mCookBook.setStatus(-1);
                        break;
                }
            }
        }

        dataBinding.rgSwitch.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbEnable:
                    mCookBook.setStatus(1);
                    break;
                case R.id.rbDisable:
                    mCookBook.setStatus(-1);
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        dataBinding.etCookBookName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null text becomes an empty string, which onModify treats as a missing name.
                String name = StringUtils.emptyIfNull(s);
                mCookBook.setName(name);
            }
        });

        // 11 and 22 are request codes that tell showTimePicker whether to fill the start time or
        // the end time.
        dataBinding.tvStartTime.setOnClickListener(v -> {
            showTimePicker(11);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.tvEndTime.setOnClickListener(v -> {
            showTimePicker(22);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Sends the current bean and mode; the outcome comes back through the
        // isSaveOrUpdateSuccess and toast observers.
        dataBinding.tvSave.setOnClickListener(v -> {
            mVm.saveOrUpdateCookBook(mCookBook, mType);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // setOnClickListener made the button clickable again; validate once more.
        onModify();
    }


    /**
     * 选择营业时间
     */
    private void showTimePicker(int requestCode) {
        // The dialog opens at 08:00 in 24-hour mode, and the chosen time is zero padded to HH:mm:
        // hour 7 and minute 5 give "07:05", while 14 and 30 give "14:30".
        new TimePickerDialog(this, R.style.time_picker_dialog_style, (view, hourOfDay, minute) -> {
            String hour;
            if (hourOfDay < 10) {
                hour = String.format("0%s", hourOfDay);
            } else {
                hour = String.valueOf(hourOfDay);
            }
            String mint;
            if (minute < 10) {
                mint = String.format("0%s", minute);
            } else {
                mint = String.valueOf(minute);
            }
            String current = String.format("%s:%s", hour, mint);
            // Both the label and the bean are updated, because onModify checks the times from the
            // labels while the bean carries them to the save call.
            switch (requestCode) {
                case 11:
                    dataBinding.tvStartTime.setText(current);
                    mCookBook.setBegin_time(current);
                    break;
                case 22:
                    dataBinding.tvEndTime.setText(current);
                    mCookBook.setEnd_time(current);
                    break;
                default:
            }
        }, 8, 0, true).show();
    }

    /**
     * 填充数据
     */
    private void fillData() {
        if (mCookBook == null)
            return;
        dataBinding.etCookBookName.setText(mCookBook.getName());

        // Only -1 and 1 select a button; any other status leaves the group as the layout defines
        // it, and doEditing then copies that checked button into the bean.
        switch (mCookBook.getStatus()) {
            case -1:
                dataBinding.rbDisable.setChecked(true);
                break;
            case 1:
                dataBinding.rbEnable.setChecked(true);
                break;
            default:
        }


        String startTime = mCookBook.getBegin_time();
        String endTime = mCookBook.getEnd_time();
        // An empty time keeps the layout's placeholder text, which onModify treats as not yet
        // chosen.
        if (!TextUtils.isEmpty(startTime)) {
            dataBinding.tvStartTime.setText(startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            dataBinding.tvEndTime.setText(endTime);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These are the same keys onCreate reads, so the mode and the bean are restored together.
        outState.putInt("key_modify_type", mType);
        outState.putParcelable(CookBookManagerActivity.KEY_COOK_BOOK, mCookBook);
    }

    @Override
    public void onModify() {
        // Times are read from the labels rather than from the bean, so the placeholder "请选择"
        // counts as unset.
        String id = mCookBook.getId();
        int status = mCookBook.getStatus();
        String startTime = StringUtils.emptyIfNull(dataBinding.tvStartTime.getText());
        String endTime = StringUtils.emptyIfNull(dataBinding.tvEndTime.getText());
        String name = mCookBook.getName();

        boolean hasId = !TextUtils.isEmpty(id);
        boolean validateStatus = (status == -1 || status == 1);
        boolean validateStartTime = !TextUtils.isEmpty(startTime) && !"请选择".equals(startTime);
        boolean validateEndTime = !TextUtils.isEmpty(endTime) && !"请选择".equals(endTime);
        boolean validateName = !TextUtils.isEmpty(name);

        boolean isSaveBtnEnable = false;

        // Adding needs a name, both times and a status of 1 or -1, and editing also needs a
        // non-empty id; any other mode keeps Save disabled. For example, adding with a name and a
        // start time while the end label still shows "请选择" gives false and a grey button.
        switch (mType) {
            case 1:
                if (validateName && validateStartTime && validateEndTime && validateStatus)
                    isSaveBtnEnable = true;
                break;
            case 2:
                if (validateName && validateStartTime && validateEndTime && validateStatus && hasId)
                    isSaveBtnEnable = true;
                break;
        }

        toggleButtonStatus(isSaveBtnEnable);
    }

    private void toggleButtonStatus(boolean isEnable) {
        // Blue and clickable when valid, grey and unclickable otherwise.
        int color = ContextCompat.getColor(this, isEnable ? R.color.text_color_1CA7F7 :
                R.color.text_color_999999);
        dataBinding.tvSave.setBackgroundColor(color);

        dataBinding.tvSave.setClickable(isEnable);
    }
}
