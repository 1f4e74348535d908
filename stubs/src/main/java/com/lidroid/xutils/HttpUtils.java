// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils.HttpUtils), which is not on Maven Central.
// Only download() is kept: the transfer is handed to OkHttp 3, and start, progress, success and
// failure are reported to the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

	private static final OkHttpClient client = new OkHttpClient();
	/** Progress is reported at most this often (ms), and once more at the end. */
	private static final long PROGRESS_INTERVAL = 300;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Downloads url into the file target. With autoResume, bytes already in the file are kept and
	 * only the rest is requested (Range); a server that ignores the range sends the whole file again.
	 */
	public void download(String url, String target, boolean autoResume, final RequestCallBack<File> callback) {
		final File file = new File(target);
		final long existing = autoResume && file.exists() ? file.length() : 0;
		Request.Builder request = new Request.Builder().url(url);
		if (existing > 0) {
			request.header("Range", "bytes=" + existing + "-");
		}
		handler.post(() -> callback.onStart());
		client.newCall(request.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(callback, new HttpException(e), e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (response.code() == 416 && existing > 0) {
						// nothing left to fetch: the file is already complete
						succeed(callback, file);
					} else if (!response.isSuccessful()) {
						fail(callback, new HttpException(response.code(), response.message()), response.message());
					} else {
						save(response.body(), response.code() == 206 ? existing : 0, file, callback);
						succeed(callback, file);
					}
				} catch (IOException e) {
					fail(callback, new HttpException(e), e.getMessage());
				} finally {
					response.close();
				}
			}
		});
	}

	private void save(ResponseBody body, long done, File file, final RequestCallBack<File> callback) throws IOException {
		long length = body.contentLength();
		final long total = length < 0 ? -1 : done + length;
		File dir = file.getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		InputStream in = body.byteStream();
		OutputStream out = new FileOutputStream(file, done > 0);
		try {
			byte[] buffer = new byte[8192];
			long last = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				long now = System.currentTimeMillis();
				if (now - last >= PROGRESS_INTERVAL) {
					last = now;
					loading(callback, total, done);
				}
			}
		} finally {
			out.close();
		}
		loading(callback, total, done);
	}

	private void loading(final RequestCallBack<File> callback, final long total, final long current) {
		handler.post(() -> callback.onLoading(total, current, false));
	}

	private void succeed(final RequestCallBack<File> callback, File file) {
		final ResponseInfo<File> info = new ResponseInfo<File>(file);
		handler.post(() -> callback.onSuccess(info));
	}

	private void fail(final RequestCallBack<File> callback, final HttpException error, final String msg) {
		handler.post(() -> callback.onFailure(error, msg));
	}
}
