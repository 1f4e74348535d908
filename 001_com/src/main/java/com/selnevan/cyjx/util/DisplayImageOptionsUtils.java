package com.selnevan.cyjx.util;

import android.graphics.Bitmap;

import com.c.a.b.a.e;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.selnevan.cyjx.R;

public class DisplayImageOptionsUtils {
	private static DisplayImageOptionsUtils instance;

	private DisplayImageOptionsUtils() {

	}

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
	private d_2 iconOptions=null;

	/**
	 * 默认加载大图广告图
	 */
	private d_2 banderOptions=null;	

	/**
	 * 默认加载用户头像
	 */
	private d_2 avatarOptions=null;
	/**
	 * 默认加载本地用户头像
	 */
	private d_2 ownLocalAvaterOptions=null;
	
	private d_2 ownLocalSkinOptons=null;
	
	private d_2 ownLocalSkinOptonsWithCache=null;
	
	
	public d_2 getIconOptions() {
		if(null==iconOptions){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==iconOptions){
					iconOptions = new e_2()
					.a(R.drawable.app_icon)
					.b(R.drawable.app_icon)
					.c(R.drawable.app_icon).a(true)
					.b(true).a(Bitmap.Config.RGB_565)
					.d(e.d).a();	
				}
			}
		}
		return iconOptions;
	}

	public d_2 getBanderOptions() {
		if(null==banderOptions){
			synchronized (DisplayImageOptionsUtils.class) {
		
				if(null==banderOptions){
					banderOptions = new e_2()
					.a(R.drawable.banner)
					.b(R.drawable.banner)
					.c(R.drawable.banner)
					.a(true).b(true)
					.a(Bitmap.Config.RGB_565)
					.d(e.d).a();
				}
			}
		}
		return banderOptions;
	}
	public d_2 getSubjectBannerOptions() {
		if(null==banderOptions){
			synchronized (DisplayImageOptionsUtils.class) {
		
				if(null==banderOptions){
					banderOptions = new e_2()
					.a(R.drawable.app_recommend_banner_header_bg_02)
					.b(R.drawable.app_recommend_banner_header_bg_02)
					.c(R.drawable.app_recommend_banner_header_bg_02)
					.a(true).b(true)
					.a(Bitmap.Config.RGB_565)
					.d(e.d).a();
				}
			}
		}
		return banderOptions;
	}
	public d_2 getAvatarOptions() {
		if(null==avatarOptions){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==avatarOptions){
					avatarOptions = new e_2()
					.a(R.drawable.default_avatar)
					.b(R.drawable.default_avatar)
					.c(R.drawable.default_avatar)
					.a(true)
					.b(true).a(Bitmap.Config.RGB_565).d(e.d).a();
					
				}
			}
		}
		return avatarOptions;
	}

	public d_2 getOwnLocalAvaterOptions() {
		if(null==ownLocalAvaterOptions){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==ownLocalAvaterOptions){
					ownLocalAvaterOptions = new e_2()
					.a(R.drawable.default_avatar)
					.b(R.drawable.default_avatar)
					.c(R.drawable.default_avatar)
					.a(Bitmap.Config.RGB_565).d(e.d).a();
				}
			}
		}
		return ownLocalAvaterOptions;
	}
	
	public d_2 getSkinOptons(){
		if(null==ownLocalSkinOptons){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==ownLocalSkinOptons){
					ownLocalSkinOptons=new e_2().a(R.drawable.default_skin)
					.b(R.drawable.default_skin)
					.c(R.drawable.default_skin).a(Bitmap.Config.RGB_565).d(e.d).a();
				}
			}
		}
		return ownLocalSkinOptons;
	}
	
	public d_2 getSkinOptonsWithCache(){
		if(null==ownLocalSkinOptonsWithCache){
			synchronized (DisplayImageOptionsUtils.class) {
				if(null==ownLocalSkinOptonsWithCache){
					ownLocalSkinOptonsWithCache=new e_2().a(R.drawable.default_skin)
					.b(R.drawable.default_skin)
					.c(R.drawable.default_skin).a(true)
					.b(true).a(Bitmap.Config.RGB_565).d(e.d).a();
				}
			}
		}
		return ownLocalSkinOptonsWithCache;
	}
}
