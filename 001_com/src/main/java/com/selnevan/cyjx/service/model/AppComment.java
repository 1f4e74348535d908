/*
 * Holds one app comment or reply parsed from a server JSON object; the constructor copies each
 * field from its lower-case key, and toString prints the fields under those key names.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * <p>App评论或者回复</p>
 *
 */
public final class AppComment implements Serializable {
    
    public boolean fromSys;
    public boolean praised;
    public String authorName;

    /**
     * 评论者信息
     */
    public UserInfo userInfo;

    /**
     * 评论时间
     */
    public long date;

    public int registerId;

    public String version;
    
    public int id;
    public String content;

    /**
     * 评论用户id
     */
    public int authorId;
    public int praiseCount;
    
    public boolean oldVersion;
    
    public int rating;
    public int replyCount;
    public int deep;
    
    /**
     * Reads with opt* getters, so a missing key leaves false, 0 or an empty string rather than
     * throwing. The nested userinfo object goes to UserInfo exactly as optJSONObject returns it,
     * which is null when the key is absent.
     */
    public AppComment(JSONObject jsonObject) {
        this.fromSys = jsonObject.optBoolean("fromsys");
        this.praised = jsonObject.optBoolean("praised");
        this.authorName = jsonObject.optString("authorname");
        this.userInfo = new UserInfo(jsonObject.optJSONObject("userinfo"));
        this.date = jsonObject.optLong("date");
        this.registerId = jsonObject.optInt("registerid");
        this.version = jsonObject.optString("version");
        this.id = jsonObject.optInt("id");
        this.content = jsonObject.optString("content");
        this.authorId = jsonObject.optInt("authorid");
        this.praiseCount = jsonObject.optInt("praisecount");
        this.oldVersion = jsonObject.optBoolean("isoldversion");
        this.rating = jsonObject.optInt("rating");
        // Some keys differ from the field names: replyCount reads "replycnt", oldVersion reads
        // "isoldversion" and praiseCount reads "praisecount".
        this.replyCount = jsonObject.optInt("replycnt");
        this.deep = jsonObject.optInt("deep");

    }
    
    @Override
    public String toString() {
        // The label reads AppDetailCommentSummary, and each name printed is the JSON key, not the
        // field name.
        return "AppDetailCommentSummary{" +
        		"fromsys=" + fromSys +
        		", praised=" + praised +
        		", authorname='" + authorName + '\'' +
        		", userinfo=" + userInfo +
        		", date=" + date +
        		", registerid=" + registerId +
        		", version='" + version + '\'' +
        		", id=" + id +
        		", content='" + content + '\'' +
        		", authorid=" + authorId +
        		", praisecount=" + praiseCount +
        		", isoldversion=" + oldVersion +
        		", rating=" + rating +
        		", replycnt=" + replyCount +
        		", deep=" + deep +
        		'}';
    }
}
