/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a raw file. start configures an
 * AudioRecord and launches a RecordTask thread, which runs writeRecording until stop clears
 * recording or a read fails. stop is synchronized and is reached both from that thread and from
 * callers. totalBytes, counted while writing, feeds getDurationSeconds. rawPath and wavPath are
 * static, so the latest start sets them for every instance.
 */
package com.umeng.fb.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录制语音类，该类主要提供录制方法和启动录制停止录制功能
 * 录制音频主要通过{@link AudioRecord}录制0和1的二进制数据流（pcm）保存在本地文件
 *
 */
public class VoiceRecorder {
    private final String tag = VoiceRecorder.class.getName();
    AudioRecord audioRecord;
    static String rawPath;
    private static String wavPath;
    int bufferSize = 0;
    boolean recording = false;
    /**
     * Reset by start and increased during writing, then turned into seconds by getDurationSeconds.
     */
    long totalBytes;

    // 在录制线程中把pcm数据写入rawPath，直到停止录制
    void writeRecording() {
        if (audioRecord != null) {
            byte[] data = new byte[bufferSize];
            FileOutputStream fos;
            try {
                File rawFile = new File(rawPath);

                // An old file at the same path is deleted, so each recording starts from an empty
                // file.
                if (rawFile.exists()) {
                	rawFile.delete();
                }

                fos = new FileOutputStream(rawFile);
            } catch (Exception e) {
                e.printStackTrace();
                fos = null;
            }

            audioRecord.startRecording();
            // Without a raw file nothing is read.
            while (fos != null && recording && AudioRecord.ERROR_INVALID_OPERATION != audioRecord.read(data, 0, bufferSize)) {
                try {
                    fos.write(data);
                    // Adds the whole buffer length for every read, whatever count the read
                    // returned.
                    totalBytes += bufferSize;
                    continue;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }

            // Stopping here releases the AudioRecord when the loop ends by itself, for example
            // after a write failure.
            stop();

            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

	protected final synchronized boolean start(String rawPath, String wavPath) {
		VoiceRecorder.rawPath = rawPath;
		VoiceRecorder.wavPath = wavPath;
		boolean isSuccess = true;

		// Twice the platform minimum buffer is used. A negative minimum, which signals unsupported
		// parameters, stays negative after doubling.
		bufferSize = 2 * AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);

		if (bufferSize < 0) {
			// Frequency(16000) or Channel(CHANNEL_IN_MONO) or
			// Encoding(ENCODING_PCM_16BIT) not supported.
			isSuccess = false;
		} else {
			audioRecord = new AudioRecord(
					MediaRecorder.AudioSource.MIC,
					16000, // Hz
					AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT,
					bufferSize);

			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				isSuccess = false;
			}
		}

		if (isSuccess) {
			recording = true;
			totalBytes = 0;
			// recording is set before the thread starts; otherwise writeRecording's loop would end
			// at once.
			new Thread(new RecordTask(this)).start();
		}

		return isSuccess;
	}

    protected final synchronized int stop() {
        recording = false;
        // When finish talking or cancel, audioRecord may have been released.
        if (audioRecord != null) {
        	
            // A recorder that is already stopped returns -1 and is not released a second time.
            if (AudioRecord.RECORDSTATE_STOPPED == audioRecord.getRecordingState()) {
                return -1;
            }
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        // Returns the buffer size, not the number of bytes recorded.
        return bufferSize;
    }

    protected final boolean isRecording() {
        return audioRecord != null && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED;
    }

    // 16kHz、16位单声道：字节数换算为秒
    public final long getDurationSeconds() {
        // Divides by 32000 bytes per second (16000 samples of 2 bytes) and truncates, so 100000
        // bytes give 3 seconds.
        return totalBytes / 16000 / 2;
    }
}
