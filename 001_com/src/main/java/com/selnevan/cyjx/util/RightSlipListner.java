/*
 * Callback with one method for each slip direction, right and left.
 */
package com.selnevan.cyjx.util;

public interface RightSlipListner {

	public  void rightSlip();
    
    public void leftSlip();
}
