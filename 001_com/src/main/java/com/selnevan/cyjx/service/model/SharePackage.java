/*
 * Collects ShareItem objects in insertion order; the single-item constructor starts the list with
 * that item, even a null one.
 */
package com.selnevan.cyjx.service.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePackage {
	private List<ShareItem> items;

	public SharePackage(ShareItem item) {
		this.items = new ArrayList<ShareItem>();

		this.items.add(item);
	}

	public SharePackage() {
		this.items = new ArrayList<ShareItem>();
	}

	public final void addItem(ShareItem item) {
		this.items.add(item);
	}
}
