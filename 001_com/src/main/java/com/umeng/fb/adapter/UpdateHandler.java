/*
 * Runs adapter work on the handler's thread, chosen by message code. MSG_UPDATE_PROVIDER stops the
 * audio animation and any playback, MSG_UPDATE_ADAPTER refreshes the list, and other codes are
 * ignored.
 */
package com.umeng.fb.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Notify Adapter内部消息
 */
final class UpdateHandler 
extends Handler {
    /**
     * 停止语音动画和播放
     */
    static final int MSG_UPDATE_PROVIDER = 0;
    
    /**
     * 刷新adapter
     */
    static final int MSG_UPDATE_ADAPTER = 1;

    final ReplyAdapter adapter;
    
    UpdateHandler(ReplyAdapter adapter) {
        this.adapter = adapter;
    }
    
    /* (非 Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_PROVIDER:
                adapter.stopAudioAnimation();
                // voiceManager is only created on the first audio click, so it can still be null
                // here.
                if (adapter.voiceManager != null && adapter.voiceManager.isPlaying()) {
                    adapter.voiceManager.stopPlaying();
                }
                break;
                
            case MSG_UPDATE_ADAPTER:
            	adapter.notifyDataSetChanged();
                break;
            
            default:
            	break;
        }
    }
}
