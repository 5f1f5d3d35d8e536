/*
 * Shows a payment QR code for an existing order and polls the server until the payment succeeds.
 * On onResume with no pay order number yet, startPay asks the server for an Alipay code (method 1)
 * or a WeChat code (any other method), draws it with ZXing and stores the returned pay order
 * number. That number then drives startQueryTimer, which runs queryPay on a Timer thread. onStop
 * cancels the timer and sets isStop, so leaving the screen halts polling, and the next onResume
 * restarts polling for the same pay order without asking for a new code. A query with ret 1 opens
 * the result page, sets RESULT_OK and finishes.
 */
package com.telbevik.lsez.order.activity;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.timepicker.utils.TextUtil;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付码 支付
 */
public class PayQRCodeActivity extends BaseActivity<PayQRCodeActivity.PageParams, ViewDataBinding> {

    /**
     * Target for the generated QR bitmap. It is null-checked before use because the response
     * arrives asynchronously.
     */
    @IwUi(R.id.QR_img)
    ImageView qrImg;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * payOrderNo stays empty until a pay request succeeds. onResume uses it to choose between
     * requesting a new code and only resuming polling.
     */
    private String payOrderNo, orderNo;
    private int method;
    private String receivableMoney;

    @IwUi(R.id.title)
    CommonTitleView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initViews(Bundle bundle) {
        // Stops polling before finishing, so no query fires after the user backs out.
        titleView.setOnLeftClick(v -> {
            cancelTimer();
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        try {
            orderNo = pageParams.getOrderNum();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Method 1 selects Alipay in startPay, and every other value selects WeChat. The price
        // string is shown unchanged on the result page.
        method = pageParams.getMethod();
        receivableMoney = pageParams.getPrice();


    }

    private void startPay() {
        // Clearing the pay order number first means a failed request leaves onResume trying again
        // on the next resume.
        payOrderNo = null;
        if (method == 1) {
            startAliPay();
        } else {
            startWechatPay();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // The first resume requests a code. Later resumes, after onStop cleared the timer, only
        // restart polling for the pay order that is already known.
        if (TextUtil.isEmpty(payOrderNo)) {
            startPay();
        } else {
            if (timer == null || timerTask == null) {
                startQueryTimer();
            }
        }
    }

    private void startWechatPay() {
        try {
            addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().startWxPay(new APIService.PayPara(orderNo)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            if (response.getRet() == 1 && response.getData() != null) {
                                // The code is drawn and the pay order number stored only when ret
                                // is 1 and data is present. Otherwise no code is drawn and no
                                // polling starts.
                                Bitmap bitmap = encodeAsBitmap(response.getData().getQr_code());
                                if (qrImg != null) {
                                    qrImg.setImageBitmap(bitmap);
                                }
                                // Polling can only start once this number is set, because queryPay
                                // sends it.
                                payOrderNo = response.getData().getPay_order_no();

                                startQueryTimer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAliPay() {
        try {
            addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().startAliPay(new APIService.PayPara(orderNo)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            if (response.getRet() == 1 && response.getData() != null) {
                                Bitmap bitmap = encodeAsBitmap(response.getData().getQr_code());
                                if (qrImg != null) {
                                    qrImg.setImageBitmap(bitmap);
                                }

                                payOrderNo = response.getData().getPay_order_no();
                                startQueryTimer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignores calls once the context is no longer valid. Otherwise it replaces any running timer,
     * so only one timer polls at a time.
     */
    private void startQueryTimer() {
        try {
            LogUtils.d(TAG, "startQueryTimer");
            if (!isValidContext(this)) {
                return;
            }
            // A TimerTask can be scheduled only once (Timer.schedule throws IllegalStateException
            // otherwise), so the old task is dropped together with the old timer and a fresh one
            // is built below.
            if (timer != null) {
                timer.cancel();
                timer = null;
                timerTask = null;
            }
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        queryPay();
                    }
                };
            }
            timer = new Timer();
            // The first query runs after 1 second, then every 3 seconds. For example, queries go
            // out at about 1 s, 4 s and 7 s until one reports success or the timer is cancelled.
            timer.schedule(timerTask, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly: each part is cancelled only if present, then set to null, so
     * startQueryTimer builds both again.
     */
    private void cancelTimer() {
        LogUtils.d(TAG, "cancelTimer");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void queryPay() {
        try {
            // Called from the Timer thread. The response is moved to the main thread before any UI
            // work.
            addDisposable(NetworkObserver.onNoToast(NetProvider.getInstance().creatApiService().queryPayResulr(new APIService.QureyResultPara(payOrderNo)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getRet() == 1) {
                            // A request already in flight can complete after onStop. isStop then
                            // keeps it from opening the result page while the screen is hidden,
                            // but the timer is still cancelled.
                            if (!isStop) {
                                goPaySuccessResultActivity();
                                setResult(RESULT_OK);
                                finish();
                            }
                            cancelTimer();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String TAG = "PayQRCodeActivity";

    private boolean isStop = false;

    private void goPaySuccessResultActivity() {
        hideProgress();
        // The result page receives the caller's fromFlag, the price string and the order number
        // from the page parameters.
        IPage.PageName.checkoutResult.pageParam = new CheckoutResultActivity.PageParams(pageParams.getFromFlag(), receivableMoney, true, orderNo);
        appStartPage(IPage.PageName.checkoutResult);
    }

    /**
     * Renders a 400 by 400 QR code. It returns null when encoding fails, either through
     * WriterException or through IllegalArgumentException (which ZXing raises for empty content,
     * for example). A null result simply clears the image.
     */
    private Bitmap encodeAsBitmap(String str) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, 400, 400);
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {
            return null;
        }
        return bitmap;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");
        // Setting the flag before cancelling the timer means that any in-flight query that lands
        // afterwards sees the screen as stopped.
        isStop = true;
        cancelTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
        cancelTimer();
    }

    /**
     * Screen input set by the caller before navigation: order number, pay method, price text and a
     * flag forwarded unchanged to the result page.
     */
    public static class PageParams extends IPage.IPageParams {

        private String orderNum;
        private int method;
        private String price;
        private int fromFlag;

        /**
         * Setters other than setFromFlag return this, so parameters can be changed in a chain
         * after construction.
         */
        public PageParams(String orderNum, int method, String price,int fromFlag) {
            this.orderNum = orderNum;
            this.method = method;
            this.price = price;
            this.fromFlag = fromFlag;
        }

        public int getFromFlag() {
            return fromFlag;
        }

        public void setFromFlag(int fromFlag) {
            this.fromFlag = fromFlag;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public PageParams setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public int getMethod() {
            return method;
        }

        public PageParams setMethod(int method) {
            this.method = method;
            return this;
        }

        public String getPrice() {
            return price;
        }

        public PageParams setPrice(String price) {
            this.price = price;
            return this;
        }
    }
}
