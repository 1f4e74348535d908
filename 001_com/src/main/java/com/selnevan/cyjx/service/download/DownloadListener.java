/*
 * Callbacks for a download's start, progress, success and failure.
 */
package com.selnevan.cyjx.service.download;

public interface DownloadListener {
	
	void onBegin();

	void onProcess();

    void onSuccessful();

    void onFailed();
}
