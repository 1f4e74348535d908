/*
 * Plays the manager's current AudioPlayer on the thread that ReadyListener creates, and logs any
 * exception under the manager's tag.
 */
package com.umeng.fb.audio;

import com.umeng.fb.util.Logger;

final class DecodeTask implements Runnable {
    final VoiceManager manager;
    
    DecodeTask(VoiceManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void run() {
        try {
            if (manager.decoder != null) {
                manager.decoder.play();
            }
        } catch (Exception e) {
        	Logger.error(manager.tag, e.getMessage());
        }
    }
}
