/*
 * Adds a new employee or edits and deletes an existing one in a single screen. key_modify_type
 * selects the mode: 1 is add, 2 is edit. employeeBean holds the draft. onCreate gets the
 * EmployeeManagerViewModel, sets up the views, asks for the role list and then attaches observers.
 * Outcomes of the add, update, delete and code requests come back through those observers, which
 * show a toast and finish on success. Text watchers (add mode only) and the role picker write into
 * employeeBean. The activity is registered as its OnModifyListener, and onModify decides whether
 * the finish button is enabled. addEmp and updateEmp build their request parameters from that same
 * draft.
 */
package com.telbevik.lsez.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.widget.CommonDialog;
import com.telbevik.lsez.databinding.ActivityAddEmployeeBinding;
import com.telbevik.lsez.mine.bean.EmployeeBean;
import com.telbevik.lsez.mine.bean.RoleBean;
import com.telbevik.lsez.mine.vm.EmployeeManagerViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.weigan.loopview.LoopView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@SuppressLint("CheckResult")
public class AddEmployeeActivity extends BaseActivity<IPage.IPageParams, ActivityAddEmployeeBinding> implements EmployeeBean.OnModifyListener {
    /**
     * Runs every network request and exposes the results as LiveData, which observeData watches.
     */
    private EmployeeManagerViewModel mVm;

    /**
     * Holds 1 for add or 2 for edit. A missing extra gives 0, which matches neither branch in
     * initViews.
     */
    @Constants.MODIFY_TYPE
    private int modifyType;
    /**
     * The draft being edited. Add mode replaces it with a fresh bean; edit mode takes it from the
     * intent or the saved state.
     */
    EmployeeBean employeeBean;

