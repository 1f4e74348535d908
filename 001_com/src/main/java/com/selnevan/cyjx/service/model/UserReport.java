/*
 * Holds a user's counters and notification or download preferences as plain public fields, linked
 * to the profile given at construction. The profile reference is final, while every other field is
 * mutable and starts at zero or false.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

/**
 * A user's counters and settings as the server reports them (UserProfile.fillFromJson fills it).
 */
@SuppressWarnings("serial")
public class UserReport implements Serializable {
	public final UserProfile profile;
	public int unreadMsgCount;
	public int attentionCount;
	public int sharedCount;
	public int followerCount;
	public int downloadCount;
	public int favoriteCount;
	public int installedApp;
	public int topicFavoriteCount;
	public boolean remindRemainDiskSpace;
	public boolean remindAppCompatible;
	public boolean delAfterInstalled;
	public boolean downloadUnderWifi;
	public boolean remindFinishedDownload;
	public boolean visibleOnlyFans;
	public int dynamicCount;

	public UserReport(UserProfile profile) {
		this.profile = profile;
	}
}
