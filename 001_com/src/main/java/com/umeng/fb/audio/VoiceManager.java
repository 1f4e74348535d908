/*
 * Process-wide singleton that coordinates recording and playback. start records to a .raw file
 * under the audio directory through VoiceRecorder, stop ends recording and passes the file name to
 * VoiceEncoder, and play asks the encoder to decode a clip. The encoder's ReadyListener then sets
 * decoder and thread on this object. stopPlaying clears those fields and isPlaying reads them, so
 * playback state is shared with ReadyListener and DecodeTask.
 */
package com.umeng.fb.audio;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.fb.util.FileUtils;
import com.umeng.fb.util.Logger;

import java.io.File;

/**
 * 语音的录制与播放管理
 * 
 */
public class VoiceManager {
    final String tag = VoiceManager.class.getName();
    private Context context;
    private VoiceRecorder recorder;
    private VoiceEncoder encoder;
    private String fileName;
    private static VoiceManager instance;

    /**
     * The first caller's context is kept for the singleton's whole lifetime, and later contexts
     * are ignored.
     */
    public static VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager(context);
        }
        return instance;
    }

    private VoiceManager(Context context) {
        super();
        this.context = context;

        recorder = new VoiceRecorder();
        encoder = new VoiceEncoder(this.context);
        encoder.setListener(new ReadyListener(this));
    }

    public final boolean start(String recordName) {
        FileUtils.makeDirs(FileUtils.getAudioDir(context));
        fileName = recordName;
        // stop builds the raw path the same way, so start must run first to set fileName.
        String rawPath = FileUtils.getAudioDir(context) + fileName + ".raw";
        String wavPath = FileUtils.getAudioDir(context) + fileName + ".wav";
        success = recorder.start(rawPath, wavPath);
        return success;
    }

    private boolean success;
    
    public final boolean isSuccess() {
        return success;
    }

    public final int stop() {
        int bytesRead = recorder.stop();
        String rawPath = FileUtils.getAudioDir(context) + fileName + ".raw";
        File f = new File(rawPath);
        // Returns -1 without encoding when no raw file was written.
        if (!f.exists()) {
            return -1;
        }
        encoder.encode(fileName, bytesRead);
        return bytesRead;
    }

    public final void release() {
        recorder.stop();
    }

    // 时长最多为60秒
    public final float getDuration() {
        // Longer recordings are capped, so 75 recorded seconds report 60.
        if (recorder.getDurationSeconds() <= 60) {
            return recorder.getDurationSeconds();
        } else {
            return 60f;
        }
    }

    public final boolean isRecording() {
        return recorder.isRecording();
    }

    Thread thread;
    AudioPlayer decoder;

    public final void play(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        encoder.decode(fileName);
    }

    public final void stopPlaying() {
        try {
            if (thread != null) {
                decoder.stop();
                thread.interrupt();
                thread = null;
            }
        } catch (Exception e) {
        	Logger.error(tag, e.getMessage());
        }
    }

    public final boolean isPlaying() {
        // Playing means a playback thread is set, not that audio is audible; stopPlaying clears
        // it.
        return thread != null;
    }
}
