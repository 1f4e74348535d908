// Stand-in for the Umeng Feedback SDK's com.umeng.fb.audio.AudioPlayer (not published): plays a
// voice note's WAV file (16 kHz, mono, 16 bit, as VoiceEncoder writes it) through AudioTrack.
// play() blocks until the file has been played or stop() is called.
package com.umeng.fb.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AudioPlayer {
	private final String path;
	private AudioTrack track;
	private volatile boolean playing;

	public AudioPlayer(String path) throws FileNotFoundException {
		if (!new File(path).isFile()) {
			throw new FileNotFoundException(path);
		}
		this.path = path;
	}

	public void play() throws IOException {
		int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
				AudioTrack.MODE_STREAM);
		synchronized (this) {
			track = audioTrack;
			playing = true;
		}
		InputStream in = new FileInputStream(path);
		try {
			// the 44-byte WAV header is not sound
			in.skip(44);
			byte[] buffer = new byte[bufferSize];
			audioTrack.play();
			int n;
			while (playing && (n = in.read(buffer)) != -1) {
				audioTrack.write(buffer, 0, n);
			}
		} finally {
			in.close();
			stop();
		}
	}

	public synchronized void stop() {
		playing = false;
		if (track != null) {
			track.stop();
			track.release();
			track = null;
		}
	}
}
