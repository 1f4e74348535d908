/*
 * Holds one app download's metadata and progress, and converts it to and from an AppSummary and a
 * JSON string. An element is built in one of three ways: from an AppSummary, from a bare URL for a
 * file from a third-party source, or from JSON written earlier by toJsonString. State is an enum,
 * and only its numeric index is persisted; getByIndex turns the number back into a constant. The
 * status checks read nothing but state. Equality and hashing depend only on packageName, so it
 * must be set before an element goes into a hash-based collection.
 */
package com.selnevan.cyjx.service.download;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppSummary;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 下载对象
 */
public class DownloadElement implements Serializable {
    /**
     * Fixed so that instances written by Java serialization still read back after the class
     * changes; changing it makes earlier serialized elements unreadable.
     */
    private static final long serialVersionUID = -7076715957579902565L;
    /**
     * 应用id
     */
    public int appId;
    /**
     * app名称
     */
    public String title;
    /**
     * icon的url
     */
    public String iconUrl;
    /**
     * icon图片流
     */
    public byte[] iconBytes;
    /**
     * app大小字符串
     */
    public String sizeStr;
    /**
     * app大小
     */
    public long apkSize;
    /**
     * 下载地址
     */
    public String downloadUrl;
    /**
     * 状态
     */
    public State state;
    /**
     * app版本号
     */
    public String version;
    /**
     * Copied from AppSummary.downloads and stored under the JSON key "downs".
     */
    public String downs;
    /**
     * 包名
     */
    public String packageName;
    /**
     * 备注，如果是来自于第三方，则为第三方来源备注
     */
    public String remark;
    /**
     * 第三方来源
     */
    public static final String ThirdPartyRemark = "当前应用来自于第三方";

    /**
     * Neither toJsonString nor toSummary writes this, so it is false again after a JSON round
     * trip.
     */
    public boolean selectedInListView = false;
    /**
     * 已下载大小
     */
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * 星级
     */
    public int starLevel;

    /**
     * Copied to and from AppSummary.flag; the URL-only constructor sets -1.
     */
    protected int flag;

    public int versionCode;

    protected int notificationDefaults;
    protected long downloadActiveTime = 0;
    protected long downloadedSize = 0;
    /**
     * Not written by toJsonString, so a reloaded element starts at 0.
     */
    protected long speedBySecond = 0;//速度
    protected int minosversion;

    public String savePath;

    protected int shareid;

    public int catId;

    /**
     * Not persisted; resetState is the only shown method that changes it.
     */
    protected boolean wifiStop = false;

    protected long activeTime = 0;

    public DownloadElement(){
        this.state = State.WAITING;
    }

    /**
     * Maps summary fields onto differently named ones: thumb becomes iconUrl, identifier becomes
     * packageName, and reserved becomes shareid; toSummary reverses the same mapping.
     */
    public DownloadElement(AppSummary appSummary){
        this.appId = appSummary.appId;
        this.iconUrl = appSummary.thumb;
        this.downloadUrl = appSummary.fileDownloadUrl;
        this.packageName = appSummary.identifier;
        this.sizeStr = appSummary.size;
        this.title = appSummary.title;
        this.version = appSummary.appVersion;
        this.remark = appSummary.remark;
        this.starLevel = appSummary.starLevel;
        this.downs = appSummary.downloads;
        this.flag = appSummary.flag;
        this.versionCode = appSummary.versionCode;
        this.minosversion = appSummary.minOsVersion;
        this.shareid = appSummary.reserved;
        this.catId = appSummary.categoryId;
    }

