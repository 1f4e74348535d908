/*
 * Binds an audio reply row and plays or stops its clip. findViews looks up the clickable layout,
 * the animation view and the duration label, and registers this holder as the layout's click
 * listener. bindReply shows the duration and sizes the layout from it. onClick drives playback.
 * Playback state lives on the shared ReplyAdapter in its voiceManager and playingAnimation, so a
 * click on one row stops playback started from another.
 */
package com.umeng.fb.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.audio.VoiceManager;
import com.umeng.fb.config.FeedbackConfig;
import com.umeng.fb.model.Reply;
import com.umeng.fb.util.ResourceHelper;

final class AudioViewHolder
extends ReplyViewHolder {
    /*
     * (非 Javadoc)
     * @see com.umeng.fb.adapter.ReplyViewHolder#onClick(android.view.View)
     */
    @Override
	public final void onClick(View v) {
        super.onClick(v);
        
        // Only clicks on the audio layout reach the playback logic; other views get only the
        // superclass handling above.
        if (v == layout) {
            // The VoiceManager singleton is fetched on the first audio click and kept on the
            // adapter for every row.
            if (adapter.voiceManager == null) {
                adapter.voiceManager = VoiceManager.getInstance(adapter.context);
            }
            
            adapter.stopAudioAnimation();
            
            AnimationDrawable d = (AnimationDrawable)playAnim.getBackground();
            // 有其他声音正在播放
            if (adapter.voiceManager.isPlaying()) {
                // 停止当前声音
                adapter.voiceManager.stopPlaying();
                // 如果是自己调用停止的，返回
                if (adapter.playingAnimation != null && d.equals(adapter.playingAnimation)) {
                    return;
                }
            }
            // This row's animation becomes the adapter's current one, so a later click on any row
            // can stop it.
            adapter.playingAnimation = d;
            adapter.playingAnimation.start();
            adapter.voiceManager.play(reply.replyId);
        }
    }

    final ReplyAdapter adapter;
    View layout;
    View playAnim;
    TextView durationView;

    private AudioViewHolder(ReplyAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /*
     * (非 Javadoc)
     * @see com.umeng.fb.adapter.ReplyViewHolder#findViews(android.view.View)
     */
    @Override
    public final void findViews(View view) {
        super.findViews(view);
        layout = view
                .findViewById(ResourceHelper.getInstance(adapter.context).getId("umeng_fb_reply_audio_layout")); //$NON-NLS-1$
        playAnim = view
                .findViewById(ResourceHelper.getInstance(adapter.context).getId("umeng_fb_reply_audio_play_anim")); //$NON-NLS-1$
        durationView = (TextView)view
                .findViewById(ResourceHelper.getInstance(adapter.context).getId("umeng_fb_reply_audio_duration")); //$NON-NLS-1$
        layout.setOnClickListener(this);
    }

    /*
     * (非 Javadoc)
     * @see com.umeng.fb.adapter.ReplyViewHolder#bindReply(com.umeng.fb.model.Reply)
     */
    @Override
    public final void bindReply(Reply r) {
        super.bindReply(r);
        // The duration is truncated to whole seconds and followed by a double quote, so 12.7 is
        // shown as 12 and a quote mark.
        durationView.setText((int)r.audioDuration + "\""); //$NON-NLS-1$
        // The width comes from the adapter and depends on the truncated duration; the height wraps
        // the content.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adapter.getAudioLayoutWidth(adapter.context, (int)r.audioDuration),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        if (!FeedbackConfig.getInstance(adapter.context).isEnabled()) {

        }
    }
}
