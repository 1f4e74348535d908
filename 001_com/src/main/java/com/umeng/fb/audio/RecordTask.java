/*
 * Body of the recording thread started by VoiceRecorder.start. It runs writeRecording, which keeps
 * writing until recording stops, and does nothing if audioRecord is already null.
 */
package com.umeng.fb.audio;

/**
 * 录制语音任务
 * 通过AudioRecord录制声音
 * 通过OutputStream保存
 *
 */

final class RecordTask implements Runnable {
    final VoiceRecorder recorder;
    
    RecordTask(VoiceRecorder voiceRecorder) {
    	this.recorder = voiceRecorder;
    }

    @Override
    public final void run() {
        if (recorder.audioRecord != null) {
            recorder.writeRecording();
        }
    }
}
