// Stand-in for the Umeng Feedback SDK's com.umeng.fb.audio.OnAudioReadyListener (not published):
// VoiceEncoder calls it with the path of a decoded voice note that is ready to play.
package com.umeng.fb.audio;

public interface OnAudioReadyListener {

	void onAudioReady(String path);
}
