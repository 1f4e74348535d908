/*
 * Wraps the library's image loader as a lazily created singleton and configures it once with this
 * package's decoder and downloader. It also supplies shared display option sets, each built on
 * first request. The overridden display and load methods print any Exception or Error instead of
 * letting it reach the caller. Screenshot and thumbnail helpers pick a target size from size
 * markers in the URI.
 */
package com.selnevan.cyjx.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.selnevan.cyjx.R;

public class UMImageLoader extends ImageLoader {

	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
	 * other threads.
	 */
	private volatile static UMImageLoader instance;

	protected UMImageLoader() {
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from creating two
	 * instances.
	 */
	public static UMImageLoader getInstance() {
		if (instance == null) {
			synchronized (UMImageLoader.class) {
				if (instance == null) {
					instance = new UMImageLoader();
				}
			}
		}
		return instance;
	}

	/**
	 * Does nothing once the loader is inited, so later calls keep the first configuration.
	 */
	public static void initDefault(Context context) {
		if (!getInstance().isInited()) {
			DisplayImageOptions defaultOption = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_ad_loading1)
					.showImageForEmptyUri(R.drawable.pic_default_icon)
					.showImageOnFail(R.drawable.pic_default_icon)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
			// Four LIFO worker threads serve the newest requests first; only one cached size per
			// URI is kept in memory, and disk file names come from the URI hash code.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOption).threadPoolSize(4)
							.threadPriority(3).memoryCacheSize(5 * 1024 * 1024).diskCacheSize(20 * 1024 * 1024).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
							.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).imageDecoder(new UMImageDecoder(false)).imageDownloader(new UMImageDownloader(context))

							.memoryCache(new WeakMemoryCache()).build();

			getInstance().init(config);
		}
	}
	
	/**
	 * Target decode size for screenshots whose URI lacks the _180 marker.
	 */
	private final int screenImageWidth = 180;
	private final int screenImageHeight = 300;
	
	private static DisplayImageOptions bannerOptions;

	/**
	 * Built on first call and then the same instance is returned; the options use RGB_565 and
	 * in-sample scaling to cut memory per bitmap.
	 */
	public static DisplayImageOptions getBannerOptions() {

		if (bannerOptions == null) {
			bannerOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_default_icon)
					.showImageForEmptyUri(R.drawable.pic_default_icon)
					.showImageOnFail(R.drawable.pic_default_icon)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		}

		return bannerOptions;
	}

	private static DisplayImageOptions avatarOptions;
	public static DisplayImageOptions getAvatarOptions() {
		if(avatarOptions == null){
			// Unlike the other sets, no bitmap config or scale type is given here; the displayer
			// rounds corners with a radius of 360.
			avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_imgdemo)
					.showImageForEmptyUri(R.drawable.img_imgdemo).cacheInMemory(true).cacheOnDisk(true)
					.showImageOnFail(R.drawable.img_imgdemo)
					.displayer(new RoundedBitmapDisplayer(360))
					.build();
		}
		return avatarOptions;
	}

	private static DisplayImageOptions photosOptions;

	public static DisplayImageOptions getPhotosBGOptions() {

		if (photosOptions == null) {
			// No loading image is set; the bitmap fades in over 2000 ms once loaded.
			photosOptions = new DisplayImageOptions.Builder().showImageOnLoading((Drawable) null)
					.showImageForEmptyUri(R.drawable.pic_default_icon)
					.showImageOnFail(R.drawable.pic_default_icon)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(2000))
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		}

		return photosOptions;
	}

	private static DisplayImageOptions personalBgSettingOptions;

	public static DisplayImageOptions getPersonalBgSettingOptions() {

		if (personalBgSettingOptions == null) {
			// Same settings as the banner options, held as a separate instance.
			personalBgSettingOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_default_icon)
					.showImageForEmptyUri(R.drawable.pic_default_icon)
					.showImageOnFail(R.drawable.pic_default_icon)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		}

		return personalBgSettingOptions;
	}

	private static DisplayImageOptions grayHeaderImgOption;

	/**
	 * 空间头头像默认背景
	 */
	public static DisplayImageOptions getGrayHeaderImgOptions() {

		if (grayHeaderImgOption == null) {
			// Space header images show space_head_img when the URI is empty or loading fails, and
			// fade in over 2000 ms.
			grayHeaderImgOption = new DisplayImageOptions.Builder()
					.showImageOnLoading((Drawable) null)
					.showImageForEmptyUri(R.drawable.space_head_img)
					.showImageOnFail(R.drawable.space_head_img)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(2000)).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		}

		return grayHeaderImgOption;
	}

	private static DisplayImageOptions appDetailOptions;

	public static DisplayImageOptions getAppDetailOptions() {

		if (appDetailOptions == null) {
			// No placeholders of any kind; loaded images fade in over 600 ms.
			appDetailOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(600)).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		}

		return appDetailOptions;
	}

	/**
	 * A URI containing _180 is loaded at its own size; any other, such as a.jpg, is decoded toward
	 * 180x300. A null URI throws here, before the guarded load call.
	 */
	public void loadImageScreenShot(String imageUri, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {		
		if(imageUri.contains("_180")){
			loadImage(imageUri, null, null, listener, progressListener);
		} else {
			loadImage(imageUri, new ImageSize(screenImageWidth, screenImageHeight), null, listener, progressListener);
		}
	}
	
	/**
	 * Any Exception or Error from the base call, including OutOfMemoryError, is printed and
	 * swallowed.
	 */
	public void displayImage(String imageUri, ImageAware imageAware,
			DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		try {
			super.displayImage(imageUri, imageAware, options, listener, progressListener);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public void loadImage(String uri, ImageSize 
			targetImageSize, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListene) {
		try {
			super.loadImage(uri, targetImageSize, options, listener, progressListene);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null on any caught failure, the same value a failed load yields, so callers cannot
	 * tell the two apart.
	 */
	public Bitmap loadImageSync(String uri, ImageSize
			targetImageSize, DisplayImageOptions options) {
		try {
			return super.loadImageSync(uri, targetImageSize, options);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A null view logs an error and returns. A URI containing _160x160 goes straight to the view.
	 * Any other URI, such as a.png, goes through a ThumbImageView wrapper built with 160 and 160.
	 */
	public void displayImageThumb(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener, ImageLoadingProgressListener progressListene){
		if(imageView == null){
			Log.e("KORVEN", "怎么可能view会为空  有更坑的么");
			return;
		}
		if (uri.contains("_160x160")) {
			displayImage(uri, imageView, options, listener, progressListene);
		} else {	
			displayImage(uri, new ThumbImageView(imageView, 160, 160),
					options, listener, progressListene);
		}
	}
	
	
	/**
	 * These overloads pass null for every omitted argument; null options make the library apply
	 * the default options set in initDefault.
	 */
	public void displayImageThumb(String uri, ImageView imageView){
		displayImageThumb(uri, imageView, null, null, null);
	}
	
	public void displayImageThumb(String uri, ImageView imageView, DisplayImageOptions options){
		displayImageThumb(uri, imageView, options, null, null);
	}
	
	public void displayImageThumb(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener){
		displayImageThumb(uri, imageView, options, listener, null);
	}
	
	public void displayImageThumb(String uri, ImageView imageView,
			ImageLoadingListener listener){
		displayImageThumb(uri, imageView, null, listener, null);
	}

}
