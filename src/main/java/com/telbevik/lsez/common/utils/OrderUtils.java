/*
 * Plays an alert sound picked by an order's type string, holding the current MediaPlayer in a
 * shared singleton field. playMusic queues a ThreadPool task that releases the old player, builds
 * a new one from a raw resource and starts it. release can also be called on its own to stop
 * playback.
 */
package com.telbevik.lsez.common.utils;

import android.media.MediaPlayer;

import com.telbevik.lsez.R;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.printer.ThreadPool;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;

public class OrderUtils {

    private static volatile OrderUtils sInstance;
    private MediaPlayer mMediaPlayer = null;

    public static OrderUtils getInstance() {
        if (sInstance == null) {
            synchronized (OrderUtils.class) {
                if (sInstance == null) {
                    sInstance = new OrderUtils();
                }
            }
        }
        return sInstance;
    }

    public void playMusic(ReceiveOrderBean bean) {
        ThreadPool.getInstantiation().addTask(() -> {
                // Any exception, including one from a null type on the bean, is caught and printed
                // here, so it does not leave the task.
                try {
                    // Stops any sound still playing and frees its native resources before the
                    // field is overwritten.
                    release();
                    mMediaPlayer = getAudioMedia(bean);
                    if (mMediaPlayer != null){
                        mMediaPlayer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        });
    }


    /**
     * Assigns and returns the player for the listed types. For any other type the field is
     * returned unchanged, which is null after playMusic's release. MediaPlayer.create can also
     * return null if loading fails.
     */
    private MediaPlayer getAudioMedia(ReceiveOrderBean bean){
        String type = bean.getType();
        switch (type){
            case "ELM_WAITING_ORDER_MANUAL" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.elm_waiting_order_manual);
                break;
            case "ELM_WAITING_ORDER_AUTO" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.elm_waiting_order_auto);
                break;
            case "ELM_CUSTOMER_CANCEL_ORDER" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.elm_customer_cancel_order);
                break;
            case "ELM_ABNORMAL_DISTRIBUTION" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.elm_abnormal_distribution);
                break;
            case "ELM_REFUND_ORDER" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.elm_refund_order);
                break;
            case "SWEEP_CODE_WAITING_ORDER_MANUAL" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.sweep_waiting_order_manual);
                break;
            case "SWEEP_CODE_WAITING_ORDER_AUTO" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.sweep_waiting_order_auto);
                break;
            case "OrderPushGroupCreateOrder" :
                mMediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), R.raw.group_menu_order);
                break;
        }
        return mMediaPlayer;
    }


    /**
     * Stops, resets and frees the native player, then clears the field so that a repeated call
     * does nothing.
     */
    public void release(){
        if (mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
