/*
 * Keeps three maps keyed by package name: queued downloads, finished downloads and installed apps.
 * Each map is written to shared preferences as a JSON string after every change. Callers use the
 * static methods. execute puts an element in the queue and starts the service with only its
 * package name. onHandleIntent handles one intent at a time on the IntentService worker, looks the
 * element up again and runs a DownloadControl. MyDownLoadListener updates a DownloadNotifier,
 * saves the queue whenever the byte count moves, and on success moves the element to the
 * downloaded map. checkDownloadTasks restores all three maps from storage.
 */
package com.selnevan.cyjx.service.download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.selnevan.cyjx.a.ValidationException;
import com.selnevan.cyjx.b.ShareRequest;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.SpUtils;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.idialog.DialogImp;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户手动下的任务保存到本地
 */
public class APPDownloadService extends IntentService {
	/**
	 * onHandleIntent finds its work in this map by package name, so an element must be put here
	 * before its intent is handled.
	 */
	public static final Map<String, DownloadElement> mDownladTasks = new ConcurrentHashMap<String, DownloadElement>();
	/**
	 * Preference keys for the three JSON snapshots; loadElement and the matching persist method
	 * must use the same key for a given map.
	 */
	static final String REFERENCE_NAME = "DOWNLOADING_INFO_PERSISTENT";
	static final String D_REFERENCE_NAME = "DOWNLOADED_INFO_PERSISTENT";
	static final String I_REFERENCE_NAME = "INSTALLED_INFO_PERSISTENT";
	static final String TAG = APPDownloadService.class.getSimpleName();
	static final Map<String, DownloadElement> downloadedElements = new ConcurrentHashMap<String, DownloadElement>();
	static final Map<String, DownloadElement> installedElements = new ConcurrentHashMap<String, DownloadElement>();

	/**
	 * The element the worker is running now, or null; execute checks it to resume a running task
	 * in place instead of queueing a second intent.
	 */
	public static DownloadElement downloadingElement = null;

	public static boolean DOWNLOAD_SUSPEND = false;

	private View mGuideWindowsView;

	private WindowManager wm;

	public APPDownloadService() {
		super("APPDownloadService");
	}

	NotificationManager mNotificationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A sticky restart brings no intent.
		DownloadElement currentdownloadElement = intent == null ? null : (DownloadElement) intent.getSerializableExtra("downloadinfo");

		// This branch runs only for an intent that carries a serialized element whose package is
		// already queued; the new object replaces the queued one and the waiting notification is
		// shown. Intents built by execute carry only the package name, so they skip this branch.
		if (currentdownloadElement != null && get(currentdownloadElement.getPackageName()) != null) {
			currentdownloadElement.resetState();
			Log.d(TAG, "onStart 加了一个任务进去！！！" + currentdownloadElement.getPackageName());
			add(getApplicationContext(), currentdownloadElement);
			new DownloadNotifier(currentdownloadElement, getApplicationContext()).waiting();
		}
		// Queued only after the element is reset, so the worker does not find it still paused.
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Returns START_STICKY, so the service is restarted after being killed.
		super.onStartCommand(intent, flags, startId);
		return Service.START_STICKY;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent, an intent without a package name, or a name whose element was already
		// removed is logged and dropped.
		String id = intent == null ? null : intent.getStringExtra("packagename");

