/*
 * Fetches network images with up to three connection attempts. Each attempt follows at most five
 * 3xx redirects through the Location header. The result is wrapped in a 32 KB buffered stream that
 * reports the connection's content length. Any Throwable is rethrown undeclared so the override
 * keeps the base signature.
 */
package com.selnevan.cyjx.util.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;

public class UMImageDownloader extends BaseImageDownloader {

	private final static int MAX_CONNECT_COUNT = 3;

	public UMImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) {
		try {
			InputStream imageStream = null;
			HttpURLConnection conn = null;
			// The loop ends once a stream is obtained; an IOException before the last attempt
			// retries, and on the last attempt it is rethrown.
			for (int i = 0; imageStream == null && i < MAX_CONNECT_COUNT; i++) {
				try {
					conn = createConnection(imageUri, extra);
					int redirectCount = 0;
					while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
						conn = createConnection(conn.getHeaderField("Location"), extra);
						redirectCount++;
					}
					try {
						imageStream = conn.getInputStream();
					} catch (FileNotFoundException e) {
						IoUtils.closeSilently(conn.getErrorStream());
						throw e;
					} catch (IOException e) {
						IoUtils.closeSilently(conn.getErrorStream());
						if (i < (MAX_CONNECT_COUNT - 1)) {
							continue;
						} else {
							throw e;
						}
					}
				} catch (ConnectException connEx) {
					throw connEx;
				}
			}
			return new ContentLengthInputStream(new BufferedInputStream(imageStream, 32768), conn.getContentLength());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
