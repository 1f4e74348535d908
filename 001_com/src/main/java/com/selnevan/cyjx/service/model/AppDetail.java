/*
 * Parses an app detail response into one object. Most fields come from the nested "app" object.
 * Comments, ratings, rating users and the display shape, texture and colors come from keys at the
 * top level of the response. All reads use opt* getters, so missing scalar keys leave defaults
 * instead of failing, and missing arrays or objects leave the collections empty. toString lists
 * most fields under their JSON key names.
 */
package com.selnevan.cyjx.service.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>应用详情</p>
 *
 */
public final class AppDetail implements Serializable {

    public int reviewCount;
    public String remark;
    public String safeStatus;
    public int appId;
    public String appVersion;
    public boolean hasCollected;
    public int versionCode;
    public String lang;
    public String catName;
    public String adItem;
    public String updatedContent;
    public String title;
    public int downloadCount;
    public String authorItem;
    public int catId;
    /**
     * The collections start empty and only the constructor appends to them; relates is not filled
     * here.
     */
    public List<RatingUser> ratingUsers = new ArrayList<RatingUser>();
    public List<AppSummary> relates = new ArrayList<AppSummary>();
    public List<String> tags = new ArrayList<String>();
    public List<String> screenshots = new ArrayList<String>();
    public int sharedCount;
    public int minOsVersion;
    public boolean isOffline;
    public String authorName;
    public List<CommentId> commentIds = new ArrayList<CommentId>();
    public int starLevel;
    public String size;
    public String content;
    public String sysRequire;
    public String fileDownloadUrl;
    public int fileSize;
    public int flag;
    public String feeItem;
    public String downs;
    public long updateDate;
    public String thumb;
    public String identifier;
    public Map<String, AppComment> comments = new HashMap<String, AppComment>();
    public double goodRate;
    public double badRate;
    public int goodNum;
    public int badNum;
    public boolean hasRate;
    public String shape;
    public String texture;
    /**
     * Two slots, filled in order from the top-level "color" array; a slot with no matching entry
     * stays null.
     */
    public String[] colors = new String[2];
    public String md5;
    public String channel;
    public String source;
    public String label;
    public String extras;
    public String permissions; // 权限, JSON数组文本

    /**
     * Requires jo to hold an "app" object, which is read without a null check. Each lower-case key
     * maps to a camel-case field, for example "downloadcnt" to downloadCount and "minosversion" to
     * minOsVersion.
     */
    public AppDetail(JSONObject jo) {
        JSONObject appObj = jo.optJSONObject("app");
        reviewCount = appObj.optInt("reviewcnt");
        remark = appObj.optString("remark");
        safeStatus = appObj.optString("safestatus");
        appId = appObj.optInt("appid");
        appVersion = appObj.optString("appversion");
        hasCollected = appObj.optBoolean("hascollected");
        versionCode = appObj.optInt("versioncode");
        lang = appObj.optString("lang");
        catName = appObj.optString("catname");
        adItem = appObj.optString("aditem");
        updatedContent = appObj.optString("updatedcontent");
        title = appObj.optString("title");
        downloadCount = appObj.optInt("downloadcnt");
        authorItem = appObj.optString("authoritem");
        catId = appObj.optInt("catid");
        authorName = appObj.optString("authorname");
        // Tags and screenshots keep the array order; optString turns entries that are not strings
        // into their text form.
        JSONArray tags = appObj.optJSONArray("tags");
        if (tags != null) {
            for (int index = 0; index < tags.length(); index++) {
                String tag = tags.optString(index);
                this.tags.add(tag);
            }
        }

        JSONArray screenshotArray = appObj.optJSONArray("screenshot");
        if (screenshotArray != null) {
            for (int index = 0; index < screenshotArray.length(); index++) {
                String screenshot = screenshotArray.optString(index);
                screenshots.add(screenshot);
            }
        }
        sharedCount = appObj.optInt("sharedcnt");
        minOsVersion = appObj.optInt("minosversion");
        isOffline = appObj.optBoolean("isoffline");
        authorItem = appObj.optString("authoritem");
        // Each element of "commentIds" becomes a CommentId. When the array is absent, only an info
        // log under tag "LC" is written and the list stays empty.
        JSONArray commentIdArray = appObj.optJSONArray("commentIds");
        if (commentIdArray != null) {
            for (int index = 0; index < commentIdArray.length(); index++) {
                CommentId commentId = new CommentId(commentIdArray.optJSONObject(index));
                commentIds.add(commentId);
            }
        } else {
            Log.i("LC", "commentIdsArray == null");
        }

        starLevel = appObj.optInt("starlevel");
        size = appObj.optString("size");
        content = appObj.optString("content");
        sysRequire = appObj.optString("sysrequire");
        fileDownloadUrl = appObj.optString("filedownloadurl");
        // fileSize is an int read from "filesize", while size keeps the server's text form from
        // "size".
        fileSize = appObj.optInt("filesize");
        flag = appObj.optInt("flag");
        feeItem = appObj.optString("feeitem");
        downs = appObj.optString("downs");
        updateDate = appObj.optLong("updatedate");
        thumb = appObj.optString("thumb");
        identifier = appObj.optString("identifier");
        md5 = appObj.optString("md5");
        channel = appObj.optString("channel");
        source = appObj.optString("source");
        label = appObj.optString("label");
        extras = appObj.optString("extras");
        permissions = appObj.optString("permissions");

        // The map keeps the property names of the top-level "comments" object as its keys, and
        // each value object becomes an AppComment.
        JSONObject commentObjs = jo.optJSONObject("comments");
        if (commentObjs != null) {
            Iterator<String> keys = commentObjs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject commentObj = commentObjs.optJSONObject(key);
                comments.put(key, new AppComment(commentObj));
            }
        }

