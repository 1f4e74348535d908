/*
 * Empty marker type; BackGroundSkinLoadingPager only checks whether one is set.
 */
package com.selnevan.cyjx.view.baseloading;

public interface LoadingCallback {
    
}
