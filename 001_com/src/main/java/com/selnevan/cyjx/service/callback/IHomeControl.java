/*
 * Lets other code send the home screen back to its first fragment and set a download count.
 */
package com.selnevan.cyjx.service.callback;

public interface IHomeControl {
	void goToFirstFragment();

	void setDownloadNum(int current);
}
