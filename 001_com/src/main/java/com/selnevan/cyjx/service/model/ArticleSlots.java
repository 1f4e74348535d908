package com.selnevan.cyjx.service.model;

import java.util.List;

public final class ArticleSlots {
	public Article[] slots;

	public ArticleSlots() {
		super();
		this.slots = new Article[2];
	}

	/**
	 * Removes up to two head items from the caller's list even when a slot is already occupied, so
	 * the list shrinks either way.
	 */
	public final void fillSlots(List<Article> items) {
		if ((items != null) && (!items.isEmpty())) {
			if (this.slots[0] == null)
				this.slots[0] = ((Article) items.get(0));
			items.remove(0);
			if (!items.isEmpty()) {
				if (this.slots[1] == null)
					this.slots[1] = ((Article) items.get(0));
				items.remove(0);
			}
		}
	}
}
