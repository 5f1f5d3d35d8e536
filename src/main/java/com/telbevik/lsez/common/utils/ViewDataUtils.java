/*
 * View helpers for button enabled state, replacing a photo entry by its type, and placing an icon
 * above a TextView's text. clearList edits the given list in place, so the caller sees the result
 * only when it passes a non-null list.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.certification.PhotoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewDataUtils {

    /**
     *  按钮是否可以点击属性值改变
     * @param button 按钮实体类
     * @param flag true 可以点击 背景蓝色，false 不可以点击，背景灰色
     */
    public static void setButtonClickableStyle(Context context, Button button, boolean flag) {
        // Only the background colour changes; the text colour is left as it is.
        if(flag){
                button.setEnabled(true);
                button.setBackgroundColor(context.getResources().getColor(R.color.text_color_1CA7F7));
            }else{
                button.setEnabled(false);
                button.setBackgroundColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * 清除指定数据，更新为现有数据
     * @param photoList list
     * @param item 指定数据
     */
    public static void clearList(List<PhotoInfo> photoList, PhotoInfo item) {
        if(photoList==null){
            photoList= new ArrayList<>();
        }
        Iterator<PhotoInfo> iterator = photoList.iterator();
        while (iterator.hasNext()) {
            PhotoInfo photo = iterator.next();
            // Entries with an empty photo type are dropped as well as those matching the item's
            // type. With list [ID, "", BANK] and an item of type ID, only BANK remains before the
            // item is appended.
            if (TextUtils.isEmpty(photo.getPhotoType())||photo.getPhotoType().equals(item.getPhotoType()) )
                iterator.remove();
        }
        // The item is always appended at the end, so a replaced entry loses its old position.
        photoList.add(item);
    }

    /**
     * TextView顶部图片赋值
     * @param context 上下文
     * @param tv 实体
     * @param resId resId
     */
    public static void setDrawable(Context context, TextView tv, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's current bounds, so they must be set from
        // its intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }
}
