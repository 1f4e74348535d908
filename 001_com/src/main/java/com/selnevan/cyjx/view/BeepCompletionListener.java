/*
 * Rewinds a MediaPlayer to position 0 when playback completes, so the next start plays the sound
 * from its beginning.
 */
package com.selnevan.cyjx.view;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	private final MipcaActivityCapture capture;

	BeepCompletionListener(final MipcaActivityCapture capture) {
		this.capture = capture;
	}

	@Override
	public void onCompletion(final MediaPlayer mp) {
		mp.seekTo(0);
	}
}
