// Stand-in for the Umeng Feedback SDK's com.umeng.fb.audio.CodecTask (not published), written from
// VoiceEncoder's calls: runs one step of a voice note's chain off the UI thread and hands the result
// back to the encoder on it. Files are named after the note in the audio directory: name.raw (the
// recorded PCM), name.wav and name.opus.
package com.umeng.fb.audio;

import android.os.AsyncTask;

import com.umeng.fb.util.FileUtils;

final class CodecTask extends AsyncTask<Void, Void, Integer> {
	private final VoiceEncoder encoder;
	private final String fileName;
	private final int bytesRead;
	private final CodecMode mode;
	private final String rawPath;
	private final String wavPath;
	private final String opusPath;

	CodecTask(VoiceEncoder encoder, String fileName, int bytesRead, CodecMode mode) {
		this.encoder = encoder;
		this.fileName = fileName;
		this.bytesRead = bytesRead;
		this.mode = mode;
		String dir = FileUtils.getAudioDir(encoder.context);
		rawPath = dir + fileName + ".raw";
		wavPath = dir + fileName + ".wav";
		opusPath = dir + fileName + ".opus";
	}

	@Override
	protected Integer doInBackground(Void... params) {
		switch (mode) {
		case CONVERT_TO_WAV:
			encoder.writeWavFile(rawPath, wavPath, bytesRead);
			return 0;
		case ENCODE:
			encoder.attempts++;
			return encoder.convertIfMissing(wavPath, opusPath);
		default:
			return encoder.convertWithDelay(opusPath, wavPath);
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		switch (mode) {
		case CONVERT_TO_WAV:
			encoder.startEncoding(fileName, bytesRead);
			break;
		case ENCODE:
			encoder.checkEncodeResult(wavPath, opusPath, fileName, result);
			break;
		default:
			encoder.notifyListener(wavPath, result);
			break;
		}
	}
}
