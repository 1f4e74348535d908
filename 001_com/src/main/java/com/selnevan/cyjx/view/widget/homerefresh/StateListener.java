/*
 * Callbacks that report a result with a Bundle, a failure or a cancellation, each carrying an int
 * result code.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.os.Bundle;

/**
 * 状态监听器
 *
 */
public interface StateListener {

    void onResult(int resultCode, Bundle resultData);
    void onFailure(int resultCode);
    void onCancel(int resultCode);

}