    /**
     * The latest role list from the view model. While it is null, showPickView does nothing.
     */
    List<RoleBean> roleList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVm = obtainViewModel(this, EmployeeManagerViewModel.class);
        // Mode and draft are set up before observers are attached, because the roleList observer
        // reads modifyType and employeeBean.
        initViews(savedInstanceState);//初始化视图 设置监听
        mVm.loadRoleList();
        observeData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated screen keeps the draft as
        // edited rather than the employee originally passed in.
        if (savedInstanceState != null) {
            modifyType = savedInstanceState.getInt("key_modify_type");
            employeeBean = savedInstanceState.getParcelable("key_employee");
        } else {
            modifyType = getIntent().getIntExtra("key_modify_type", 0);
            employeeBean = getIntent().getParcelableExtra("key_employee");
        }
        // Edit mode hides the code row and enables finish at once. The right toolbar text asks for
        // confirmation before deleting.
        if (modifyType == 2) {
            dataBinding.toolbar.setTitle("编辑人员");
            dataBinding.toolbar.showRightText("删除");
            dataBinding.toolbar.setOnRightClick(v -> {
                showConfirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            hideSendCode();
            toggleButtonStatus(true);
            dataBinding.tvFinish.setOnClickListener(v -> {
                updateEmp();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            fillData();
        } else if (modifyType == 1) {
            employeeBean = new EmployeeBean();
            dataBinding.toolbar.setTitle("添加人员");
            dataBinding.toolbar.hideRightText();
            showSendCode();//显示发送验证码按钮
            toggleButtonStatus(false);
            watchTextChange();
            dataBinding.tvFinish.setOnClickListener(v -> {
                addEmp();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Registered after both branches have settled which bean is the draft.
        employeeBean.setOnModifyListener(this);

        dataBinding.toolbar.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.tvChooseRole.setOnClickListener(v -> {
            showPickView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 编辑人员时隐藏发送验证码
     */
    private void hideSendCode() {
        // With the code row gone, the background shrinks from 254dp to 203dp.
        dataBinding.vBg.getLayoutParams().height = DisplayUtils.dpToPx(this, 203);
        dataBinding.groupCode.setVisibility(View.GONE);
    }

    /**
     * 新增人员时显示发送验证码
     */
    private void showSendCode() {
        dataBinding.vBg.getLayoutParams().height = DisplayUtils.dpToPx(this, 254);
        dataBinding.groupCode.setVisibility(View.VISIBLE);
        dataBinding.tvSendCode.setOnClickListener(v -> {
            sendCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 向服务器请求验证码
     */
    private void sendCode() {
        // The phone must be non-empty and pass StringUtils.verifyPhone before any request is sent.
        String phone = StringUtils.emptyIfNull(dataBinding.etPhoneNo.getText());
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.verifyPhone(phone)) {
            showToast("无效手机号!");
            return;
        }
        mVm.sendCode(phone);
        // The code request is sent first. The countdown then disables the button and shows 60, and
        // each emitted value replaces the label. On completion or error the label resets and the
        // button is enabled again.
        addDisposable(UIUtils.countDown(0, 1, 60)
                .doOnSubscribe(disposable -> {
                    dataBinding.tvSendCode.setEnabled(false);
                    dataBinding.tvSendCode.setText(String.format("%s", 60));
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> dataBinding.tvSendCode.setText(String.format("%s", aLong)),
                        throwable -> {
                            dataBinding.tvSendCode.setText("发送验证码");
                            dataBinding.tvSendCode.setEnabled(true);
                        }, () -> {
                            dataBinding.tvSendCode.setText("发送验证码");
                            dataBinding.tvSendCode.setEnabled(true);
                        }));
    }

    /**
     * 编辑人员时填充数据
     */
    private void fillData() {
        // Name, number and phone are shown read-only in edit mode, so updateEmp sends them
        // unchanged.
        if (employeeBean == null) return;
        dataBinding.etPhoneNo.setEnabled(false);
        dataBinding.etNo.setEnabled(false);
        dataBinding.etName.setEnabled(false);
        dataBinding.etName.setText(employeeBean.getName());
        dataBinding.etNo.setText(employeeBean.getCode());
        dataBinding.etPhoneNo.setText(employeeBean.getPhone());

        // An employee with role_id 1 cannot have the role changed or be deleted: the picker is
        // disabled and the delete text is hidden.
        if (employeeBean.getRole_id() == 1) {
            dataBinding.tvChooseRole.setText(employeeBean.getRole_name());
            dataBinding.tvChooseRole.setEnabled(false);
            dataBinding.toolbar.hideRightText();
        }
    }

    /**
     * 观察数据变化
     */
    private void observeData() {
        // Null values are ignored, and each state toggles the loading indicator.
        mVm.loading.observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    showLoading("加载中...");
                } else {
                    hideLoading();
                }
            }
        });
        // The delete, update and add flags close the screen only when true; false keeps it open.
        mVm.isDeleteSuccess.observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    showToast("删除成功!");
                    finish();
                }
            }
        });
        mVm.isUpdateSuccess.observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    showToast("修改成功!");
                    finish();
                }
            }
        });
        mVm.isAddSuccess.observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    showToast("添加成功");
                    finish();
                }
            }
        });
        mVm.roleList.observe(this, list -> {
            // Stored even when empty. In edit mode the bean's numeric role_id is resolved to a
            // display name, and an empty name keeps the current text.
            roleList = list;
            if (list != null && list.size() > 0) {
                if (modifyType == 2 && employeeBean != null) {
                    String roleName = mVm.getRoleName(list, employeeBean.getRole_id());
                    if (!TextUtils.isEmpty(roleName)) {
                        dataBinding.tvChooseRole.setText(roleName);
                    }
                }
            }
        });
        mVm.sendResult.observe(this, String -> {
            // Shows the message the view model posts for the code request.
            UIUtils.showToast(String);
        });
    }

    /**
     * 显示滑动选择角色对话框
     */
    private void showPickView() {
        // Does nothing until the role list has arrived.
        if (roleList == null) {
            return;
        }
        // Names are mapped in list order, so the wheel index on confirm is also the index into
        // roleList. For example, with roles [A (id "3"), B (id "5")], picking index 1 shows B and
        // sets role_id to 5.
        addDisposable(io.reactivex.Observable.fromArray(roleList.toArray(new RoleBean[roleList.size()]))
                .map(RoleBean::getRole_name)
                .compose(new ScheduleTranformer<>())
                .toList().subscribe(list -> {
                    CommonDialog dialog = new CommonDialog(this) {
                        @Override
                        protected int getDialogStyleId() {
                            return 0;
                        }

                        @Override
                        protected View getView(Context context) {
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_role, null);
                            LoopView loopView = view.findViewById(R.id.lvRolesList);
                            loopView.setItems(list);
                            view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                                int position = loopView.getSelectedItem();
                                dataBinding.tvChooseRole.setText(roleList.get(position).getRole_name());
                                try {
                                    // Role ids arrive as strings. If parsing fails, the label has
                                    // already changed but role_id stays as it was and the dialog
                                    // stays open.
                                    int role_id = Integer.parseInt(roleList.get(position).getId());
                                    employeeBean.setRole_id(role_id);
                                    dismiss();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            });
                            view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
                                dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                            return view;
                        }
                    };
                    // Full width, wrapped height, anchored to the bottom. It is not cancelable, so
                    // only Confirm or Cancel closes it.
                    dialog.setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(false).setGravity(Gravity.BOTTOM).show();
                }));
    }

    /**
     * 显示确认对话框
     */
    private void showConfirm() {
        // Confirm sends the delete request and closes the dialog; the result arrives through
        // isDeleteSuccess.
        new CommonDialog(this) {
            @Override
            protected int getDialogStyleId() {
                return 0;
            }

            @Override
            protected View getView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_solid_white_radius_2dp, null);
                view.findViewById(R.id.tvCancel).setOnClickListener((v) -> {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                view.findViewById(R.id.tvConfirm).setOnClickListener((v) -> {
                    deleteEmp();
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return view;
            }
        }.setCancelable(true).show();
    }

    /**
     * 监听输入框，把输入内容同步到employeeBean
     */
    private void watchTextChange() {
        //名字
        dataBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher copies its field into the draft after every edit. These watchers
                // exist only in add mode.
                String name = StringUtils.emptyIfNull(dataBinding.etName.getText());
                employeeBean.setName(name);
            }
        });
        //手机号
        dataBinding.etPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = StringUtils.emptyIfNull(dataBinding.etPhoneNo.getText());
                employeeBean.setPhone(phone);
            }
        });
        //工号
        dataBinding.etNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = StringUtils.emptyIfNull(dataBinding.etNo.getText());
                employeeBean.setCode(code);
            }
        });
        //验证码
        dataBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verification code is stored only on the draft, and only addEmp sends it.
                String codeNumber = StringUtils.emptyIfNull(s);
                employeeBean.setVerifyCode(codeNumber);
            }
        });
    }

    /**
     * 请求更新员工信息
     */
    private void updateEmp() {
        // role_id is held as an int on the bean and sent as a string.
        String id = employeeBean.getId();
        String name = employeeBean.getName();
        String phone = employeeBean.getPhone();
        String role_id = String.valueOf(employeeBean.getRole_id());
        String code = employeeBean.getCode();
        APIService.UpdateEmployeeParam updateEmployeeParam = new APIService.UpdateEmployeeParam(id, name, phone, role_id, code);
        mVm.updateEmployee(updateEmployeeParam);
    }

    /**
     * 请求添加员工信息
     */
    private void addEmp() {
        // Every value comes from the draft, which the watchers and picker keep in step with the
        // form.
        String name = employeeBean.getName();
        String phone = employeeBean.getPhone();
        String code = employeeBean.getCode();
        String role_id = String.valueOf(employeeBean.getRole_id());
        String verify_code = employeeBean.getVerifyCode();
        APIService.AddEmployeeParam addEmployeeParam = new APIService.AddEmployeeParam(name, phone, role_id, code, verify_code);
        mVm.addEmployee(addEmployeeParam);
    }

    /**
     * 请求删除员工
     */
    final void deleteEmp() {
        // Deletes by the id of the employee passed in for editing.
        mVm.deleteEmployee(employeeBean.getId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode and draft so initViews can restore them after recreation.
        outState.putInt("key_modify_type", modifyType);
        outState.putParcelable("key_employee", employeeBean);
    }

    @Override
    public void onModify() {
        // Rereads the visible form, not the draft, to decide whether finish is enabled.
        String role = StringUtils.emptyIfNull(dataBinding.tvChooseRole.getText());
        String name = StringUtils.emptyIfNull(dataBinding.etName.getText());
        String phone = StringUtils.emptyIfNull(dataBinding.etPhoneNo.getText());
        String code = StringUtils.emptyIfNull(dataBinding.etNo.getText());
        if (modifyType == 2) {
            // Edit mode needs only a role. The "请选择" placeholder counts as no role chosen.
            toggleButtonStatus(!TextUtils.isEmpty(role) && !"请选择".equals(role));
        } else if (modifyType == 1) {
            String verifyCode = StringUtils.emptyIfNull(dataBinding.etCode.getText());
            boolean isRoleSelected = !TextUtils.isEmpty(role) && !"请选择".equals(role);
            boolean isNameInputed = !TextUtils.isEmpty(name);
            boolean isPhoneInputed = !TextUtils.isEmpty(phone);
            boolean isCodeInputed = !TextUtils.isEmpty(code);
            boolean isVerifyCodeInputed = !TextUtils.isEmpty(verifyCode);
            // Add mode needs role, name, phone, employee number and verification code all filled
            // in.
            toggleButtonStatus(isRoleSelected && isNameInputed && isPhoneInputed && isCodeInputed && isVerifyCodeInputed);
        }
    }

    /**
     * 切换完成按钮状态
     *
     * @param enable true 按钮可用
     *               false 按钮禁用
     */
    private void toggleButtonStatus(boolean enable) {
        // Sets the background, text colour and enabled state together, so the button's look always
        // matches whether it can be pressed.
        Drawable bg;
        int textColor;
        if (enable) {
            bg = ContextCompat.getDrawable(this, R.drawable.bg_shape_solid_1ca7f7);
            textColor = Color.WHITE;
            dataBinding.tvFinish.setBackground(bg);
            dataBinding.tvFinish.setTextColor(textColor);
            dataBinding.tvFinish.setEnabled(true);
        } else {
            bg = ContextCompat.getDrawable(this, R.drawable.bg_shape_stroke_999999);
            textColor = ContextCompat.getColor(this, R.color.text_color_999999);
            dataBinding.tvFinish.setBackground(bg);
            dataBinding.tvFinish.setTextColor(textColor);
            dataBinding.tvFinish.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_employee;
    }

    @Override
    protected boolean useDataBinding() {
        // Tells the base class to inflate the layout through data binding, which fills dataBinding
        // for every view used here.
        return true;
    }
}
