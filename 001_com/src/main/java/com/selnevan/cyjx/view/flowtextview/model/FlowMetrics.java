/*
 * Holds a line's ascent, descent and leading as plain mutable floats.
 */
package com.selnevan.cyjx.view.flowtextview.model;

public final class FlowMetrics {
	
	public float ascent;
	public float descent;
	public float leading;

}
