/*
 * Reads the music-stream volume and its maximum from the system AudioManager through a lazily
 * created shared instance. Neither method changes the volume, and each call looks the service up
 * again from the given Context.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.media.AudioManager;

public class MediaUtils {
    private static volatile MediaUtils sInstance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see only a
     * fully built instance.
     */
    public static MediaUtils getInstance() {
        if (sInstance == null) {
            synchronized (MediaUtils.class) {
                if (sInstance == null) {
                    sInstance = new MediaUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取系统当前的多媒体音量
     */
    public int getCurrentMusicVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int value = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        return value;
    }

    /**
     * 获取系统最大音量
     */
    public int getMaxMusicVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int value = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return value;

    }
}
