/*
 * Collects SubjectItem objects in insertion order; the single-item constructor adds that item at
 * once.
 */
package com.selnevan.cyjx.service.model;

import java.util.ArrayList;
import java.util.List;

public final class SubjectPackage {
	private List<SubjectItem> items;

	public SubjectPackage(SubjectItem item) {
		this.items = new ArrayList<SubjectItem>();

		this.items.add(item);
	}

	public SubjectPackage() {
		this.items = new ArrayList<SubjectItem>();
	}

	public final void addItem(SubjectItem item) {
		this.items.add(item);
	}
}
