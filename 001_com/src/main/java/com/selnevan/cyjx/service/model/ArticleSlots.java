package com.selnevan.cyjx.service.model;

import java.util.List;

public final class ArticleSlots {
	public Article[] slots;

	public ArticleSlots() {
		super();
		this.slots = new Article[2];
	}

	/**
	 * Moves head items of the caller's list into the empty slots, in order; a filled slot takes
	 * none.
	 */
	public final void fillSlots(List<Article> items) {
		if ((items != null) && (!items.isEmpty())) {
			if (this.slots[0] == null)
				this.slots[0] = items.remove(0);
			if (!items.isEmpty()) {
				if (this.slots[1] == null)
					this.slots[1] = items.remove(0);
			}
		}
	}
}
