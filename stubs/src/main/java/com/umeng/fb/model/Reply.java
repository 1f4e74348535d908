// Stand-in for the Umeng Feedback SDK's com.umeng.fb.model.Reply (not published): one reply of a
// feedback conversation, with the fields the reply rows read.
package com.umeng.fb.model;

public class Reply {

	/** Names the reply's files: its voice note in the audio directory, its image in the image one. */
	public String replyId;
	/** Length of the voice note in seconds. */
	public float audioDuration;
}
