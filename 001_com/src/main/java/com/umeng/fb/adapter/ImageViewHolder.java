/*
 * Binds an image reply row. findViews finds the image view and makes this holder its click
 * listener. bindReply loads the reply's image file through the adapter's imageLoader at the
 * adapter's image size. A click on the image asks the adapter to show it by reply id.
 */
package com.umeng.fb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.model.Reply;
import com.umeng.fb.util.FileUtils;
import com.umeng.fb.util.ResourceHelper;

final class ImageViewHolder
extends ReplyViewHolder {
    /*
     * (非 Javadoc)
     * @see com.umeng.fb.adapter.ReplyViewHolder#onClick(android.view.View)
     */
    @Override
	public final void onClick(View v) {
        super.onClick(v);
        if (v == imageView) {
            adapter.showImage(reply.replyId);
        }
    }
    final ReplyAdapter adapter;

	ImageView imageView;

    /*
     * (非 Javadoc)
     * @see com.umeng.fb.adapter.ReplyViewHolder#findViews(android.view.View)
     */
    @Override
	public final void findViews(View view) {
        super.findViews(view);
        imageView = (ImageView)view.findViewById(ResourceHelper.getInstance(adapter.context).getId(
                ("umeng_fb_reply_image"))); //$NON-NLS-1$
        imageView.setOnClickListener(this);
    }

    /*
     * (非 Javadoc)
     * @see com.umeng.fb.adapter.ReplyViewHolder#bindReply(com.umeng.fb.model.Reply)
     */
    @Override
	public final void bindReply(Reply r) {
        super.bindReply(r);
        // The file path is derived from the reply id, the same id that onClick passes to
        // showImage.
        String imageName = FileUtils.getImagePath(adapter.context, r.replyId);
        adapter.imageLoader.displayImage(imageName, imageView, adapter.getImageSize(adapter.context));
    }

	private ImageViewHolder(ReplyAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
	}
}
