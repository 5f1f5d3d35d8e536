/*
 * Shows a one-column wheel picker of the given banks and passes the chosen bank's name and code to
 * the listener.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.ifc.OnBankSelectedListener;
import com.telbevik.lsez.mine.bean.BankBean;

import java.util.List;

/**
 * 银行的单选器
 */
public class SinglePickerUtils {

    public static void show(Context context, List<BankBean> banks, OnBankSelectedListener onBankSelectedListener) {
        // Runs when the user confirms; options1 is an index into banks, and options2 and options3
        // are unused because only one column is set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            // The code is found by matching this name against every bank's text. With duplicate
            // names the last match wins, and if getPickerViewText differs from text, nothing
            // matches and the code stays empty.
            String bankName = banks.get(options1).getPickerViewText();
            String bankCode = "";
            for (int i = 0; i < banks.size(); i++) {
                if (banks.get(i).text.equals(bankName)) {
                    bankCode = banks.get(i).value;
                    System.out.println("选择的code" + bankCode);
                }
            }
            onBankSelectedListener.onSelected(bankName, bankCode);
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setSubmitColor(context.getResources().getColor(R.color.blue))
                .setCancelColor(context.getResources().getColor(R.color.color_999999))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .isRestoreItem(false)
                .setDividerColor(context.getResources().getColor(R.color.color_999999))
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .build();

        // The bank list itself supplies the items, each labelled through getPickerViewText.
        pvOptions.setPicker(banks);
        pvOptions.show();
    }
}
