/*
 * Holds a mutable horizontal and vertical float offset, with no behaviour.
 */
package com.selnevan.cyjx.view.flowtextview.model;

public final class FlowOffset {
	public float offsetX;
	public float offsetY;
}
