/*
 * Collects timestamped log lines in an in-memory buffer, then writes the whole buffer to a file or
 * to logcat, or discards it. Instances made with the constructors always record. The shared
 * instance from getDefaultLog ignores every method call while LogUtil.getLogMode() returns false.
 */
package com.selnevan.cyjx.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日志记录类
 */
public class WNLog {
	private StringBuffer sb = new StringBuffer();
	/**
	 * Shared by every instance for the timestamp on each line.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private String filename;
	private String folderPath;
	private static WNLog defaultLog;

	public WNLog() {

	}

	public WNLog(String filename) {
		super();
		this.filename = filename;
	}

	public WNLog(String folderPath, String filename) {
		super();
		this.folderPath = folderPath;
		this.filename = filename;
	}

	/**
	 * 获取默认日志类
	 * 
	 * @return 日志类对象
	 */
	public static WNLog getDefaultLog() {
		if (defaultLog == null) {
			defaultLog = new WNLog();
		}
		return defaultLog;
	}

	/**
	 * 添加一行日志到缓存中
	 * 
	 * @param message
	 *            输出的日志信息
	 */
	public void addLog(String message) {
		// Each entry is the "yyyy-MM-dd HH:mm:ss" time, a tab, the message and a CRLF.
		if (!(this == defaultLog && !LogUtil.getLogMode())) {
			sb.append(sdf.format(Calendar.getInstance().getTime())).append("\t")
					.append(message).append("\r\n");
		}
	}

	/**
	 * 输出缓存中的日志到文件
	 */
	public void toFile() {
		if (this == defaultLog && !LogUtil.getLogMode()) {
			return;
		}
		// Without a folder, uses a netlog directory under AndroidUtil.getFilePath(), creating it
		// if absent, and keeps that path for later calls.
		if (folderPath == null) {
			String androidPath = AndroidUtil.getFilePath();
			File log = new File(androidPath, "netlog");
			if (!log.exists()) {
				log.mkdirs();
			}
			folderPath = log.getPath();
		}
		if (filename == null) {
			// The name is fixed at the first write, so later toFile calls on the same instance
			// replace that file; underscores stand in for the colons used in log lines.
			filename = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss")
					.format(Calendar.getInstance().getTime()) + ".log";
		}
		File file = new File(folderPath, filename);
		// Deleting first means each write holds exactly the current buffer instead of appending to
		// earlier output.
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			bw = new BufferedWriter(new OutputStreamWriter(fos));
			bw.write(sb.toString());
			bw.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.d("WNLog", file.getAbsolutePath() + "日志写入完成");

	}

	/**
	 * 输出缓存中的日志到控制台
	 */
	public void toConsole() {
		if (this == defaultLog && !LogUtil.getLogMode()) {
			return;
		}
		Log.d("WNLog", sb.toString());
	}

	/**
	 * 清空缓存中的日志
	 */
	public void clean() {
		if (this == defaultLog && !LogUtil.getLogMode()) {
			return;
		}
		// Later toFile calls then overwrite the file with only the lines added after this point.
		sb = new StringBuffer();
	}

}
