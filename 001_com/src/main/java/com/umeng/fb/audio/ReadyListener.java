package com.umeng.fb.audio;

import com.umeng.fb.util.Logger;

import java.io.File;

final class ReadyListener implements OnAudioReadyListener {
    final VoiceManager manager;
    
    ReadyListener(VoiceManager manager) {
        this.manager = manager;
    }

    
    /* (非 Javadoc)
     * @see com.umeng.fb.audio.OnAudioReadyListener#onAudioReady(java.lang.String)
     */
    @Override
    public final void onAudioReady(final String path) {
        File wavFile = new File(path);
        // A missing file ends here silently and nothing is played.
        if (!wavFile.exists()) {
            return;
        }
        try {
            manager.decoder = new AudioPlayer(path);
            // A thread that has finished cannot be restarted, so a new one plays the next clip.
            if (manager.thread == null || !manager.thread.isAlive()) {
                manager.thread = new Thread(new DecodeTask(manager));
            }
            manager.thread.start();
        } catch (Exception e) {
        	Logger.error(manager.tag, e.getMessage());
        }
    }
}
