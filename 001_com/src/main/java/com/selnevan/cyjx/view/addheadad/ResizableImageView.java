/*
 * Image view whose height follows its drawable's aspect ratio at the width it is given.
 */
package com.selnevan.cyjx.view.addheadad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView
{
	public ResizableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ResizableImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ResizableImageView(Context context)
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Height is width times intrinsic height over intrinsic width, rounded up, e.g. width 1080
		// with a 640×320 drawable gives 540; the height spec is ignored, and with no drawable
		// normal measuring applies.
		Drawable d = getDrawable();
		if (d != null){
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height =
					(int) Math.ceil((float) width *
							(float) d.getIntrinsicHeight() /
							(float) d.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}


}
