package com.selnevan.cyjx.view.sharescrollview;

/**
 * State shared by the paged scroll views: the page last selected, and a lock that leaves every
 * touch to the children while set.
 */
public class ScrollScreenState {

	public static int selectedIndex;

	public static boolean layoutLocked;
}
