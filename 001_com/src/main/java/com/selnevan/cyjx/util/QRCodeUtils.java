/*
 * Renders text as a QR code bitmap with ZXing, optionally with a logo drawn over its centre.
 * createQRImage encodes the text into a bit matrix of the requested size, maps set modules to
 * opaque black and the rest to opaque white, then passes the bitmap to addLogo.
 */
package com.selnevan.cyjx.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * 生成二维码
     * 
     * @param content
     *            内容
     * @param widthAndHeight
     *            二维码的宽
     * @param heightAndWidth
     *            二维码的高
     * @param centerBitmap
     *            二维码中间的logo
     * @return
     */
    public static Bitmap createQRImage(String content, int widthAndHeight, int heightAndWidth, Bitmap centerBitmap) {
        Bitmap bitmap = null;
        try {
        	// UTF-8 lets non-ASCII content encode. Level H is the highest error correction, so
        	// scanners can still read the code with its centre covered. Margin 0 leaves no white
        	// border around the code.
        	Hashtable<EncodeHintType, Object> hints=new Hashtable<EncodeHintType, Object>();
        	hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  
        	hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  
        	hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthAndHeight, heightAndWidth, hints);
            int width = widthAndHeight;
            int height = heightAndWidth;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    // The row-major index y*width+x matches the stride of width passed to
                    // setPixels.
                    if (bitMatrix.get(x, y))
                    	pixels[y * width + x] = 0xff000000; 
                    else 
                    	pixels[y * width + x] = 0xffffffff;  

                }
            }
            
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (centerBitmap != null) {
            	
            	bitmap = addLogo(bitmap, centerBitmap);
            }
        } catch (Exception e) {
            // Any encoding failure returns null, while a null logo returns the plain code.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 给二维码图片添加logo
     * 
     * @param src
     * @param logo
     * @return
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        Bitmap bitmap = null;
        if (src == null) {
            return bitmap;
        }

        if (logo == null) {
            return src;
        }

        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // A zero-sized code gives null, but a logo with no size returns the code unchanged.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // logo宽度缩放为二维码宽度的1/5
        float scaleFactor = srcWidth * 1.0f / 5f / logoWidth;
        bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the centre and then drawing the logo centred in unscaled coordinates
            // keeps it centred at the reduced size. With the numbers above, the span 150..350 maps
            // to 200..300, giving a 100 px logo.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

            canvas.save( Canvas.ALL_SAVE_FLAG );
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }
}
