/*
 * Worker-thread step of a splash button image load: it saves the loaded bitmap as a PNG under its
 * URL, then sends message 2 with the button index in arg1 so SplashHandlerCallback can read the
 * saved file back and show it. Any failure clears the handler queue and sends message 3, which
 * leaves the splash for home.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.selnevan.cyjx.util.AndroidUtil;

final class SavePngSplashTask implements Runnable {
	final SplashImageLoadListener parent;
    final Bitmap bitmap;
    final String imageUri;

    SavePngSplashTask(SplashImageLoadListener parent,Bitmap bitmap,final String imageUri) {
    	this.parent = parent;
        this.bitmap = bitmap;
        this.imageUri = imageUri;
    }

    public void run() {
        try {
            AndroidUtil.savePngSplash(bitmap,imageUri);
            Message msg = parent.activity.handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = parent.index;
            parent.activity.handler.sendMessage(msg);
        }
        catch(Exception ex) {
        	parent.activity.handler.removeCallbacksAndMessages(null);
        	parent.activity.handler.sendEmptyMessage(3);
        }
    }
}
