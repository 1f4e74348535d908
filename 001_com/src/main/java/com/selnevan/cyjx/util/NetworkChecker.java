/*
 * Runs a sequence of connectivity checks on its own thread and reports each stage's start and its
 * pass/fail result to a CheckerListener. run() performs the network, server, API and CDN stages in
 * that order. All of them block this thread except the API stage, which returns at once and whose
 * callback later sets apiCheckDone. Shell commands go through processCommand. Every step appends
 * to one WNLog, which run() prints, writes to file and clears only after the API result has
 * arrived.
 */
package com.selnevan.cyjx.util;

import android.text.TextUtils;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.api.PushManager;
import com.selnevan.cyjx.service.callback.APICallbackRoot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.util.Log;

public class NetworkChecker extends Thread {

	CheckerListener listener;
	/**
	 * Collects entries from every stage, including the API callback, and is flushed only once, at
	 * the end of run().
	 */
	WNLog log = new WNLog("NetworkCheckInfo.txt");
	/**
	 * Set from the API callback, which may run on another thread; volatile so that this thread
	 * sees the write.
	 */
	volatile boolean apiCheckDone = false;

	public NetworkChecker(CheckerListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// The API request is issued before cdnCheck starts, so the two overlap, and
		// onApiCheckComplete may fire before, during or after the CDN events.
		networkCheck();
		serverCheck();
		apiCheck();
		cdnCheck();

		// Polls once a second until one of the API callbacks sets the flag. An interrupt is caught
		// and polling continues, so the thread ends only after an API result.
		while (!apiCheckDone) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		log.toConsole();
		log.toFile();
		log.clean();
	}

	private void networkCheck() {

		listener.onNetworkCheck();
		// The setting is a comma-separated host list. Each host gets 3 pings and passes with at
		// least 2 replies under 1000 ms, and one passing host is enough.
		String[] ips = setting("netcheck_ping_hosts", R.string.netcheck_ping_hosts).split(",");
		int count = 0;
		for (int i = 0; i < ips.length; i++) {
			boolean success = pingCheck(ips[i], 3, 2);
			if (success)
				count++;
		}
		boolean isSuccess = count > 0;
		// The DNS lookup runs only if some host answered, and the DNS property check runs only if
		// the lookup passed, so the result is true only when all three pass.
		if (isSuccess) {
			isSuccess = dnsCheck();
		}
		if (isSuccess) {
			isSuccess = dnsInfoCheck();
		}
		listener.onNetworkCheckComplete(isSuccess);
	}

	private void serverCheck() {
		listener.onServerCheck();
		String domain = setting("netcheck_server", R.string.netcheck_server);
		// This is stricter than the per-host check: 5 pings, of which at least 3 must be fast
		// replies.
		boolean isSuccess = pingCheck(domain, 5, 3);
		listener.onServerCheckComplete(isSuccess);
	}

	private void apiCheck() {

		listener.onApiCheck();
		// Returns without waiting. Both the success and the error callbacks set apiCheckDone,
		// which is what releases the wait loop in run().
		PushManager.fetchRegisterInfo(new APICallbackRoot<String>() {
			@Override
			public void onSucess(String result, int currenttask) {

				log.addLog("api request reault:" + result);
				listener.onApiCheckComplete(true);
				apiCheckDone = true;
			}

			@Override
			public void onError(int errorcode) {

				log.addLog("api request error state:" + errorcode);
				listener.onApiCheckComplete(false);
				apiCheckDone = true;
			}
		});
	}

