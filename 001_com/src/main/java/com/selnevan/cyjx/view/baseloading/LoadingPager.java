/*
 * Frame layout that switches between a loading animation, an error page, an empty page and a
 * content view by an int state. Every state change goes through scheduleUpdate, which posts an
 * UpdateViewRunnable to apply the state to the child views. Subclasses supply createContentView,
 * called on each refresh in the success state, and loadData, which showLoading starts. The pager
 * leaves the loading state only through setState, and the empty page's retry view calls
 * showLoading again.
 */
package com.selnevan.cyjx.view.baseloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.widgetview.LoadingLayoutImageView;

/**
 * 描述：通用LoadingPager
 */

public abstract class LoadingPager extends FrameLayout implements View.OnClickListener{

    /**
     * Starts as UNDEFINED, which UpdateViewRunnable shows like LOADING, yet showLoading still
     * accepts it and starts a load.
     */
    int state = STATE_LOAD_UNDEFINED;//默认状态
    final static int STATE_LOAD_UNDEFINED = 0;//未定义
    final static int STATE_LOAD_LOADING = 1;//正在加载
    final static int STATE_LOAD_ERROR = 2;
    final static int STATE_LOAD_EMPTY = 3;
    final static int STATE_LOAD_SUCCESS = 4;//加载成功

    View loadingView;//正常尺寸的loadingView
    View errorView;
    View emptyView;

    Context context;
    /**Loading的动画*/
    LoadingLayoutImageView loadingImage;

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();//初始化View
    }

    public LoadingPager(Context context){
        super(context);
        this.context=context;
        initViews();
    }

    private void initViews() {
        //加载中的view
        if(loadingView == null){
            //动画+文本部分的View
            loadingView = View.inflate(getContext(), R.layout.item_base_loading, null);
            loadingImage = (LoadingLayoutImageView) loadingView.findViewById(R.id.layout_loading_image);
            //添加到LoadingPager中
            this.addView(loadingView);
        }
        if(errorView == null){
            errorView = View.inflate(getContext(), R.layout.item_net_error, null);
            errorTextView = ((TextView) errorView.findViewById(R.id.text_cue));
            errorLayout = ((RelativeLayout) errorView.findViewById(R.id.layout_empty));
            retryTextView = ((TextView) errorView.findViewById(R.id.text_retry));
            // The error page's retry text is wired to a back press, not to showLoading.
            retryTextView.setOnClickListener(new BackPressClickListener(this));

            this.addView(errorView);
        }
        if(emptyView == null){
            emptyView = View.inflate(getContext(), R.layout.item_empty_layout, null);
            this.addView(emptyView);

            emptyTextView = ((TextView) emptyView.findViewById(R.id.error_layout_head_title));
            emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.al_empty);
            backTextView = ((TextView) emptyView.findViewById(R.id.text_back));
            backTextView.setOnClickListener(new BackPressRetryListener(this));
            retryView = emptyView.findViewById(R.id.iv_retry);
            cancelView = emptyView.findViewById(R.id.iv_cancel);
            // Both views route to onClick below, where only retryView starts a reload.
            retryView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }
        //刷新页面
        scheduleUpdate();
    }

    /**按当前状态刷新页面*/
    private void scheduleUpdate() {
        // Refreshes are posted rather than run now; each posted runnable applies whatever state
        // holds when it runs.
        UIUtils.post(new UpdateViewRunnable(this));
    }

    /**设置错误提示信息*/
    private TextView errorTextView;
    private TextView retryTextView;
    private RelativeLayout errorLayout;

    private TextView emptyTextView;
    private RelativeLayout emptyLayout;
    private TextView backTextView;//退出按钮

    private View retryView;
    private View cancelView;

    /**当前UI的唯一内容的view*/
    public View contentView;

    /**开始加载数据*/
    public final void showLoading() {
        // Only UNDEFINED, ERROR and EMPTY start a load; a call while loading or after success does
        // nothing, and state is set before loadData so a setState made inside loadData is not
        // overwritten.
        if(this.state !=STATE_LOAD_SUCCESS && this.state != STATE_LOAD_LOADING){
            state = STATE_LOAD_LOADING;
            scheduleUpdate();//展示中
            loadData();
        }
    }

    @Override
    public void onClick(View view) {//再次加载
        // Clicks from cancelView also arrive here but trigger nothing in this method, which
        // subclasses may override.
        if(view == retryView){
            showLoading();
        }
    }

    /**
     * 当前是失败还是加载成功
     * @param state
     */
    public final void setState(LoadingState state){
        // LoadingState has only EMPTY, ERROR and SUCCESS, so this cannot return to loading; after
        // SUCCESS, showLoading works again only once setState moves to ERROR or EMPTY.
        this.state = state.getCode();
        scheduleUpdate();//State到底是加载成功还是失败
    }

    /**创建内容区域，成功后，一次销毁与新建*/
    public abstract View createContentView();

    /**加载数据*/
    public abstract void loadData();

    /**
     * 释放掉，停止动画播放
     */
    public final void stopLoading() {
        // Only the animation stops; state and views stay as they are.
        if(loadingImage != null){
            loadingImage.stopAnimator();
        }
    }

    /**显示提示信息*/
    public final void showMessage(String error){
        // Sets the same text on both pages and shows both inner layouts; which page appears still
        // depends on state.
        errorLayout.setVisibility(VISIBLE);
        errorTextView.setText(error);

        emptyLayout.setVisibility(VISIBLE);
        emptyTextView.setText(error);
    }

}
