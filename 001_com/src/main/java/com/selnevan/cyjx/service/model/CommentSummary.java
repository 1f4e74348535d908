/*
 * Plain data holder for one comment with its author, praise and reply counts; no parsing is done
 * here, and toString prints all eleven fields, the author through UserInfo.toString or as null.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class CommentSummary implements Serializable {
	public long date;
	public long createTime;
	public int praisedCount;
	public int praiseCount;
	public String deviceModel;
	public String content;
	public int uid;
	public int id;
	public boolean praised;
	public UserInfo userInfo;
	public int replyCount;

	@Override
	public final String toString() {
		return "CommentSummary{" + "date=" + date + ", createtime="
				+ createTime + ", praisedcnt=" + praisedCount + ", praisecount="
				+ praiseCount + ", devicemodel='" + deviceModel + '\''
				+ ", content='" + content + '\'' + ", uid=" + uid + ", id="
				+ id + ", praised=" + praised + ", userinfo=" + userInfo
				+ ", replycnt=" + replyCount + '}';
	}
}
