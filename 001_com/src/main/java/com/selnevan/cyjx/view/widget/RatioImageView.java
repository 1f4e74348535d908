/*
 * The ratio is read once from the heightRatio styleable attribute at inflation. onMeasure lets
 * ImageView measure first, then replaces only the height.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnevan.cyjx.R;

/**
 * An ImageView whose height follows its width: height = width * ratio (attribute heightRatio; 0 keeps
 * the normal measuring).
 */
public class RatioImageView extends ImageView {

    private float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = array.getFloat(R.styleable.RatioImageView_heightRatio, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // Width 300 with ratio 0.5 gives height 150. The cast truncates, and the parent's
            // height constraint is not consulted.
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
