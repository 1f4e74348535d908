// Stand-in for the Umeng Feedback SDK's com.umeng.fb.adapter.ReplyAdapter (not published): the list
// adapter of a feedback conversation, with the members its reply rows (AudioViewHolder,
// ImageViewHolder, UpdateHandler, AdapterNotifier) use. Building the rows (getCount, getView, ...)
// and opening an image are left to a subclass; no screen of this app shows the conversation.
package com.umeng.fb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.umeng.fb.audio.VoiceManager;

public abstract class ReplyAdapter extends BaseAdapter {
	final Context context;
	VoiceManager voiceManager;
	/** The animation of the row whose voice note plays, if any. */
	AnimationDrawable playingAnimation;
	final ImageLoader imageLoader = new ImageLoader();

	protected ReplyAdapter(Context context) {
		this.context = context;
	}

	/** Opens the image of the reply with this id. */
	protected abstract void showImage(String replyId);

	final void stopAudioAnimation() {
		if (playingAnimation != null) {
			playingAnimation.stop();
			playingAnimation.selectDrawable(0);
		}
	}

	/** Width in pixels of a voice note row: 80 dp, plus 4 dp a second up to the 60-second cap. */
	final int getAudioLayoutWidth(Context context, int seconds) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) ((80 + 4 * Math.min(Math.max(seconds, 0), 60)) * density);
	}

	/** Largest side in pixels of a reply image: 120 dp. */
	final int getImageSize(Context context) {
		return (int) (120 * context.getResources().getDisplayMetrics().density);
	}

	/** Shows an image file scaled down to fit the given size; a missing file leaves the view as it is. */
	static final class ImageLoader {

		void displayImage(String path, ImageView imageView, int size) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= size || options.outHeight / (sample * 2) >= size) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
