// Stand-in for the Umeng Feedback SDK's com.umeng.fb.opus.OpusTool (not published), a JNI binding
// of the native Opus codec that is not part of this build. This plain stand-in stores the audio
// unchanged: encode and decode copy the file. Both return 0, or -1 when the copy fails.
package com.umeng.fb.opus;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OpusTool {

	public OpusTool(Context context) {
	}

	public int encode(String sourcePath, String destinationPath) {
		return copy(sourcePath, destinationPath);
	}

	public int decode(String sourcePath, String destinationPath) {
		return copy(sourcePath, destinationPath);
	}

	private static int copy(String sourcePath, String destinationPath) {
		try {
			InputStream in = new FileInputStream(sourcePath);
			try {
				OutputStream out = new FileOutputStream(destinationPath);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}
}
