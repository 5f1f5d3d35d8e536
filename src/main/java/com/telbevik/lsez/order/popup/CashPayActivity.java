/*
 * Cash payment screen: it shows the amount due, lets the cashier type the amount received, shows
 * the change or the amount still unpaid while typing, and returns the due amount, the received
 * amount and the change to the caller as an activity result. The price comes from PageParams. The
 * OK button is live only while the input is empty or at least the price. On OK, the amounts are
 * read back from the displayed text.
 */
package com.telbevik.lsez.order.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.utils.AppUtils;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.databinding.ActivityCashPayBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CashPayActivity extends BaseActivity<CashPayActivity.PageParams,ActivityCashPayBinding> implements View.OnClickListener {
    private final  String TAG = "CashPayActivity";
    /**
     * Result extra keys; all three values are put as doubles.
     */
    public static String KEY_RECEIVABLE_MONEY = "receivableMoney";
    public static String KEY_ACTUAL_MONEY = "actual_money";
    public static String KEY_CHANGE = "change";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        dataBinding.title.setOnLeftClick(view  -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });


        // Without page params, setData never runs, so neither the text watcher nor the cancel
        // button listener is installed.
        if (pageParams!=null) setData(pageParams.getPriceStr());
        // Starts enabled because empty input counts as paying exactly the price, which is shown as
        // the hint.
        setButtonUseable(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_pay;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * The price goes into the cash text through the price_rmb format and also into the input hint,
     * which the OK handler uses when nothing is typed.
     */
    private void setData(String price){
        dataBinding.cashText.setText(getString(R.string.price_rmb,price));

        dataBinding.remainLabel.setText("未收");
        dataBinding.remainPrice.setText("0.00");
        dataBinding.discountEdit.setHint(price);
        // Rounded to two decimals once here and compared against each edit.
        final double priceValue = BigDecimalUtil.round2Double(price);
        dataBinding.discountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                // Example with price 25.00: typing 30 shows 找零 5.00 and enables OK; typing 20
                // shows 未收 5.00 and disables it; clearing the input shows 0.00 and enables it
                // without resetting the label.
                if (num.length() > 0){
                    double inputVal;
                    if (!TextUtils.isEmpty(num)){
                        inputVal = BigDecimalUtil.round2Double(num);
                    }else {
                        inputVal = 0; // EMPTY
                    }
                    if (inputVal >= priceValue){
                        dataBinding.remainLabel.setText("找零");
                        dataBinding.remainPrice.setText(BigDecimalUtil.round2Str(inputVal - priceValue));
                        setButtonUseable(true);
                    }else{
                        dataBinding.remainLabel.setText("未收");
                        dataBinding.remainPrice.setText(BigDecimalUtil.round2Str(priceValue - inputVal));
                        setButtonUseable(false);
                    }
                }else{
                    dataBinding.remainPrice.setText("0.00");
                    setButtonUseable(true);
                }
            }
        });
        dataBinding.cancelBtn.setOnClickListener(this);
    }

    /**
     * Disabling both clears the listener and sets clickable false, so taps no longer reach onClick
     * for ok_btn.
     */
    private void setButtonUseable(boolean useable){
        if (useable){
            dataBinding.okBtn.setClickable(true);
            dataBinding.okBtn.setOnClickListener(this);
        }else{
            dataBinding.okBtn.setClickable(false);
            dataBinding.okBtn.setOnClickListener(null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_btn:{
                finish();
                break;
            }
            case R.id.ok_btn:{
                try {
                    // The due amount is re-parsed from the displayed text by stripping "¥"; if
                    // what remains is not a number, Double.valueOf throws, and the catch leaves
                    // the screen open with no result set.
                    double receivable = Double.valueOf(dataBinding.cashText.getText().toString().replace("¥", ""));

                    // Empty input falls back to the hint, which holds the price, so received
                    // equals due and the change is 0.
                    String actualInput = TextUtils.isEmpty(dataBinding.discountEdit.getText().toString())?dataBinding.discountEdit.getHint().toString():dataBinding.discountEdit.getText().toString();
                    double actual = AppUtils.getEditViewDouble(actualInput);
                    // Example: due 25, received 30 gives change 5.
                    double remain = actual - receivable;
                    Intent intent = new Intent();
                    intent.putExtra(KEY_RECEIVABLE_MONEY,receivable);
                    intent.putExtra(KEY_ACTUAL_MONEY,actual);
                    intent.putExtra(KEY_CHANGE,remain);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Carries the amount due, as a string, into this screen.
     */
    public static class PageParams extends IPage.IPageParams {

        private String priceStr;



        public PageParams(String price){
            this.priceStr = price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

    }
}
