/*
 * Starts AccessiblityGuideActivity as a new task from the application context; MyDialogImp posts
 * it 200 ms after opening the accessibility settings.
 */
package com.selnevan.cyjx.service.download;

import android.content.Intent;

import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.AccessiblityGuideActivity;

class OpenAccessibilityTask implements Runnable {

	final APPDownloadService.MyDialogImp dialogImp;

	OpenAccessibilityTask(APPDownloadService.MyDialogImp dialogImp) {
		this.dialogImp = dialogImp;
	}

	@Override
	public void run() {
		Intent i = new Intent(UIUtils.getContext(), AccessiblityGuideActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		UIUtils.getContext().startActivity(i);
	}

}
