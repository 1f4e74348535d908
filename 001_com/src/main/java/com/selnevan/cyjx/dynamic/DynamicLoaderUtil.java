/*
 * Loads implementation classes from a plugin jar in the app's private dynamic directory and keeps
 * that jar current. getDynamicImp shares one DexClassLoader across calls under the class lock and
 * returns null on any failure, so callers fall back to built-in classes. checkDynamicDexVerLoop
 * rate-limits version checks through two preference values, asks the server, and downloads a newer
 * jar under the temp name.
 */
package com.selnevan.cyjx.dynamic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.selnevan.cyjx.dynamic.proxy.DexVersionControl;
import com.selnevan.cyjx.service.api.DynamicJarManager;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.util.Constants;
import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;

import java.io.File;

import dalvik.system.DexClassLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载插件（dex jar）中的实现类，并检查、下载新版插件
 */
public class DynamicLoaderUtil {
	private static final String TAG = "DynamicLoaderUtil";
	public static String dynamicJarFilename = "dynamic.jar";
	/** 新下载的插件，退出时（HomeActivity）覆盖 dynamicJarFilename，下次启动生效 */
	public static String dynamicJarFilename_temp = "dynamic_temp.jar";
	/** 两次检查插件版本的默认间隔（秒），服务器可另行指定 */
	private static final long DEFAULT_INTERVAL = 3600;

	/**
	 * The cached loader and the jar path it was built for. It is rebuilt only when the path
	 * differs, so a jar replaced at the same path keeps using the loader already built in this
	 * process.
	 */
	private static DexClassLoader classLoader;
	private static String classLoaderPath;

	/** 插件所在目录，以分隔符结尾 */
	public static String getDexFilePath(Context context) {
		return context.getDir("dynamic", Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
	}

	/**
	 * 插件中 className 的新实例；没有插件或加载失败时返回null，由调用者使用内置实现
	 */
	public static Object getDynamicImp(Context context, String className) {
		try {
			File jar = new File(getDexFilePath(context) + dynamicJarFilename);
			if (!jar.exists()) {
				return null;
			}
			synchronized (DynamicLoaderUtil.class) {
				if (classLoader == null || !jar.getAbsolutePath().equals(classLoaderPath)) {
					classLoader = new DexClassLoader(jar.getAbsolutePath(),
							context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), null,
							context.getClassLoader());
					classLoaderPath = jar.getAbsolutePath();
				}
			}
			// Each call returns a new instance made by the no-argument constructor. A missing
			// class, a failing constructor or a bad jar all end in the catch and give null.
			return classLoader.loadClass(className).newInstance();
		} catch (Throwable e) {
			Log.w(TAG, "load " + className + " failed: " + e);
			return null;
		}
	}

	/**
	 * 距上次检查超过间隔时，向服务器查询插件版本，有新版本则下载到 dynamicJarFilename_temp
	 */
	public static void checkDynamicDexVerLoop() {
		final Context context = ContextUtil.getContext();
		final SharedPreferences sp = SetPreferences.getSharedPreferences(context);
		long now = System.currentTimeMillis();
		long last = sp.getLong(Constants.LAST_REQEUST_DYNAMICJAR, 0);
		long interval = sp.getLong(Constants.REQEUST_DYNAMICJAR_INTERVAL, DEFAULT_INTERVAL);
		// Skips while fewer than interval seconds have passed; with the default 3600, calls before
		// last + 3,600,000 ms return here. A clock set back before last makes now < last, and the
		// check runs.
		if (now >= last && now - last < interval * 1000) {
			return;
		}
		// The time is stored before the request, so a failed request still waits a full interval.
		sp.edit().putLong(Constants.LAST_REQEUST_DYNAMICJAR, now).commit();

		final int localVersion = new DexVersionControl().getDexVersionCode();
		new DynamicJarManager().checkJarVersion(localVersion, new APICallbackRoot<String>() {
			@Override
			public void onSucess(String response, int state) {
				try {
					JSONObject json = new JSONObject(response);
					// A positive interval from the server, in seconds, replaces the stored one
					// from the next call on.
					if (json.optLong("interval") > 0) {
						sp.edit().putLong(Constants.REQEUST_DYNAMICJAR_INTERVAL, json.optLong("interval")).commit();
					}
					int version = json.optInt("ver");
					String url = json.optString("url");
					// Only a strictly higher version with a non-empty url is downloaded: local 0
					// with server ver 3 downloads, while ver 0 or a missing ver does not.
					if (version > localVersion && !TextUtils.isEmpty(url)) {
						downloadJar(context, url, version);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int state) {
			}
		});
	}

	private static void downloadJar(Context context, String url, final int version) {
		final File temp = new File(getDexFilePath(context) + dynamicJarFilename_temp);
		new HttpUtils().download(url, temp.getPath(), false, new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				// The server is told as soon as the file is written, but the jar is loaded only
				// after it becomes dynamicJarFilename.
				new DynamicJarManager().reportUpdateSuccess(version, null);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// a partial jar must not be swapped in on exit
				temp.delete();
				Log.w(TAG, "download dex failed: " + msg);
			}
		});
	}
}
