// Stand-in for the libwebp JNI binding (com.google.webp.libwebp), whose decoder is native code that
// is not part of this build. UMImageDecoder only calls it after System.loadLibrary("webp") worked,
// and otherwise falls back to the plain decoder; here the call always fails.
package com.google.webp;

public class libwebp {

	/** Decodes WebP data to 4 bytes per pixel (ARGB) and stores the size in width[0]/height[0]. */
	public static byte[] WebPDecodeARGB(byte[] data, long dataSize, int[] width, int[] height) {
		throw new UnsupportedOperationException("native WebP decoder not available");
	}
}