    /**
     * The package name is made unique with "browser_" plus the current millisecond time, and it
     * doubles as the title. Because equality uses the package name, two elements built from the
     * same URL at different moments are not equal. Setting remark to ThirdPartyRemark makes
     * getNotifiId hash the URL instead of using appId 0.
     */
    public DownloadElement(String downloadUrl){
        this.appId = 0;
        // Wraps a drawable resource id in the image loader's drawable scheme, so a default icon
        // loads through the same path as a remote URL.
        this.iconUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.cyjx_default_apk_icon));
        this.downloadUrl = downloadUrl;
        this.packageName = "browser_" + System.currentTimeMillis();
        this.sizeStr = "";
        this.title = packageName;
        this.version = "";
        this.remark = ThirdPartyRemark;
        this.starLevel = 0;
        this.downs = "";
        this.flag = -1;
        this.versionCode = 0;
        this.minosversion = 0;
        this.shareid = 0;
        this.catId = 0;
    }

    /**
     * The opt getters return 0 or "" for missing keys, so a partial object still builds. For
     * example, a missing "state" gives optInt 0, which getByIndex maps to WAITING. The keys read
     * here must match those written by toJsonString.
     */
    public DownloadElement(JSONObject jsonObject) {
        this.state = State.getByIndex(jsonObject.optInt("state"));
        this.appId = jsonObject.optInt("appId");
        this.catId = jsonObject.optInt("catId");
        this.savePath = jsonObject.optString("savePath");
        this.iconUrl = jsonObject.optString("iconUrl");
        this.version = jsonObject.optString("version");
        this.packageName = jsonObject.optString("packageName");
        this.downloadUrl = jsonObject.optString("downloadUrl");
        this.title = jsonObject.optString("title");
        this.apkSize = jsonObject.optLong("apkSize");
        this.remark = jsonObject.optString("remark");
        this.sizeStr = jsonObject.optString("sizeStr");
        this.starLevel = jsonObject.optInt("starLevel");
        this.downs = jsonObject.optString("downs");
        this.flag = jsonObject.optInt("flag");
        this.versionCode = jsonObject.optInt("versionCode");
        this.notificationDefaults = jsonObject.optInt("notificationDefaults");
        this.downloadActiveTime = jsonObject.optLong("downloadActiveTime");
        this.downloadedSize = jsonObject.optLong("downloadedSize");
        this.minosversion = jsonObject.optInt("minosversion");
        this.shareid = jsonObject.optInt("shareid");
        this.activeTime = jsonObject.optLong("activeTime");
    }

    /**
     * Carries only the catalogue fields; state, savePath, apkSize and download progress are left
     * out.
     */
    public AppSummary toSummary(){
        AppSummary appSummary = new AppSummary();
        appSummary.appId = this.appId;
        appSummary.thumb = this.iconUrl;
        appSummary.fileDownloadUrl = this.downloadUrl;
        appSummary.identifier = this.packageName;
        appSummary.size = this.sizeStr;
        appSummary.title = this.title;
        appSummary.appVersion = this.version;
        appSummary.remark = this.remark;
        appSummary.starLevel = this.starLevel;
        appSummary.downloads = this.downs;
        appSummary.flag = this.flag;
        appSummary.versionCode = this.versionCode;
        appSummary.minOsVersion = this.minosversion;
        appSummary.reserved = this.shareid;
        // Category id goes through a setter rather than a field assignment, unlike the other
        // fields.
        appSummary.setCategoryId(this.catId);
        return appSummary;
    }

    /**
     * Builds a JSONObject with the same keys the JSON constructor reads. With org.json, putting a
     * null value removes the key, so a null String field is left out and later read back as "".
     */
    public String toJsonString() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", this.state.getIndex());
            jsonObject.put("appId", this.appId);
            jsonObject.put("catId", this.catId);
            jsonObject.put("savePath", this.savePath);
            jsonObject.put("iconUrl", this.iconUrl);
            jsonObject.put("version", this.version);
            jsonObject.put("packageName", this.packageName);
            jsonObject.put("downloadUrl", this.downloadUrl);
            jsonObject.put("title", this.title);
            jsonObject.put("apkSize", this.apkSize);
            jsonObject.put("remark", this.remark);

            jsonObject.put("notificationDefaults", this.notificationDefaults);
            jsonObject.put("downloadActiveTime", this.downloadActiveTime);
            jsonObject.put("sizeStr", this.sizeStr);
            jsonObject.put("starLevel", this.starLevel);
            jsonObject.put("downs", this.downs);
            jsonObject.put("flag", this.flag);
            jsonObject.put("versionCode", this.versionCode);
            jsonObject.put("downloadedSize", this.downloadedSize);
            jsonObject.put("minosversion", this.minosversion);
            jsonObject.put("shareid", this.shareid);
            jsonObject.put("activeTime", this.activeTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String toString(){
        // Prefixes the notification id so log output shows which notification the element maps to.
        return "notifyID:" + getNotifiId() + "," + toJsonString();
    }

    public boolean isUserCancel() {
        return state == State.USER_CANCEL;
    }

    public boolean isUserStop() {
        return state == State.CLICK_TO_PAUSH;
    }

    public boolean isNetworkStop() {
        return state == State.NETWORK_TO_PAUSH;
    }

    /**
     * The complement of canDownload, true for USER_CANCEL, SUCCESS, INSTALLING and INSTALLED.
     * ERROR, WAITING and both pause states count as unfinished.
     */
    public boolean isFinish() {
        return !canDownload();
    }

    public boolean isInstalled() {
        return state == State.INSTALLED;
    }

    /**
     * Same check as isSuccess; both mean the file finished downloading, not that it was installed.
     */
    public boolean isDownloaded() {
        return state == State.SUCCESS;
    }

    public boolean isError(){
        return state == State.ERROR;
    }

    public boolean isSuccess(){
        return state == State.SUCCESS;
    }

    public boolean isDownloading(){
        return state == State.DOWNLOADING;
    }

    public boolean isWaiting(){
        return state == State.WAITING;
    }


    /**
     * Also clears wifiStop, so a reset element is not still marked as stopped when it is queued
     * again.
     */
    public void resetState(){
        wifiStop = false;
        state = State.WAITING;
    }

    /**
     * Uses the URL's hash only when remark exactly equals ThirdPartyRemark; any other remark,
     * including null, makes the result appId.
     */
    public int getNotifiId(){
        //第三方文件id根据url来hashcode
        if (ThirdPartyRemark.equals(this.remark)){
            return this.downloadUrl.hashCode();
        }else{
            return this.appId;
        }
    }

    /**
     * Blocks the states where the download was cancelled, already completed, or has moved on to
     * installing. For example, ERROR or CLICK_TO_PAUSH returns true, so those can be started
     * again.
     */
    public boolean canDownload(){
        return state != State.USER_CANCEL &&
                state != State.SUCCESS &&
                state != State.INSTALLING &&
                state != State.INSTALLED;
    }

    /**
     * Narrower than canDownload: true only for an element that is actively DOWNLOADING.
     */
    public boolean canContinutDownload(){
        return state == State.DOWNLOADING;
    }

    /**
     * Two elements are equal when their package names match, whatever their URL or state. This
     * throws if this element's packageName is null. hashCode follows the package name too, so
     * equal elements land in the same hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null){
            if(this == obj){
                return true;
            }
            if(obj instanceof DownloadElement){
                DownloadElement o = (DownloadElement)obj;
                return this.packageName.equals(o.packageName);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNotificationDefaults() {
        return notificationDefaults;
    }

    public void setNotificationDefaults(int notificationDefaults) {
        this.notificationDefaults = notificationDefaults;
    }

    public long getDownloadActiveTime() {
        return downloadActiveTime;
    }

    public void setDownloadActiveTime(long downloadActiveTime) {
        this.downloadActiveTime = downloadActiveTime;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public String getDowns() {
        return downs;
    }

    public void setDowns(String downs) {
        this.downs = downs;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getShareid() {
        return shareid;
    }

    public void setShareid(int shareid) {
        this.shareid = shareid;
    }

    public int getMinosversion() {
        return minosversion;
    }

    public void setMinosversion(int minosversion) {
        this.minosversion = minosversion;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getSpeedBySecond() {
        return speedBySecond;
    }

    public void setSpeedBySecond(long speedBySecond) {
        this.speedBySecond = speedBySecond;
    }

    /**
     * 下载状态
     */
    public enum State {
        /**
         * The numbers are what get persisted; renumbering a constant changes how stored elements
         * read back.
         */
        WAITING("waiting", 1),
        DOWNLOADING("downloading", 2),
    	NETWORK_TO_PAUSH("network_to_paush", 3),
    	CLICK_TO_PAUSH("click_to_paush", 4),
        USER_CANCEL("user_cancel", 5),
    	SUCCESS("success", 6),
        ERROR("error", 7),
    	INSTALLED("installed", 8),
        INSTALLING("installing", 9),

        ;

        private String name ;
        private int index ;

        private State( String name , int index ){
            this.name = name ;
            this.index = index ;
        }
        public final int getIndex() {
            return index;
        }
        /**
         * Changes the shared enum constant for every element. getByIndex matches on fixed numbers
         * instead of this field, so a value set here is written by toJsonString but read back
         * through those fixed numbers.
         */
        public final void setIndex(int index) {
            this.index = index;
        }
        public final String getName() {
            return name;
        }
        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Any index outside 2–9, including 0, 1 and negative values, falls through to WAITING. For
         * example, 7 returns ERROR and 42 returns WAITING.
         */
        public static State getByIndex(int index){
            State downloadElementState = WAITING;
            switch (index){
                case 2:
                    downloadElementState = DOWNLOADING;
                    break;
                case 3:
                    downloadElementState = NETWORK_TO_PAUSH;
                    break;
                case 4:
                    downloadElementState = CLICK_TO_PAUSH;
                    break;
                case 5:
                    downloadElementState = USER_CANCEL;
                    break;
                case 6:
                    downloadElementState = SUCCESS;
                    break;
                case 7:
                    downloadElementState = ERROR;
                    break;
                case 8:
                    downloadElementState = INSTALLED;
                    break;
                case 9:
                    downloadElementState = INSTALLING;
                    break;
            }
            return downloadElementState;
        }

    }
}
