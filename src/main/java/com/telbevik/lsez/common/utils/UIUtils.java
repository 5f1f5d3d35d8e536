/*
 * UI helpers shared across the app. It covers dp and pixel conversion and a centred custom toast
 * that is marshalled to the main thread. It also has a click-rate check and a seconds countdown
 * stream, confirm dialog builders, and enabled/disabled button styling. init must run on the main
 * thread before showToast, because the toast relies on the handler created there. Both isFastClick
 * overloads read and reset one shared timestamp, so calls from different places affect each other.
 */
package com.telbevik.lsez.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevik.lsez.R;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.common.widget.DialogConfirmWidget;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class UIUtils {
    /**
     * Created by init; showToast uses it to post work to the main thread when called from a
     * background thread.
     */
    private static Handler handler;
    /**
     * The single toast currently shown by showToast; kept so the next call can cancel it.
     */
    private static Toast toast;

    public static void init() {
        if (!UIUtils.isInMainThread()) throw new RuntimeException("must be called in main thread");

        // The no-argument Handler binds to the calling thread's looper, which the check above
        // makes the main looper.
        handler = new Handler();
    }

    /**
     * Compares the current thread with the thread that owns the main looper.
     */
    private static boolean isInMainThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    public static int dip2px(double dpValue) {
        float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // The +0.5 rounds to nearest before truncation: at density 2.75, 5 dp gives 13.75 + 0.5 =
        // 14.25, so 14 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(double pxValue) {
        float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 14 px at density 2.75 is 5.09 + 0.5, so 5 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void showToast(final CharSequence msg) {
        if (handler == null) throw new RuntimeException("make sure you have called the init method in main thread!");

        Runnable runnable = () -> {
            // Cancelling the previous toast means a rapid series replaces the current message
            // instead of queuing behind it.
            if (toast != null) toast.cancel();
            toast = new Toast(BaseApplication.getInstance());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);

            TextView tv = new TextView(BaseApplication.getInstance());
            tv.setText(msg);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            // Semi-transparent black, so the white text stays readable.
            tv.setBackgroundColor(0xBB000000);
            // 5 dp vertical padding and twice that horizontally.
            int padding = UIUtils.dip2px(5);
            tv.setPadding(padding * 2, padding, padding * 2, padding);
            toast.setView(tv);
            toast.show();
        };

        // On the main thread the toast is built at once; otherwise it is posted, so it shows a
        // little later.
        if (UIUtils.isInMainThread()) {
            runnable.run();
        } else {
            UIUtils.handler.post(runnable);
        }
    }

    public static void showToast(@StringRes int msgRes) {
        showToast(BaseApplication.getInstance().getString(msgRes));
    }

    /**
     * Shared by both isFastClick overloads and, through them, by ToastUtils.
     */
    private static long lastClickTime;

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        // The timestamp resets on every call, including fast ones. Clicks every 300 ms therefore
        // keep returning true.
        lastClickTime = currentTime;
        // 500毫秒内按钮重复点击会被忽略
        return interval < 500;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static synchronized boolean isFastClick(long quicklyClickInterval) {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        // Same reset as the fixed version, so a call here also shortens the next fixed 500 ms
        // check.
        lastClickTime = currentTime;
        // 随传快速点击间隔
        return interval < quicklyClickInterval;
    }

    /**
     * 倒计时
     *
     * @param delay  延迟时间 秒
     * @param period 间隔时间 秒
     * @param total  总时长 秒
     */
    public static Observable<Long> countDown(long delay, long period, long total) {
        // total is narrowed to int. The stream maps the tick count to time minus ticks and keeps
        // time + 1 items, so total 3 emits 3, 2, 1, 0 and completes. The first item comes after
        // delay seconds and the rest every period seconds.
        final int time = (int) total;
        return Observable.interval(delay, period, TimeUnit.SECONDS)
                .map(aLong -> time - aLong)
                .take(time + 1);
    }

    /**
     * 公用dialog
     *
     * @param page            当前页面，为了获取当前页面的activity
     * @param titleContent    标题
     * @param subTitle        副标题
     * @param leftProfileText 左边btn显示文字
     * @param rightProfileText 右边btn显示文字
     * @param onDialogConfirmClickListener 回调
     */
    public static void showConfirmDialog(@NotNull IPage page, @Nullable final String titleContent, @NotNull String subTitle,
                                         @Nullable String leftProfileText, @Nullable String rightProfileText,
                                         @Nullable final DialogConfirmWidget.OnDialogConfirmClickListener onDialogConfirmClickListener) {

        // A destroyed activity can no longer host a window, so the dialog is not created.
        if (page.getPageActivity().isDestroyed()) return;
        final Dialog dialog = new Dialog(page.getPageActivity());
        // The widget is built with the application context, while the Dialog itself uses the
        // page's activity.
        final DialogConfirmWidget dialogConfirmWidget = new DialogConfirmWidget(BaseApplication.getInstance());
        dialogConfirmWidget.setListener(new DialogConfirmWidget.OnDialogConfirmClickListener() {
            @Override
            public void onCancelClick() {
                // The dialog closes before the caller's callback runs, in both the cancel and
                // confirm paths.
                dialog.dismiss();
                if (onDialogConfirmClickListener != null) {
                    onDialogConfirmClickListener.onCancelClick();
                }
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                if (onDialogConfirmClickListener != null) {
                    onDialogConfirmClickListener.onConfirmClick();
                }
            }
        });
        // The four texts are passed through as given, including nulls.
        dialogConfirmWidget.setData(new DialogConfirmWidget.Data(titleContent, subTitle, leftProfileText, rightProfileText));

        dialog.setContentView(dialogConfirmWidget);
        dialog.show();
    }



    /**
     * 公用dialog
     *
     * @param page                        当前页面
     * @param title                       标题
     * @param left                        左边btn显示文字
     * @param right                       右边btn显示文字
     * @param onRightClickListener 回调
     */
    public static void showConfirmDialog(@NonNull Activity page, int layoutResId, @Nullable String title, @Nullable String details,
                                         @Nullable String left, @Nullable String right,
                                         @Nullable ConfirmDialog.OnLeftClickListener onLeftClickListener,
                                         @Nullable final ConfirmDialog.OnRightClickListener onRightClickListener) {

        // A finishing or destroyed activity is skipped, so no dialog is shown at all.
        if (page.isDestroyed() || page.isFinishing()) return;

        ConfirmDialog dialog = new ConfirmDialog(page, layoutResId)
                .setTitle(title).setTitleDetails(details)
                .setRightText(right).setLeftText(left)
                .setOnLeftClickListener(onLeftClickListener)
                .setOnRightClickListener(onRightClickListener);

        dialog.show();
    }

    public static void showConfirmDialog(@NonNull Activity page, int layoutResId, @Nullable String title, @Nullable String details,
                                         final ConfirmDialog.OnRightClickListener onRightClickListener) {
        // Default button texts are 取消 on the left and 确定 on the right, with no left listener.
        showConfirmDialog(page, layoutResId, title, details, "取消", "确定", null, onRightClickListener);
    }

    public static void showConfirmDialog(@NonNull Activity page, int layoutResId, @Nullable String title, @Nullable String details,
                                         ConfirmDialog.OnRightClickListener onRightClickListener,
                                         final ConfirmDialog.OnLeftClickListener onLeftClickListener
    ) {
        // In this overload the right listener comes before the left one; they are reordered for
        // the full overload.
        showConfirmDialog(page, layoutResId, title, details, "取消", "确定", onLeftClickListener, onRightClickListener);
    }

    /**
     * 设置点击事件的文字背景以及是否可以点击
     * @param context 上下文
     * @param textView TextView实体类
     * @param flag true 可以点击 背景蓝色，false 不可以点击，背景灰色
     */
    public static void setButtonClickableStyle(Context context, TextView textView, boolean flag) {
        // Enabled gives white text on the blue background; disabled gives grey text on a grey
        // background.
        if(flag){
            textView.setEnabled(true);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(context.getResources().getColor(R.color.text_color_1CA7F7));
        }else{
            textView.setEnabled(false);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            textView.setBackgroundColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * 设置按钮文本颜色值及是否可以点击
     * @param context 上下文
     * @param textView 按钮实体类
     * @param flag true 可以点击 背景蓝色，false 不可以点击，背景灰色
     */
    public static void setButtonClickableStyle(Context context, TextView textView, boolean flag,@ColorInt int colorInt, @ColorInt int colorInt1) {
        // Like the overload above, but the caller picks the text colour for each state; the
        // backgrounds are the same fixed blue and grey.
        if(flag){
            textView.setEnabled(true);
            textView.setTextColor(colorInt);
            textView.setBackgroundColor(context.getResources().getColor(R.color.text_color_1CA7F7));
        }else{
            textView.setEnabled(false);
            textView.setTextColor(colorInt1);
            textView.setBackgroundColor(context.getResources().getColor(R.color.color_999999));
        }
    }
}
