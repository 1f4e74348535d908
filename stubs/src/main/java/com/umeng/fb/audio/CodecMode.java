// Stand-in for the Umeng Feedback SDK's com.umeng.fb.audio.CodecMode (not published): the three
// jobs of a CodecTask.
package com.umeng.fb.audio;

public enum CodecMode {
	/** Puts the WAV header in front of the recorded PCM (name.raw to name.wav). */
	CONVERT_TO_WAV,
	/** Compresses the WAV file (name.wav to name.opus). */
	ENCODE,
	/** Decodes a voice note for playing (name.opus to name.wav). */
	DECODE
}
