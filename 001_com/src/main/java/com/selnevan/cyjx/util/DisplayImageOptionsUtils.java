/*
 * Builds and caches Universal Image Loader DisplayImageOptions presets on one lazily created
 * singleton. Each preset is made on its first request under double-checked locking on the class
 * object, then returned as the same object. Every preset uses RGB_565 and IN_SAMPLE_INT and shows
 * one drawable while loading, for an empty URI and on failure. Presets differ only in that
 * drawable and in whether memory and disk caching are on.
 */
package com.selnevan.cyjx.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.selnevan.cyjx.R;

public class DisplayImageOptionsUtils {
	private static DisplayImageOptionsUtils instance;

	private DisplayImageOptionsUtils() {

	}

	/**
	 * The first call creates the instance inside the lock; later calls return it without locking.
	 */
	public static DisplayImageOptionsUtils getInstance() {
		if (null == instance) {
			synchronized (DisplayImageOptionsUtils.class) {
				if (null == instance) {
					instance = new DisplayImageOptionsUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 默认加载应用图标
	 */
	private DisplayImageOptions iconOptions=null;

	/**
	 * 默认加载大图广告图
	 */
	private DisplayImageOptions banderOptions=null;	

	private DisplayImageOptions subjectBannerOptions=null;

	/**
	 * 默认加载用户头像
	 */
	private DisplayImageOptions avatarOptions=null;
	/**
	 * 默认加载本地用户头像
	 */
	private DisplayImageOptions ownLocalAvaterOptions=null;
	
	private DisplayImageOptions ownLocalSkinOptons=null;
	
	private DisplayImageOptions ownLocalSkinOptonsWithCache=null;
	
	
	/**
	 * Uses app_icon as the placeholder in all three cases, with memory and disk caching on.
	 */
	public DisplayImageOptions getIconOptions() {
		if(null==iconOptions){
			// Every preset locks the same class monitor as getInstance, so first-time builds run
			// one at a time. The inner null check stops a thread that waited on the lock from
			// building a second copy.
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==iconOptions){
					// RGB_565 uses two bytes per pixel and has no alpha, half of ARGB_8888.
					// IN_SAMPLE_INT shrinks images by whole-number sample factors.
					iconOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.app_icon)
					.showImageForEmptyUri(R.drawable.app_icon)
					.showImageOnFail(R.drawable.app_icon).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();	
				}
			}
		}
		return iconOptions;
	}

	/**
	 * Same recipe with the banner drawable and both caches on.
	 */
	public DisplayImageOptions getBanderOptions() {
		if(null==banderOptions){
			synchronized (DisplayImageOptionsUtils.class) {
		
				if(null==banderOptions){
					banderOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.banner)
					.showImageForEmptyUri(R.drawable.banner)
					.showImageOnFail(R.drawable.banner)
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
				}
			}
		}
		return banderOptions;
	}
	/**
	 * Same recipe with app_recommend_banner_header_bg_02 and both caches on.
	 */
	public DisplayImageOptions getSubjectBannerOptions() {
		if(null==subjectBannerOptions){
			synchronized (DisplayImageOptionsUtils.class) {
		
				if(null==subjectBannerOptions){
					subjectBannerOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.app_recommend_banner_header_bg_02)
					.showImageForEmptyUri(R.drawable.app_recommend_banner_header_bg_02)
					.showImageOnFail(R.drawable.app_recommend_banner_header_bg_02)
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
				}
			}
		}
		return subjectBannerOptions;
	}
	/**
	 * Same recipe with default_avatar and both caches on.
	 */
	public DisplayImageOptions getAvatarOptions() {
		if(null==avatarOptions){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==avatarOptions){
					avatarOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_avatar)
					.showImageForEmptyUri(R.drawable.default_avatar)
					.showImageOnFail(R.drawable.default_avatar)
					.cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
					
				}
			}
		}
		return avatarOptions;
	}

	/**
	 * Same default_avatar placeholder as getAvatarOptions but without the caching calls, so
	 * caching follows the builder's defaults.
	 */
	public DisplayImageOptions getOwnLocalAvaterOptions() {
		if(null==ownLocalAvaterOptions){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==ownLocalAvaterOptions){
					ownLocalAvaterOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_avatar)
					.showImageForEmptyUri(R.drawable.default_avatar)
					.showImageOnFail(R.drawable.default_avatar)
					.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
				}
			}
		}
		return ownLocalAvaterOptions;
	}
	
	/**
	 * Uses default_skin without the caching calls; getSkinOptonsWithCache is the same preset with
	 * memory and disk caching switched on.
	 */
	public DisplayImageOptions getSkinOptons(){
		if(null==ownLocalSkinOptons){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==ownLocalSkinOptons){
					ownLocalSkinOptons=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_skin)
					.showImageForEmptyUri(R.drawable.default_skin)
					.showImageOnFail(R.drawable.default_skin).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
				}
			}
		}
		return ownLocalSkinOptons;
	}
	
	public DisplayImageOptions getSkinOptonsWithCache(){
		if(null==ownLocalSkinOptonsWithCache){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==ownLocalSkinOptonsWithCache){
					ownLocalSkinOptonsWithCache=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_skin)
					.showImageForEmptyUri(R.drawable.default_skin)
					.showImageOnFail(R.drawable.default_skin).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
				}
			}
		}
		return ownLocalSkinOptonsWithCache;
	}
}
