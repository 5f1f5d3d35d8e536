/*
 * Builds and shows centered, title-less dialogs from static helpers: one displays a QR code for a
 * given string, one has a single dismiss button, and one has two optional buttons that report to a
 * callback. Each helper creates a new Dialog with the shared style, inflates its layout and fills
 * its views. It then sets the window to a centered, wrap-content width before showing it. The QR
 * and one-button dialogs close from their button or from a tap outside, while the two-button
 * dialog forwards the click to its listener before closing. Nothing is kept between calls.
 */
package com.telbevik.lsez.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.CreateQRBarCodeUtil;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description: 二维码的dialog
 */
public class CodeDialog {
    OnClickListener onClickListener;

    /**
     * Delegates to the three-argument form and passes an empty string as the third argument.
     */
    public static void dialogCode(Context context, String orderCode) {
        dialogCode(context, orderCode, "");
    }

    @SuppressLint("SetTextI18n")
    public static void dialogCode(Context context, String orderCode, String moneyOrShopName) {
        Dialog dialog = new Dialog(context, R.style.common_dialog_style);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_code, null);
        ImageView code = inflate.findViewById(R.id.code);
        TextView tv_close = inflate.findViewById(R.id.close);

        // The close view only dismisses the dialog; no callback is involved.
        tv_close.setOnClickListener(view -> dialog.dismiss());

        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
        // Encodes orderCode into a 180 dp square bitmap, converted to pixels, and passes in the
        // launcher icon from the line above as the logo.
        Bitmap qrImage = CreateQRBarCodeUtil.createQRImage(orderCode, SizeUtil.dp2px(180), SizeUtil.dp2px(180),
                logo);
        code.setImageBitmap(qrImage);

        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        // Lets a tap outside the dialog dismiss it as well.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow can return null, so the attributes are adjusted only when a window exists; the
        // dialog is shown either way.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        dialog.show();
    }

    /**
     * 通用弹窗，只有一个按钮，点击之后取消
     */
    public static void dialogCommonOne(Context context, String title, String content) {
        Dialog dialog = new Dialog(context, R.style.common_dialog_style);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_common_title, null);
        TextView tv_title = inflate.findViewById(R.id.title);
        TextView tv_content = inflate.findViewById(R.id.content);
        TextView tv_right = inflate.findViewById(R.id.right);
        TextView tv_left = inflate.findViewById(R.id.left);

        tv_title.setText(title);
        // Null or empty content hides the body view, so only the title and the button remain.
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        // The left button is hidden here, which leaves the right one as the only action, and it
        // only dismisses.
        tv_left.setVisibility(View.GONE);

        tv_right.setOnClickListener(view -> dialog.dismiss());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        dialog.show();
    }

    /**
     * 通用弹窗，有两个按钮，点击之后都能取消
     */
    public static void dialogCommonTwo(Context context, String title, String content, String left, String right, OnClickListener onClickListener) {
        Dialog dialog = new Dialog(context, R.style.common_dialog_style);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_common_title, null);
        TextView tv_title = inflate.findViewById(R.id.title);
        TextView tv_content = inflate.findViewById(R.id.content);
        TextView tv_right = inflate.findViewById(R.id.right);
        TextView tv_left = inflate.findViewById(R.id.left);

        tv_title.setText(title);
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        // Each button is shown only when its label is non-empty; an empty label hides that side,
        // but its click listener is still attached.
        if (TextUtils.isEmpty(left)) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(left);
        }
        if (TextUtils.isEmpty(right)) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(right);
        }

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is called without a null check, so callers must pass one; it runs
                // before the dialog is dismissed.
                onClickListener.onRightClick();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onClickListener.onLeftClick();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        dialog.show();
    }

    /**
     * Receives which of the two buttons in dialogCommonTwo was tapped; both callbacks fire before
     * the dialog closes.
     */
    public interface OnClickListener {
        void onRightClick();

        void onLeftClick();
    }
}
