/*
 * The callbacks RefreshLayout uses to pass the drag fraction and each state change to the header
 * view.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

/**刷新头组件接口
 *
 */
public interface RefreshHead {
    void onLoading();

    void onComplete();

    void onReady();

    void onReset();

    /**
     *
     * @param progress  下拉进度
     */
    void onPull(float progress);

}