        // Without a "ratings" object the four rating fields stay 0. When the object exists but
        // lacks goodrate or badrate, optDouble yields NaN rather than 0.
        JSONObject ratingObjs = jo.optJSONObject("ratings");
        if (ratingObjs != null) {
            goodRate = ratingObjs.optDouble("goodrate");
            badRate = ratingObjs.optDouble("badrate");
            goodNum = ratingObjs.optInt("goodnum");
            badNum = ratingObjs.optInt("badnum");
        }
        // hasrate is read from the top level of the response, not from the ratings object.
        hasRate = jo.optBoolean("hasrate");
        JSONArray ratingUserArray = jo.optJSONArray("ratingusers");
        if (ratingUserArray != null) {
            for (int i = 0; i < ratingUserArray.length(); i++) {
                ratingUsers.add(new RatingUser(ratingUserArray.optJSONObject(i)));
            }
        }

        // shape and texture become empty strings when their keys are absent.
        shape = jo.optString("shape");
        texture = jo.optString("texture");
        JSONArray colorArray = jo.optJSONArray("color");
        if(colorArray != null) {
            for(int i = 0; i < colorArray.length(); i ++) {
                colors[i] = colorArray.optString(i);
            }
        }

    }

    /**
     * Omits ratingUsers, hasRate, shape, texture, colors and the fields from md5 through
     * permissions; the labels are JSON key names under the prefix AppDetailSummary.
     */
    @Override
    public String toString() {
        return "AppDetailSummary{" +
                "reviewcnt=" + reviewCount +
                ", remark='" + remark + '\'' +
                ", safestatus='" + safeStatus + '\'' +
                ", appid=" + appId +
                ", appversion='" + appVersion + '\'' +
                ", hascollected=" + hasCollected +
                ", versioncode=" + versionCode +
                ", lang='" + lang + '\'' +
                ", catname='" + catName + '\'' +
                ", aditem='" + adItem + '\'' +
                ", updatedcontent='" + updatedContent + '\'' +
                ", title='" + title + '\'' +
                ", downloadcnt=" + downloadCount +
                ", authoritem='" + authorItem + '\'' +
                ", catid=" + catId +
                ", relates=" + relates +
                ", tags=" + tags +
                ", screenshot=" + screenshots +
                ", sharedcnt=" + sharedCount +
                ", minosversion=" + minOsVersion +
                ", isoffline=" + isOffline +
                ", authorname='" + authorName + '\'' +
                ", commentIds=" + commentIds +
                ", starlevel=" + starLevel +
                ", size='" + size + '\'' +
                ", content='" + content + '\'' +
                ", sysrequire='" + sysRequire + '\'' +
                ", filedownloadurl='" + fileDownloadUrl + '\'' +
                ", filesize=" + fileSize +
                ", flag=" + flag +
                ", feeitem='" + feeItem + '\'' +
                ", downs='" + downs + '\'' +
                ", updatedate=" + updateDate +
                ", thumb='" + thumb + '\'' +
                ", identifier='" + identifier + '\'' +
                ", comments=" + comments +
                ", goodrate=" + goodRate +
                ", badrate=" + badRate +
                ", goodnum=" + goodNum +
                ", badnum=" + badNum +
                '}';
    }
}
