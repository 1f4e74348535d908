/*
 * Round-trips QRCodeUtils.createQRImage through ZXing's QRCodeReader, and checks that empty
 * content gives null instead of a bitmap. Before decoding, the 200 by 200 bitmap is copied into a
 * larger white frame.
 */
package com.selnevan.cyjx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QRCodeUtilsTest {

    @Test
    public void qrImageDecodesToItsContent() throws Exception {
        String url = "http://127.0.0.1:8080/apk/1.apk";
        Bitmap qr = QRCodeUtils.createQRImage(url, 200, 200, null);
        // getPixels reads row by row with a stride of 200, so pixels[y * 200 + x] holds the pixel
        // at (x, y).
        int[] pixels = new int[200 * 200];
        qr.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        // the code draws no quiet zone: give the reader one
        int[] framed = new int[240 * 240];
        // 0xffffffff is opaque white, the colour of the border around the copied code.
        java.util.Arrays.fill(framed, 0xffffffff);
        for (int y = 0; y < 200; y++) {
            // Row y lands on row y + 20 of the 240-wide frame, starting at column 20; this leaves
            // a 20-pixel white margin on every side, since 20 + 200 + 20 = 240.
            System.arraycopy(pixels, y * 200, framed, (y + 20) * 240 + 20, 200);
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, framed)));
        assertEquals(url, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void emptyContentGivesNoImage() {
        // Same size and null last argument as the decode test, so only the empty content differs.
        assertNull(QRCodeUtils.createQRImage("", 200, 200, null));
    }
}
