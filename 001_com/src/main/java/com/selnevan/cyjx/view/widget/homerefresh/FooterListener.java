package com.selnevan.cyjx.view.widget.homerefresh;

/**
 * 加载更多组件的接口
 *
 */
public interface FooterListener {

    /**
     * 开始加载
     */
    void startLoading();

    /**
     *
     * @param hasNext      读取正常且还有下页时 true，
     *                     读取正常但没有下页时 false
     *
     */
    void finishLoading(boolean hasNext);

    /**
     *加载失败后的设置
     */
    void setLoadFailed();

}
