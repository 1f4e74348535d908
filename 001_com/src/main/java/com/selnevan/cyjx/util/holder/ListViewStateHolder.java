/*
 * Nests a holder wrapping an array of holders and an abstract holder with version, package name
 * and a download-state hook.
 */
package com.selnevan.cyjx.util.holder;

public class ListViewStateHolder {

	public static class HorizontalHolder {

		public StandardHolder[] holders;

	}

	public static abstract class StandardHolder {

		public int version;
		public String packageName;

		public abstract void setItemDownloadState();

	}
}
