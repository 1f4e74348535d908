package com.selnevan.cyjx.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.selnevan.cyjx.view.UMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleImageViewTest {

    @Test
    public void aViewMadeInCodeTakesTheWidthItMayHaveAndDrawsItsImage() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication());
        // as in a scrolling column: at most 40 wide, any height
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(40, view.getMeasuredWidth());
        assertEquals(40, view.getMeasuredHeight());

        view.layout(0, 0, 40, 40);
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(20, 20));
    }

    @Test
    public void aShapeWithoutASizeIsTakenAsItsImage() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication(), null);
        GradientDrawable shape = new GradientDrawable();
        view.setImageDrawable(shape);
        assertSame(shape, view.getDrawable());
    }
}