	private void cdnCheck() {

		try {
			listener.onCdnCheck();
			String cdnPath = setting("netcheck_cdn_url", R.string.netcheck_cdn_url);
			log.addLog("start connect download path:" + cdnPath);
			URL url = new URL(cdnPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Getting a stream counts as a successful connection. The body read that follows is
			// timed separately as the speed check.
			InputStream is = conn.getInputStream();
			listener.onCdnCheckComplete(true);
			log.addLog("connect success");
			listener.onCdnSpeedCheck();
			boolean ok = downfile(is);
			is.close();
			conn.disconnect();
			listener.onCdnSpeedCheckComplete(ok);
		} catch (MalformedURLException e) {
			// Each failure path still sends onCdnSpeedCheck and its completion, so the listener
			// receives all four CDN events either way.
			listener.onCdnCheckComplete(false);
			listener.onCdnSpeedCheck();
			listener.onCdnSpeedCheckComplete(false);
			log.addLog("connect fail:" + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			listener.onCdnCheckComplete(false);
			listener.onCdnSpeedCheck();
			listener.onCdnSpeedCheckComplete(false);
			log.addLog("connect fail:" + e.getMessage());
			e.printStackTrace();
		}
	}

	private boolean pingCheck(String domain, int count, int successLimit) {
		try {
			String cmd = "ping -c " + count + " " + domain;

			String result = processCommand(cmd);
			if (TextUtils.isEmpty(result)) {
				return false;
			}
			// processCommand joins output lines with "\r\n", so this splits the output back into
			// ping's lines.
			String[] strs = result.split("\r\n");
			int givenTimeCount = 0;

			// Matches "time=" plus digits and an optional fraction, so "time=12.3 ms" and
			// "time=120 ms" both count.
			Pattern pattern = Pattern.compile("time=\\d+(\\.\\d*)?");
			Matcher matcher;
			for (int i = 0; i < strs.length; i++) {
				matcher = pattern.matcher(strs[i]);
				if (matcher.find()) {

					// For a reply such as "icmp_seq=1 ttl=55 time=23.4 ms", the match is
					// "time=23.4", which parses to 23.4 and counts because it is under 1000.
					String string = matcher.group();
					string = string.replace("time=", "");
					float time = Float.parseFloat(string);
					if (time < 1000) {
						givenTimeCount++;
					}
				}
			}
			if (givenTimeCount >= successLimit) {
				return true;
			}
		} catch (Exception e) {
			// Any exception, such as a number that fails to parse, falls through to false.
			e.printStackTrace();
		}
		return false;
	}

	private boolean dnsCheck() {
		// Passes when the output of pinging the server name contains the configured IP text,
		// meaning the name resolved to that address. An empty result from a failed ping fails.
		String cmd = "ping -c 1 " + setting("netcheck_server", R.string.netcheck_server);
		String result = processCommand(cmd);
		if (result.contains(setting("netcheck_server_ip", R.string.netcheck_server_ip))) {
			return true;
		}
		return false;
	}

	private boolean dnsInfoCheck() {
		String cmd = "getprop net.dns1";
		String result = processCommand(cmd);
		boolean dns1Right = AndroidUtil.isIp(result);
		cmd = "getprop net.dns2";
		result = processCommand(cmd);
		// Both DNS properties must read as IPs. Each value reaches isIp with the "\r\n" that
		// processCommand appends.
		boolean dns2Right = AndroidUtil.isIp(result);
		return dns1Right && dns2Right;
	}

	private boolean downfile(InputStream is) {
		boolean flag = false;
		FileOutputStream fos = null;
		try {
			String path = AndroidUtil.getFilePath();
			String dir = path + File.separator + "netlog";
			File file = new File(dir, "networktest.png");
			// deleteOnExit removes the file when the VM ends. If the netlog directory does not
			// exist, createNewFile throws IOException and the result is false.
			file.deleteOnExit();
			file.createNewFile();
			fos = new FileOutputStream(file);
			byte buf[] = new byte[4096];
			long startTime = System.currentTimeMillis();
			log.addLog("start download file" + file.getAbsolutePath());
			int size;
			while ((size = is.read(buf)) != -1) {
				fos.write(buf, 0, size);
			}
			// Measures only the body read, since the connection was opened in cdnCheck. 2000 ms or
			// less passes.
			long time = System.currentTimeMillis() - startTime;
			log.addLog("download file complete use " + time + " millisecond");
			fos.flush();
			flag = time <= 2000;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

	private String processCommand(String command) {
		log.addLog("process command:" + command);
		StringBuffer result = new StringBuffer();
		try {
			Process process = Runtime.getRuntime().exec(command);
			int state = process.waitFor();
			// A nonzero exit status yields "", which callers treat as failure. ping exits nonzero
			// when it gets no reply.
			if (state == 0) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(process.getInputStream()));
				String line = null;
				while ((line = reader.readLine()) != null) {
					result.append(line).append("\r\n");
				}
				process.destroy();
			} else {
				log.addLog("process fail:" + state);
				process.destroy();
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// After an exception, whatever was appended so far is logged and returned, often an empty
		// string.
		log.addLog("process result:" + result);
		return result.toString();
	}

	/**
	 * The addresses checked are settings (res/values/strings_net.xml holds the values that ship); a
	 * system property of the same name overrides one, which points a run at this machine.
	 */
	private static String setting(String name, int resId) {
		// The resource default is looked up on every call even when the property is set, so
		// ContextUtil must already hold a context.
		return System.getProperty(name, ContextUtil.getContext().getString(resId));
	}

	/**
	 * Starts a checker whose listener only writes each event to logcat. It returns at once because
	 * the work runs on the new thread.
	 */
	public static void callToTest() {
		new NetworkChecker(new CheckerListener() {

			@Override
			public void onServerCheckComplete(boolean isSuccess) {

				Log.d("jdoe test", "onServerCheckComplete:" + isSuccess);
			}

			@Override
			public void onServerCheck() {

				Log.d("jdoe test", "onServerCheck");
			}

			@Override
			public void onNetworkCheckComplete(boolean isSuccess) {

				Log.d("jdoe test", "onNetworkCheckComplete:" + isSuccess);
			}

			@Override
			public void onNetworkCheck() {

				Log.d("jdoe test", "onNetworkCheck");
			}

			@Override
			public void onCdnSpeedCheckComplete(boolean isSuccess) {

				Log.d("jdoe test", "onCdnSpeedCheckComplete:" + isSuccess);
			}

			@Override
			public void onCdnSpeedCheck() {

				Log.d("jdoe test", "onCdnSpeedCheck");
			}

			@Override
			public void onCdnCheckComplete(boolean isSuccess) {

				Log.d("jdoe test", "onCdnCheckComplete:" + isSuccess);
			}

			@Override
			public void onCdnCheck() {

				Log.d("jdoe test", "onCdnCheck");
			}

			@Override
			public void onApiCheckComplete(boolean isSuccess) {

				Log.d("jdoe test", "onApiCheckComplete:" + isSuccess);
			}

			@Override
			public void onApiCheck() {
				Log.d("jdoe test", "onApiCheck");
			}
		}).start();
	}

	/**
	 * Events arrive in pairs, each start before its completion. All of them come from the checker
	 * thread except onApiCheckComplete, which comes from the API callback.
	 */
	public interface CheckerListener {
		void onNetworkCheck();

		void onNetworkCheckComplete(boolean isSuccess);

		void onServerCheck();

		void onServerCheckComplete(boolean isSuccess);

		void onApiCheck();

		void onApiCheckComplete(boolean isSuccess);

		void onCdnCheck();

		void onCdnCheckComplete(boolean isSuccess);

		void onCdnSpeedCheck();

		void onCdnSpeedCheckComplete(boolean isSuccess);
	}
}
