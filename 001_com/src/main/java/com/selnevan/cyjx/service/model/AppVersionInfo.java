/*
 * Extends AppSummary with detail fields and can be built from an existing AppSummary. The copy
 * constructor transfers inherited fields one by one and maps updateDate to updateDate2 and
 * categoryId to catId. The overridden setUpdateDate and setCategoryId write to those same local
 * fields, so both paths keep the date and category in this class's own fields. clone delegates to
 * super.clone and casts the result.
 */
package com.selnevan.cyjx.service.model;

import java.sql.Date;
import java.util.Arrays;

/**
 * <p>Description: 应用简要信息</p>
 * @see {@link AppSummary}
 *
 */
public final class AppVersionInfo extends AppSummary implements Cloneable {
    private int reviewCount; // 评论数
    private int sharedCount; // 分享数
    private String sysRequire; // 系统要求
    private String authorName; // 作者
    private String[] adItems;
    private String safeStatus; // 安全状态
    private String updatedContent2; // 更新内容
    private String[] authorItems; // 作者介绍
    private String[] feeItems;
    private String[] screenShots; // 截图
    private String lang; // 语言
    private String shortDesc; // 小标题
    private String catName; // 分类
    public String content; // 详细描述
    private int avgRating; // 平均评分
    public long updateDate2; // 更新时间
    public int catId; // 分类ID
    private String compatible; // 兼容性
    private boolean hasCollected = false; // 是否已经收藏
    private Date updateDateValue;
    public String md5;
    public String channel; // 渠道
    public String source; // 来源
    public String label;
    private String extras;

    public AppVersionInfo() {
    }

    /**
     * Copies only the listed AppSummary fields. The detail fields declared in this class, apart
     * from updateDate2 and catId, keep their defaults of null, 0 or false, and the new object's
     * inherited updateDate and categoryId are not set here.
     */
    public AppVersionInfo(AppSummary appInfo) {
        downloads = appInfo.downloads;
        fileDownloadUrl = appInfo.fileDownloadUrl;
        title = appInfo.title;
        flag = appInfo.flag;
        appVersion = appInfo.appVersion;
        appId = appInfo.appId;
        updateDate2 = appInfo.updateDate;
        catId = appInfo.categoryId;
        identifier = appInfo.identifier;
        thumb = appInfo.thumb;
        size = appInfo.size;
        fileSize = appInfo.fileSize;
        remark = appInfo.remark;
        starLevel = appInfo.starLevel;
        versionCode = appInfo.versionCode;
        updatedContent = appInfo.updatedContent;
        minOsVersion = appInfo.minOsVersion;
        reserved = appInfo.reserved;
        isOffline = appInfo.isOffline;
        isAd = appInfo.isAd;
    }

    public final void setExtras(String extras) {
        this.extras = extras;
    }

    public final void setCollected(boolean collected) {
        this.hasCollected = collected;
    }

    /**
     * Writes updateDate2 instead of the inherited field, which matches the copy constructor.
     */
    @Override
    public final void setUpdateDate(long updateTime) {
        this.updateDate2 = updateTime;
    }

    /**
     * Writes catId, the same field the copy constructor fills from categoryId.
     */
    @Override
    public final void setCategoryId(int categoryId) {
        this.catId = categoryId;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Returns the result of super.clone cast to this type. If that throws
     * CloneNotSupportedException, the trace is printed and null is returned, so callers of clone
     * may get null.
     */
    private AppVersionInfo copy() {
        AppVersionInfo copy = null;
        try {
            copy = (AppVersionInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    /**
     * Prints most fields declared in this class, including updateDate2 under the label updateDate,
     * but no inherited AppSummary fields.
     */
    @Override
    public String toString() {
        return "AppInfo{" +
                "screenShots=" + Arrays.toString(screenShots) +
                ", lang='" + lang + '\'' +
                ", shortDesc='" + shortDesc + '\'' +
                ", catName='" + catName + '\'' +
                ", contnet='" + content + '\'' +
                ", avgRating=" + avgRating +
                ", updateDate=" + updateDate2 +
                ", catId=" + catId +
                ", compatible='" + compatible + '\'' +
                ", hascollected=" + hasCollected +
                ", reviewcnt=" + reviewCount +
                ", sharedcnt=" + sharedCount +
                ", sysrequire='" + sysRequire + '\'' +
                ", authorname='" + authorName + '\'' +
                ", aditem=" + Arrays.toString(adItems) +
                ", safestatus='" + safeStatus + '\'' +
                ", updatedcontent='" + updatedContent2 + '\'' +
                ", authoritem=" + Arrays.toString(authorItems) +
                ", feeitem=" + Arrays.toString(feeItems) +
                ", _updateDate=" + updateDateValue +
                '}';
    }

}
