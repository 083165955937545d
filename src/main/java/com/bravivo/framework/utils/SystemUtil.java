/*
 * Reads and sets the music stream volume through the AudioManager obtained from the app context.
 */
package com.bravivo.framework.utils;

import android.content.Context;
import android.media.AudioManager;

import com.bravivo.framework.App;

/**
 * 系统媒体音量
 */
public class SystemUtil {

    private static AudioManager getAudioManager() {
        return (AudioManager) App.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getCurrentSystemMusicStreamVolume() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 超过最大音量时取最大音量
     */
    public static void setSystemMusicStreamVolume(int volume) {
        AudioManager audioManager = getAudioManager();
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, a request for 20 with a maximum of 15 sets 15. Flag 0 changes the volume
        // without showing any UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.min(volume, max), 0);
    }
}
