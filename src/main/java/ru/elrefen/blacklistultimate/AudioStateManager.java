/*
 * Keeps the AudioManager fetched once in the constructor, and resetRingerMode passes the given
 * mode straight to setRingerMode, so the mode must be one of AudioManager's RINGER_MODE values.
 */
package ru.elrefen.blacklistultimate;

import android.content.Context;
import android.media.AudioManager;

/**
 * Puts the phone's ringer back into a mode that was saved earlier.
 */
public class AudioStateManager {
	private AudioManager audioManager;

	public AudioStateManager(Context _context){
		audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void resetRingerMode(int mode){
		audioManager.setRingerMode(mode);
	}
}