		if (id == null) {
			Log.w(TAG, "identifier is null ");
			return;
		}
		DownloadElement element = get(id);
		if (element == null) {
			Log.w(TAG, "element is null" + id);
			return;
		}
		final int notifiId = element.getNotifiId();
		// The checks run in this order: a cancelled task only loses its notification, a stopped or
		// finished task is left alone, and any other task starts downloading.
		if (element.isUserCancel()) {
			Log.w(TAG, "The download is already cancel.");
			mNotificationManager.cancel(notifiId);
		} else if (element.isUserStop()) {
			Log.w(TAG, "The download is already interrupted.");
			return;
		} else if (element.isFinish()) {
			Log.w(TAG, "The download is already finished.");
			return;
		} else {
			// The download runs on this worker thread at lowest priority; the next queued intent
			// is handled only after this method returns.
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			downloadingElement = element;
			element.setState(DownloadElement.State.DOWNLOADING);
			Log.d(TAG, "开始执行任务啦" + element.getPackageName());
			DownloadControl control = new DownloadControl(getApplicationContext(), element, new MyDownLoadListener(
					APPDownloadService.this, element), 0);
			control.begin();
		}
	}

	/**
	 * 启动下载
	 */
	public static void execute(Context context, DownloadElement element) {
		AppConfig appConfig = AppConfig.getInstance();
		// reaninTips only controls the low-space toast; the download is queued even when space is
		// short.
		if (appConfig.reaninTips && !AndroidUtil.isSpaceEnoughToDownload()) {
			UIUtils.post(new LowSpaceToastTask(context));
		}

		// Same package as the running task and not paused by the network: the running element is
		// set back to DOWNLOADING, with no reset and no new intent.
		if (downloadingElement != null && element.getPackageName().equals(downloadingElement.getPackageName())
				&& !element.isNetworkStop()) {
			downloadingElement.setState(DownloadElement.State.DOWNLOADING);
		} else {
			// 添加激活时间
			if (element.getActiveTime() == 0) {
				element.setActiveTime(System.currentTimeMillis());
			}
			Intent intent = new Intent(context, APPDownloadService.class);
			// The element is reset and stored before startService, because onHandleIntent reads it
			// back from mDownladTasks by package name.
			element.resetState();
			add(context, element);
			intent.putExtra("packagename", element.getPackageName());
			context.startService(intent);

			// When uid is zero or below, the app id also goes into the cache lists. For example,
			// catId 1023 divided by 1000 gives 1 and goes to the soft list, while 2005 gives 2 and
			// goes to the game list; every id also goes into downAppIds.
			if (AppCache.getInstance().uid <= 0) {
				AppCache cache = AppCache.getInstance();
				if (1 == (element.catId / 1000)) {
					cache.downSoftAppIds.add(element.appId);
				} else {
					cache.downGameAppIds.add(element.appId);
				}
				cache.downAppIds.add(element.appId);
			}
		}

	}

	/**
	 * Each queue change is saved at once, so the stored snapshot matches the map.
	 */
	private static void add(Context context, DownloadElement element) {
		mDownladTasks.put(element.getPackageName(), element);
		persistent(context);
	}

	/**
	 * 添加到后台队列
	 */
	public static void addPendingTask(Context context, DownloadElement element) {
		// NETWORK_TO_PAUSH is one of the states that changeNetworkPaushToWait sends back through
		// execute.
		element.setState(DownloadElement.State.NETWORK_TO_PAUSH);
		add(context, element);
		new DownloadNotifier(element, context).pending();
	}

	/**
	 * 添加到后台队列
	 */
	public static void addPendingTask(Context context, List<DownloadElement> elements) {
		// The batch form saves the snapshot once after all puts and shows one list notification
		// instead of one per element.
		for (DownloadElement e : elements) {
			e.setState(DownloadElement.State.NETWORK_TO_PAUSH);
			mDownladTasks.put(e.getPackageName(), e);
		}
		persistent(context);
		DownloadNotifier.pendingList(context);
	}

	/**
	 * 获取正在下载任务中的实体
	 */
	public static DownloadElement get(String packageName) {
		// A null name throws here; a null key would also throw inside ConcurrentHashMap.
		if (packageName == null) {
			throw new NullPointerException("packageName can not be null");
		}
		return mDownladTasks.get(packageName);
	}

	/**
	 * 暂停任务
	 */
	public static void stop(Context context, String packageName) {
		DownloadElement e = mDownladTasks.get(packageName);
		if (e != null) {
			// Only the state changes here; no intent is sent, and the snapshot is saved even when
			// no element matched.
			e.setState(DownloadElement.State.CLICK_TO_PAUSH);
		}
		persistent(context);
	}

	/**
	 * 取消任务
	 */
	public static void cancel(Context context, String packageName) {
		DownloadElement e = mDownladTasks.get(packageName);
		if (e != null) {
			// The state is set on the shared element before it leaves the queue, so any holder of
			// that object sees USER_CANCEL; an unknown name does nothing.
			e.setState(DownloadElement.State.USER_CANCEL);
			remove(context, e);
		}
	}

	public static boolean hasDownladTask() {
		return mDownladTasks.size() > 0;
	}

	/**
	 * 获取所有正在下载中的任务
	 */
	public static Collection<DownloadElement> getAllDownloadElement() {
		// Returns the live values of the queue, not a copy.
		return mDownladTasks.values();
	}

	/**
	 * 移除
	 */
	public static void remove(Context context, DownloadElement element) {
		remove(context, element.getPackageName());
	}

	/**
	 * 移除
	 */
	public static void remove(Context context, String packageName) {
		mDownladTasks.remove(packageName);
		// Clearing downloadingElement means a later execute of this package queues a fresh intent
		// instead of resuming in place.
		if (downloadingElement != null && TextUtils.equals(packageName, downloadingElement.getPackageName())) {
			downloadingElement = null;
		}
		persistent(context);
	}

	/**
	 * 移除
	 */
	public static void remove(Context context, List<String> packageName) {
		for (String id : packageName) {
			mDownladTasks.remove(id);
		}
		// Saves the snapshot once after all removals.
		persistent(context);
	}

	/**
	 * 加载保存的任务，等待中的任务改为网络暂停
	 */
	public static void checkDownloadTasks(Context context) {
		// Restores all three maps. Tasks left waiting become network-paused, so
		// changeNetworkPaushToWait can run them again.
		loadElement(context, REFERENCE_NAME, mDownladTasks);
		initDownloadElement(context);
		initInstalledElement(context);
		for (DownloadElement element : mDownladTasks.values()) {
			if (element.isWaiting()) {
				element.setState(DownloadElement.State.NETWORK_TO_PAUSH);
			}
		}
	}

	public static void changeNetworkPaushToWait(Context context) {
		for (DownloadElement element : mDownladTasks.values()) {
			// Network-paused, failed and DOWNLOADING elements all go back through execute; one
			// matching downloadingElement and not network-stopped is only set back to DOWNLOADING
			// there.
			if (element.isNetworkStop() || element.getState() == DownloadElement.State.ERROR || element.getState() == DownloadElement.State.DOWNLOADING) {
				execute(context, element);
			}
		}
	}

	public static void initDownloadElement(Context context) {
		loadElement(context, D_REFERENCE_NAME, downloadedElements);
	}

	public static void initInstalledElement(Context context) {
		loadElement(context, I_REFERENCE_NAME, installedElements);
	}

	public static void addDownloadedElement(Context context, DownloadElement element) {
		downloadedElements.put(element.getPackageName(), element);
		persistentDownload(context);
	}

	public static DownloadElement getDownloadedElement(String packageName) {
		return downloadedElements.get(packageName);
	}

	public static Collection<DownloadElement> getAllDownloadedElement() {
		// Iterates over a copy so entries can be removed from the live map. An entry whose
		// savePath is null or whose file is missing is dropped; if any was dropped, the snapshot
		// is rewritten once.
		List<DownloadElement> elements = new ArrayList<DownloadElement>(downloadedElements.values());
		boolean notifyChange = false;
		for (DownloadElement element : elements) {
			if (!isFileExists(element.savePath)) {
				downloadedElements.remove(element.packageName);
				notifyChange = true;
			}
		}
		if (notifyChange) {
			persistentDownload(UIUtils.getContext());
		}
		return downloadedElements.values();
	}

	private static boolean isFileExists(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		return file.exists();
	}

	public static DownloadElement removeDownloadedElement(Context context, String packageName) {
		// The snapshot is rewritten only when something was removed; returns the removed element
		// or null.
		DownloadElement downloadElement = downloadedElements.remove(packageName);
		if (downloadElement != null) {
			persistentDownload(context);
		}
		return downloadElement;
	}

	public static void removeDownloadedElement(Context context, List<String> packageName) {
		for (String id : packageName) {
			downloadedElements.remove(id);
		}
		persistentDownload(context);
	}

	public static void addInstalledElement(Context context, DownloadElement element) {
		installedElements.put(element.getPackageName(), element);
		persistentInstalled(context);
	}

	public static DownloadElement getInstalledElement(String packageName) {
		return installedElements.get(packageName);
	}

	public static Collection<DownloadElement> getAllInstallElement() {
		return installedElements.values();
	}

	public static DownloadElement removeInstallElement(Context context, String packageName) {
		DownloadElement element = installedElements.remove(packageName);
		if (element != null) {
			// The notification cancelled here is the one whose id is the element's app id.
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(element.getAppId());
			persistentInstalled(context);
		}
		return element;
	}

	private static void loadElement(Context c, String referenceName, Map<String, DownloadElement> elements) {
		// An empty string means nothing is stored; clear runs first, so the map ends up empty in
		// that case.
		String jsonContent = getReferences(c).getString(referenceName, "");
		elements.clear();
		if (!jsonContent.isEmpty()) {
			DownloadElement element;
			try {
				JSONObject jsonObject = new JSONObject(jsonContent);
				// Each value is itself a JSON string, the form toJsonObj writes. A malformed entry
				// ends the loop, and entries read before it are kept.
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					String json = jsonObject.optString(key);
					if (json.isEmpty()) {
						Log.w(TAG, "loadElement key " + key + " value is empty");
						continue;
					}
					element = new DownloadElement(new JSONObject(json));
					elements.put(key, element);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static void persistent(Context c) {
		// Locking on the map orders callers of this method, and commit writes synchronously, so a
		// later load sees this snapshot.
		synchronized (mDownladTasks) {
			getReferences(c).edit().putString(REFERENCE_NAME, toJsonObj(mDownladTasks)).commit();
		}
	}

	public static void persistentInstalled(Context c) {
		synchronized (installedElements) {
			getReferences(c).edit().putString(I_REFERENCE_NAME, toJsonObj(installedElements)).commit();
		}
	}

	public static void persistentDownload(Context c) {
		synchronized (downloadedElements) {
			getReferences(c).edit().putString(D_REFERENCE_NAME, toJsonObj(downloadedElements)).commit();
		}
	}

	private static SharedPreferences getReferences(Context c) {
		return c.getSharedPreferences("meiline_preference", Context.MODE_PRIVATE);
	}

	private static String toJsonObj(Map<String, DownloadElement> elements) {
		DownloadElement element;
		JSONObject jsonObject = new JSONObject();
		for (String key : elements.keySet()) {
			try {
				element = elements.get(key);
				if (element != null) {
					// Each value is stored as a nested JSON string, which loadElement reads back
					// with optString.
					jsonObject.put(key, element.toJsonString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// An empty map is stored as an empty string, which loadElement reads as nothing stored.
		return jsonObject.keys().hasNext() ? jsonObject.toString() : "";
	}

	/**
	 * 根据apk文件更改app信息
	 */
	public static void resetElementByApkInfo(Context context, String currentApk, DownloadElement currentElement) {
		File file = new File(currentApk);
		if (!file.exists() || !currentApk.toLowerCase().endsWith(".apk")) {
			System.out.println("file path is not correct");
		}
		try {
			// Reads the APK's own manifest through reflection on the platform package parser, with
			// flags 0, to get its ApplicationInfo.
			Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
			Object packageParser = packageParserClass.getConstructor(String.class).newInstance(currentApk);

			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();
			Method packageParser_parsePackageMethod = packageParserClass.getDeclaredMethod("parsePackage",
					File.class, String.class, DisplayMetrics.class, int.class);
			Object pkg = packageParser_parsePackageMethod.invoke(packageParser, new File(currentApk), currentApk,
					metrics, 0);

			Field appInfoFld = pkg.getClass().getDeclaredField("applicationInfo");
			ApplicationInfo applicationInfo = (ApplicationInfo) appInfoFld.get(pkg);

			// A new AssetManager pointed at the APK lets a Resources object resolve the APK's own
			// icon and label ids, using the host's display metrics and configuration.
			Class<?> assetManagerClass = Class.forName("android.content.res.AssetManager");
			Object asset = assetManagerClass.newInstance();
			Method addAssetPath = assetManagerClass.getDeclaredMethod("addAssetPath", String.class);
			addAssetPath.invoke(asset, currentApk);
			Class<Resources> res = Resources.class;
			Resources hostRes = context.getResources();
			Constructor<Resources> newResCon = res.getConstructor(asset.getClass(), hostRes.getDisplayMetrics()
					.getClass(), hostRes.getConfiguration().getClass());
			Resources apkResources = newResCon.newInstance(asset, hostRes.getDisplayMetrics(), hostRes.getConfiguration());
			if (applicationInfo != null) {
				if (applicationInfo.icon != 0) {
					Drawable icon = apkResources.getDrawable(applicationInfo.icon);
					currentElement.iconBytes = AndroidUtil.drawableToBytes(icon);
				}
				if (applicationInfo.labelRes != 0) {
					currentElement.title = (String) apkResources.getText(applicationInfo.labelRes);
				} else {
					currentElement.title = file.getName();
				}
				currentElement.packageName = applicationInfo.packageName;
			}
			// Only the version fields are read.
			PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(currentApk, PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				currentElement.version = packageInfo.versionName;
				currentElement.versionCode = packageInfo.versionCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Supplies the dialog that asks the user to turn on the self-install accessibility service;
	 * confirm opens the system accessibility settings.
	 */
	public static class MyDialogImp implements DialogImp {
		final APPDownloadService service;

		public MyDialogImp(APPDownloadService service) {
			this.service = service;
		}

		@Override
		public String getDialogTitle() {
			return "开启自安装服务";
		}

		@Override
		public String getDialogContent() {
			return "去开启自安装服务吧，让安装升级更简捷!也可手动进入系统设置-辅助功能-开启VR助手自安装服务";
		}

		@Override
		public int getLayoutHeight() {
			return 60;
		}

		@Override
		public void dialogConfirm() {
			// Both confirm and cancel set active_accessibility to false.
			SpUtils.putBoolean(UIUtils.getContext(), "active_accessibility", false);
			Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			UIUtils.getContext().startActivity(intent);
			// The guide activity opens 200 ms after the settings screen is started.
			UIUtils.postDelayed(new OpenAccessibilityTask(MyDialogImp.this), 200);
		}

		@Override
		public void dialogCancle() {

			SpUtils.putBoolean(UIUtils.getContext(), "active_accessibility", false);
		}

		@Override
		public void dialogExtra() {

		}

		@Override
		public void dialogGoLogin() {

		}

		@Override
		public void dialogFinish() {
		}
	}

	/**
	 * Handles DownloadControl callbacks for one element and keeps its notification, the queue
	 * snapshot and the downloaded map in step.
	 */
	static class MyDownLoadListener implements DownloadListener {
		private DownloadNotifier notifier;
		private Context context;
		/**
		 * The downloaded byte count at the last save; onProcess saves the queue again only when
		 * the count has moved.
		 */
		private long lastDownSize;

		private DownloadElement element;

		final APPDownloadService service;

		public MyDownLoadListener(APPDownloadService service, DownloadElement element) {
			this.service = service;
			this.lastDownSize = 0;
			this.element = element;
			context = service.getApplicationContext();
			this.notifier = new DownloadNotifier(element, context);
		}

		@Override
		public void onBegin() {
			notifier.begin();
		}

		@Override
		public void onProcess() {
			// Computed as a float, so 512 of 1024 bytes gives 0.5 and show becomes 50; the
			// notifier updates only while show is at most 100.
			float process = element.getDownloadedSize();
			process /= element.getApkSize();
			int show = (int) (process * 100);

			if (show <= 100) {
				notifier.process();
			}
			if (lastDownSize != element.getDownloadedSize()) {
				lastDownSize = element.getDownloadedSize();
				APPDownloadService.persistent(service);
			}
		}

		@Override
		public void onSuccessful() {
			// Cleared first, so a later execute of this package starts a new intent.
			APPDownloadService.downloadingElement = null;
			String oldPackageName = element.packageName;
			// Elements marked as third-party are rebuilt from the APK, which can change
			// packageName and savePath; oldPackageName is kept so the old queue entry is removed
			// too.
			if ("当前应用来自于第三方".equals(element.remark)) {
				initDEWhenSuccess();
			}
			// Read after the rebuild, so it holds the renamed path.
			String apk = element.savePath;
			APPDownloadService.addDownloadedElement(context, element);
			APPDownloadService.remove(context, element);
			if (!TextUtils.equals(oldPackageName, element.packageName)) {
				APPDownloadService.remove(context, oldPackageName);
			}
			if (!TextUtils.isEmpty(apk)) {
				try {
					notifier.success();
					reportToServer();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailed() {
			APPDownloadService.downloadingElement = null;
			notifier.fail();
			// A task that can still download stays queued and is saved. Any other task leaves the
			// queue, and its partial file is deleted if it was cancelled or ended in error.
			if (element.canDownload()) {
				APPDownloadService.persistent(service.getApplicationContext());
			} else {
				APPDownloadService.remove(service.getApplicationContext(), element);
				if (element.isUserCancel() || element.isError()) {
					if (element.getSavePath() != null && !element.getSavePath().isEmpty()) {
						try {
							File file = new File(element.getSavePath());
							if (file.exists()) {
								file.delete();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		/**
		 * 上报下载的app给服务器
		 */
		private void reportToServer() {
			// status holds the app id and type is 1; level and targetId are set only when uid and
			// the share id are nonzero. A validation failure is only logged.
			ShareRequest shareRequest = new ShareRequest();
			shareRequest.status = element.getAppId();
			shareRequest.type = 1;
			AppCache cache = AppCache.getInstance();
			int level = cache.uid;
			if (level != 0) {
				shareRequest.level = level;
			}
			shareRequest.appVersion = element.getVersion();
			if (element.getShareid() != 0) {
				shareRequest.targetId = element.getShareid();
			}
			try {
				shareRequest.validateAndSubmit();
			} catch (ValidationException e) {
				e.printStackTrace();
				Log.w(APPDownloadService.TAG, e.getMessage());
			}
		}

		private void initDEWhenSuccess() {
			String path = element.savePath;
			APPDownloadService.resetElementByApkInfo(context, path, element);
			// Fallback when the reflective read set no version; the archive's package name also
			// becomes the title.
			if (TextUtils.isEmpty(element.version)) {
				PackageInfo packageInfo = service.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
				// packageInfo is null if the archive cannot be parsed; the element then keeps its own names.
				if (packageInfo != null) {
					element.packageName = packageInfo.packageName;
					element.title = element.packageName;
					element.versionCode = packageInfo.versionCode;
					element.version = packageInfo.versionName;
				}
			}

			File file = new File(element.savePath);
			// The APK is moved into AndroidUtil.getFilePath() as packageName plus .apk, so package
			// x.y becomes x.y.apk; savePath changes only if renameTo succeeds.
			File renameFile = new File(AndroidUtil.getFilePath(), element.packageName + ".apk");
			if (file.renameTo(renameFile)) {
				element.savePath = renameFile.getAbsolutePath();
			}
		}
	}

}
