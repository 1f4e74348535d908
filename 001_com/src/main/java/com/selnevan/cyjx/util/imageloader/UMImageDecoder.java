/*
 * Extends the image loader's base decoder with a WebP fallback. The static block loads the native
 * webp library once. While it is missing, every call goes to the base decoder. Otherwise, images
 * the platform decoder rejects are rebuilt from libwebp's pixel bytes and kept in a 5 MB memory
 * cache keyed by URI. That cache is checked before any decode.
 */
package com.selnevan.cyjx.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class UMImageDecoder extends BaseImageDecoder {

	private static LruMemoryCache cache = new LruMemoryCache(5 * 1024 * 1024);
	/**
	 * Set only when loadLibrary succeeds; an Error such as UnsatisfiedLinkError is caught and
	 * leaves it false.
	 */
	private static boolean canWebp = false;

	static {
		try {
			System.loadLibrary("webp");
			canWebp = true;
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public UMImageDecoder(boolean loggingEnabled) {
		super(loggingEnabled);
	}

	@Override
	public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {

		if (!canWebp) {
			return super.decode(imageDecodingInfo);
		}

        Bitmap imageBitmap;
		InputStream imageStream = getImageStream(imageDecodingInfo);
		ImageFileInfo sizeAndRotation = null;

		decoding: {
			try {
				// Reading size and EXIF data consumes the stream, so it is reset before the bitmap
				// decode.
				sizeAndRotation = defineImageSizeAndRotation(imageStream, imageDecodingInfo);
				imageStream = resetStream(imageStream, imageDecodingInfo);
				String url = imageDecodingInfo.getImageUri();
				
				imageBitmap = cache.get(url);
				if (imageBitmap != null) {
					break decoding;
				}
				
				imageBitmap = BitmapFactory.decodeStream(imageStream, null, prepareDecodingOptions(sizeAndRotation.imageSize, imageDecodingInfo));
				if (imageBitmap == null) {
					try {
						// BitmapFactory has consumed part of the stream, so it is reset to read the
						// whole image again.
						imageStream = resetStream(imageStream, imageDecodingInfo);
						byte[] bs = streamToBytes(imageStream);
						// Single-element arrays act as out-parameters that receive the width and
						// height from the native call.
						int[] w ={0};
						int[] h ={0};
						byte[] rgb ;
						rgb = com.google.webp.libwebp.WebPDecodeARGB(bs,bs.length,w,h);
						// Four bytes per pixel, so a 10x10 image gives 400 bytes and 100 ints.
						int[] pixels=new int[rgb.length/4];
						 // 二进制字节流转换为，int pixels
			            ByteBuffer bb = ByteBuffer.wrap(rgb);
			            // ByteBuffer reads big-endian by default, so the first byte of each group
			            // of four becomes the top byte of the int, which is the alpha position in
			            // ARGB.
			            bb.asIntBuffer().get(pixels);
						imageBitmap =  Bitmap.createBitmap(pixels, w[0], h[0], Bitmap.Config.ARGB_8888);
						cache.put(url, imageBitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} finally {
				IoUtils.closeSilently(imageStream);
			}
		}
		if (imageBitmap == null) {
			L.e("Image can't be decoded [%s]", imageDecodingInfo.getImageKey());
			return null;
		}
		return considerExactScaleAndOrientatiton(imageBitmap, imageDecodingInfo, sizeAndRotation.exif.rotation, sizeAndRotation.exif.flipHorizontal);
	}

	/**
	 * Reads 1 KB chunks until end of stream and closes the stream in finally; a read error is
	 * printed, and the bytes read so far are returned.
	 */
	public byte[] streamToBytes(InputStream is) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		byte[] bytes = new byte[1024];
		int len;
		try {
			try {
				while ((len = is.read(bytes)) >= 0) {
					out.write(bytes, 0, len);
					out.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return out.toByteArray();
	}

}
