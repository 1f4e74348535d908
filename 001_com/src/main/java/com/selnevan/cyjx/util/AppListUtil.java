/*
 * Groups flat lists of apps, share items and subject items into package objects. Each method walks
 * its input once, either starting a new package or adding to the current one. Group sizes are 8
 * for shares and the caller's rows for the hottest, ad and subject lists, with special rules in
 * both convertToPackage methods. filterSummaries drops already-installed apps that lack a newer
 * version.
 */
package com.selnevan.cyjx.util;

import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppPackage;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.ShareItem;
import com.selnevan.cyjx.service.model.SharePackage;
import com.selnevan.cyjx.service.model.SubjectItem;
import com.selnevan.cyjx.service.model.SubjectPackage;

import java.util.ArrayList;
import java.util.List;

public class AppListUtil {

	/**
	 * The first item starts a package, and later items join it while i is below 5 and size minus
	 * position exceeds 5; otherwise each item gets its own package. With 8 items, a1 and a2 join
	 * (7 and 6 remain), but a3 fails 5 > 5, giving [a0,a1,a2] followed by a3 to a7 singly. Empty
	 * input gives an empty list.
	 */
	public static List<AppPackage> convertToPackage(List<AppSummary> appsInfo) {
        List<AppPackage> appPackages = new ArrayList<AppPackage>();

        int i = 0, position = 0;
        int size = appsInfo.size();
        AppPackage appPackage = null;

        for (AppSummary appInfo : appsInfo) {
            if (i < 5 && appPackage != null && size - position > 5) {
            	appPackage.add(appInfo);
            } else {
            	appPackage = new AppPackage(appInfo);
                appPackages.add(appPackage);
            }

            i++;
            position++;
            // Wrapping i to 1 lets the current package, started at the twentieth step, gain up to
            // four followers again.
            if (i >= 20) {
                i = 1;
            }
        }

        return appPackages;
    }
	
	/**
	 * Considers at most the first 20 items. With more than 14, all but the last four become single
	 * packages, and the last four share one package made with the no-arg constructor. Otherwise
	 * every item is single. Example: 30 items cap to 20, giving 16 singles plus one package of
	 * items 16 to 19.
	 */
	public static List<AppPackage> convertToPackage3(List<AppSummary> appsInfo) {
        List<AppPackage> appPackages = new ArrayList<AppPackage>();

        int i = 0;
        AppPackage appPackage = null;
        
        int len = appsInfo.size();
        if(appsInfo.size() > 20){
        	len = 20;
        }
        
        if(len >14){
        	List<AppSummary> listPackage = appsInfo.subList(len - 4, len);
	        for(;i < len - 4; i++){
	        	appPackages.add(new AppPackage(appsInfo.get(i)));
	        }
	        
        	appPackage = new AppPackage();
        	i = 0;
        	for(AppSummary appInfo : listPackage){
            	appPackage.add(appInfo);
            	i++;
            	if(i >= 4) break;
            }
        	appPackages.add(appPackage);
        }else{
        	for(;i < len; i++){
	        	appPackages.add(new AppPackage(appsInfo.get(i)));
	        }
        }
        return appPackages;
    }

    /**
     * A new package starts at each index divisible by 8, so 20 items give packages of 8, 8 and 4.
     */
    public static List<SharePackage> setShareToPackage(List<ShareItem> cates) {

        List<SharePackage> cons = new ArrayList<SharePackage>();
        SharePackage con = null;

        int i = 0;
        int len = cates.size();

        for (i = 0; i < len; i++) {
            if (con == null || i % 8 == 0) {
                con = new SharePackage(cates.get(i));
                cons.add(con);
            } else {
                con.addItem(cates.get(i));
            }
        }

        return cons;
    }

    /**
     * Same grouping with rows per package: rows 3 over 7 apps gives 3, 3 and 1. With rows 0 and
     * any items, i % rows throws ArithmeticException.
     */
    public static List<AppPackage> setHottestAppToPackage(List<AppSummary> apps, int rows) {

        List<AppPackage> cons = new ArrayList<AppPackage>();
        AppPackage con = null;

        int i = 0;
        int len = apps.size();

        for (i = 0; i < len; i++) {
            if (con == null || i % rows == 0) {
                con = new AppPackage(apps.get(i));
                cons.add(con);
            } else {
                con.add(apps.get(i));
            }
        }

        return cons;
    }

    /**
     * Groups exactly as setHottestAppToPackage does.
     */
    public static List<AppPackage> setAdToPackage(List<AppSummary> apps, int rows) {

        List<AppPackage> cons = new ArrayList<AppPackage>();
        AppPackage con = null;

        int i = 0;
        int len = apps.size();

        for (i = 0; i < len; i++) {
            if (con == null || i % rows == 0) {
                con = new AppPackage(apps.get(i));
                cons.add(con);
            } else {
                con.add(apps.get(i));
            }
        }

        return cons;
    }

    /**
     * Same rows grouping, building SubjectPackage objects with addItem.
     */
    public static List<SubjectPackage> setSubjectToPackage(List<SubjectItem> cates, int rows) {
        List<SubjectPackage> cons = new ArrayList<SubjectPackage>();
        SubjectPackage con = null;

        int i = 0;
        int len = cates.size();

        for (i = 0; i < len; i++) {
            if (con == null || i % rows == 0) {
                con = new SubjectPackage(cates.get(i));
                cons.add(con);
            } else {
                con.addItem(cates.get(i));
            }
        }

        return cons;
    }

    /**
     * Returns rows entries with identical fixed sample values; rows of 0 or less gives an empty
     * list.
     */
    public static List<AppSummary> getAppDemoData(String name, int rows) {

        List<AppSummary> appsInfo = new ArrayList<AppSummary>();
        AppSummary appInfo;

        for (int i = 0; i < rows; i++) {
            appInfo = new AppSummary();
            appInfo.starLevel = 3;
            appInfo.appVersion = "1.0.1";
            appInfo.downloads = "78910";
             appInfo.appId = 2014;
            appInfo.identifier = "com.katoemba.mpod";
            appInfo.size = "12.6M";
            appsInfo.add(appInfo);
        }

        return appsInfo;
    }


    /**
     * Returns a new list in input order. An app passes when its identifier is absent from
     * AppCache.userPackages or AppsUtil.isNewVersion returns true for it.
     */
    public static List<AppSummary> filterSummaries(final List<AppSummary> infoSummaries)  {
    	final List<AppSummary> summaries = new ArrayList<AppSummary>();
    	for (final AppSummary appInfo : infoSummaries){
    		if(!AppCache.userPackages.containsKey(appInfo.identifier) || AppsUtil.isNewVersion(appInfo.identifier, appInfo.versionCode)){
    			//过滤掉已经下载并且没有更新的应用
    			summaries.add(appInfo);
    		}
        }
    	return summaries;
    }
}
