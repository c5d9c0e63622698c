/*
 * Plays the system key-click sound effect through the AudioManager, with no player or sound
 * resource of its own.
 */
package com.dorsara.platform.activity.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 控件按下时的提示音
 */
public class MediaPlayerUtils {

	public static void btnPlayer(Context context) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
	}
}
