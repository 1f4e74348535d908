/*
 * Maps the three states a caller can set on a LoadingPager to its int codes, which setState reads
 * through getCode.
 */
package com.selnevan.cyjx.view.baseloading;

/**
 * 状态的枚举
 */

public enum LoadingState {

    EMPTY(LoadingPager.STATE_LOAD_EMPTY),
    ERROR(LoadingPager.STATE_LOAD_ERROR),
    SUCCESS(LoadingPager.STATE_LOAD_SUCCESS);//成功页面的View

    private int code;

    LoadingState(int code){
        this.code=code;
    }

    public final int getCode() {
        return code;
    }

}
