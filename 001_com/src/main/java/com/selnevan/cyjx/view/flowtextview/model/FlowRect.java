/*
 * Holds rectangle edges as four mutable public ints, with no checks.
 */
package com.selnevan.cyjx.view.flowtextview.model;

public final class FlowRect {
   public int top;
   public int left;
   public int bottom;
   public int right;
}
