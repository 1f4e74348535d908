package com.selnevan.cyjx.view.baseloading;

/**
 * 状态的枚举
 */

public enum LoadingState {

    /**
     * getCode values are stored as LoadingPager's numeric state and compared against its state
     * constants.
     */
    EMPTY(3),
    ERROR(2),
    SUCCESS(4);//成功页面的View

    private int code;

    LoadingState(int code){
        this.code=code;
    }

    public final int getCode() {
        return code;
    }

}
