// Stand-in for the Umeng Feedback SDK's com.umeng.fb.util.FileUtils (not published): the feedback
// files live under the app's files directory, voice notes in umeng_fb/audio/ and reply images in
// umeng_fb/image/.
package com.umeng.fb.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

	/** The audio directory, ending with a separator so that a file name can be appended. */
	public static String getAudioDir(Context context) {
		return context.getFilesDir().getAbsolutePath() + File.separator + "umeng_fb" + File.separator
				+ "audio" + File.separator;
	}

	public static String getImagePath(Context context, String replyId) {
		return context.getFilesDir().getAbsolutePath() + File.separator + "umeng_fb" + File.separator
				+ "image" + File.separator + replyId;
	}

	public static boolean makeDirs(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}
}
