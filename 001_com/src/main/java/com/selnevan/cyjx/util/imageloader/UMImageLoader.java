package com.selnevan.cyjx.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.c.a.a.a.b.b_2;
import com.c.a.a.b.a.c_2;
import com.c.a.b.a.e;
import com.c.a.b.a.f;
import com.c.a.b.d_2;
import com.c.a.b.e.a_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.c.a.b.h;
import com.c.a.b.j;
import com.selnevan.cyjx.R;

/**
 * Singleton front end that swallows exceptions and Errors from loads, so callers get no bitmap
 * instead of a crash.
 */
public class UMImageLoader extends f_2 {

	private volatile static UMImageLoader instance;

	protected UMImageLoader() {
	}

	/**
	 * Double-checked locking; the volatile field makes the published instance visible to other
	 * threads.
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
	 * Only the first call configures the loader; later calls, even with another context, do
	 * nothing.
	 */
	public static void initDefault(Context context) {
		if (!getInstance().isInited()) {
			d_2 defaultOption = new e_2().a(R.drawable.bg_ad_loading1)
					.b(R.drawable.pic_default_icon)
					.c(R.drawable.pic_default_icon)
					.a(true).b(true).a(Bitmap.Config.RGB_565)
					.d(e.d).a();
			// Installs the custom decoder and downloader, so WebP fallback and retries apply to
			// every load.
			h config = new j(context).a(defaultOption).a(4)
							.b(3).d(5 * 1024 * 1024).e(20 * 1024 * 1024).a().a(new b_2())
							.c(com.c.a.b.a.h.b).a(new UMImageDecoder(false)).a(new UMImageDownloader(context))

							.a(new c_2()).b();

			getInstance().init(config);
		}
	}
	
	private final int screenImageWidth = 180;
	private final int screenImageHeight = 300;
	
	private static d_2 bannerOptions;

	/**
	 * The option getters are created lazily without locking, so concurrent first calls may build
	 * duplicate but equal options.
	 */
	public static d_2 getBannerOptions() {

		if (bannerOptions == null) {
			bannerOptions = new e_2().a(R.drawable.pic_default_icon)
					.b(R.drawable.pic_default_icon)
					.c(R.drawable.pic_default_icon)
					.a(true).b(true).a(Bitmap.Config.RGB_565)
					.d(e.d).a();
		}

		return bannerOptions;
	}

	private static d_2 avatarOptions;
	public static d_2 getAvatarOptions() {
		if(avatarOptions == null){
			avatarOptions = new e_2().a(R.drawable.img_imgdemo)
					.b(R.drawable.img_imgdemo).a(true).b(true)
					.c(R.drawable.img_imgdemo)
					.a(new com.c.a.b.c.c_2(360))
					.a();
		}
		return avatarOptions;
	}

	private static d_2 photosOptions;

	public static d_2 getPhotosBGOptions() {

		if (photosOptions == null) {
			photosOptions = new e_2().a((Drawable) null)
					.b(R.drawable.pic_default_icon)
					.c(R.drawable.pic_default_icon)
					.a(true).b(true).a(Bitmap.Config.RGB_565)
					.a(new com.c.a.b.c.b_2(2000))
					.d(e.d).a();
		}

		return photosOptions;
	}

	private static d_2 PersonalBgSettingOptions;

	public static d_2 getPersonalBgSettingOptions() {

		if (PersonalBgSettingOptions == null) {
			PersonalBgSettingOptions = new e_2().a(R.drawable.pic_default_icon)
					.b(R.drawable.pic_default_icon)
					.c(R.drawable.pic_default_icon)
					.a(true).b(true).a(Bitmap.Config.RGB_565)
					.d(e.d).a();
		}

		return PersonalBgSettingOptions;
	}

	private static d_2 grayHeaderImgOption;

	/**
	 * 空间头头像默认背景
	 */
	public static d_2 getGrayHeaderImgOptions() {

		if (grayHeaderImgOption == null) {
			grayHeaderImgOption = new e_2()
					.a((Drawable) null)
					.b(R.drawable.space_head_img)
					.c(R.drawable.space_head_img)
					.a(true).b(true).a(Bitmap.Config.RGB_565)
					.a(new com.c.a.b.c.b_2(2000)).d(e.d).a();
		}

		return grayHeaderImgOption;
	}

	private static d_2 appDetailOptions;

	public static d_2 getAppDetailOptions() {

		if (appDetailOptions == null) {
			appDetailOptions = new e_2()
					.a(true).b(true)
					.a(Bitmap.Config.RGB_565)
					.a(new com.c.a.b.c.b_2(600)).d(e.d).a();
		}

		return appDetailOptions;
	}

	/**
	 * URLs that already contain "_180" load at their natural size; all others are requested at
	 * 180x300.
	 */
	public void loadImageScreenShot(String imageUri, com.c.a.b.f.a_2 listener, com.c.a.b.f.b_2 progressListener) {		
		if(imageUri.contains("_180")){
			loadImage(imageUri, null, null, listener, progressListener);
		} else {
			loadImage(imageUri, new f(screenImageWidth, screenImageHeight), null, listener, progressListener);
		}
	}
	
	public void displayImage(String imageUri, a_2 imageAware,
			d_2 options, com.c.a.b.f.a_2 listener, com.c.a.b.f.b_2 progressListener) {
		try {
			super.displayImage(imageUri, imageAware, options, listener, progressListener);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public void loadImage(String uri, f 
			targetImageSize, d_2 options, com.c.a.b.f.a_2 listener, com.c.a.b.f.b_2 progressListene) {
		try {
			super.loadImage(uri, targetImageSize, options, listener, progressListene);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null both on failure and when the load yields nothing.
	 */
	public Bitmap loadImageSync(String uri, f
			targetImageSize, d_2 options) {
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
	 * URLs containing "_160x160" are shown directly; all others go through a 160x160
	 * ThumbImageView wrapper. A null view is logged and ignored, but a null uri throws here.
	 */
	public void displayImageThumb(String uri, ImageView imageView, d_2 options,
			com.c.a.b.f.a_2 listener, com.c.a.b.f.b_2 progressListene){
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
	
	
	public void displayImageThumb(String uri, ImageView imageView){
		displayImageThumb(uri, imageView, null, null, null);
	}
	
	public void displayImageThumb(String uri, ImageView imageView, d_2 options){
		displayImageThumb(uri, imageView, options, null, null);
	}
	
	public void displayImageThumb(String uri, ImageView imageView, d_2 options,
			com.c.a.b.f.a_2 listener){
		displayImageThumb(uri, imageView, options, listener, null);
	}
	
	public void displayImageThumb(String uri, ImageView imageView,
			com.c.a.b.f.a_2 listener){
		displayImageThumb(uri, imageView, null, listener, null);
	}

}
