/*
 * A list footer that shows a progress bar and a button whose text tracks the load-more state:
 * idle, loading, failed or no more data. The FooterListener methods startLoading, finishLoading
 * and setLoadFailed update the three public flags isLoading, hasMore and loadFailed.
 * PullRefreshListView reads those flags while scrolling to decide whether to ask its
 * LoadMoreListener for the next page. A tap on the footer forwards to the same listener when no
 * load is running. Only the one-argument constructor inflates the layout and finds the child
 * views, so the state methods need an instance built that way.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selnevan.cyjx.R;

/***
 * 默认加载更多组件
 *
 */
public class DefaultFooterView extends RelativeLayout implements OnClickListener, FooterListener{
    private ProgressBar progressBar;
    private Button button;

    /**
     * String resource ids for each state's button text; besides the progress bar, this text is the
     * only visible sign of the state.
     */
    private int idleTextRes = R.string.load_more_result_idle;
    private int failedTextRes = R.string.load_more_result_exception;
    private int loadingTextRes = R.string.load_more_loading;
    private int noMoreTextRes = R.string.load_more_result_empty;

    /***
     * 加载更多监听器
     */
    private LoadMoreListener loadMoreListener;

    /***
     *
     * @param loadMoreListener 加载更多监听器
     */
    public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Runs the two-argument constructor first, then inflates default_refresh_footer into this
     * layout and binds the progress bar and button, starting with the idle text.
     */
    public DefaultFooterView(Context context) {
        this(context, null);
        LayoutInflater.from(context).inflate(R.layout.default_refresh_footer, this);
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);

        progressBar = (ProgressBar) findViewById(R.id.footer_progressbar);
        button = (Button) findViewById(R.id.footer_button);
        button.setText(idleTextRes);
        // The click listener is set on the footer view itself.
        setOnClickListener(this);
    }

    public DefaultFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    /**
     * These flags are public so PullRefreshListView.onScroll can check them. hasMore starts true,
     * so the first time the list reaches its end a load may be triggered.
     */
    public boolean isLoading;
    public boolean hasMore = true;
    public boolean loadFailed = false;

    @Override
    public final void startLoading() {
        Log.i("REFRESH_DEBUG","0 onStart() isLoading:" + isLoading +",hasMore:" + hasMore);
        // While a load is running, further calls do nothing. Starting a load also resets hasMore
        // to true and clears loadFailed, which re-enables automatic loading.
        if (!isLoading ) {
            progressBar.setVisibility(View.VISIBLE);
            hasMore = true;
            loadFailed = false;
            isLoading = true;
            button.setText(loadingTextRes);

            Log.i("REFRESH_DEBUG","1 onStart() isLoading:" + isLoading +",hasMore:" + hasMore);

        }
    }

    @Override
    public final void finishLoading(final boolean hasMore) {
            isLoading = false;
            progressBar.setVisibility(View.GONE);
            if (hasMore) {
                this.hasMore = true;

                button.setText(idleTextRes);
            } else {
                this.hasMore = false;
                button.setText(noMoreTextRes);
            }
    }

    @Override
    public final void setLoadFailed() {


        // A set loadFailed blocks automatic loading in onScroll. onClick checks only isLoading, so
        // a tap can still request another attempt.
        this.loadFailed = true;

        this.isLoading = false;
        progressBar.setVisibility(View.GONE);
        button.setText(failedTextRes);
    }

    public final void hideButton() {
        // INVISIBLE keeps the button's space, so the footer's height does not change when the
        // button is hidden.
        if (button.getVisibility() == View.VISIBLE) {
            button.setVisibility(View.INVISIBLE);
        }
    }

    public final void showButton() {
        if (button.getVisibility() != View.VISIBLE) {
            button.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Taps are ignored while a load is running, and also when no listener is set.
        if (loadMoreListener != null && !isLoading) {

            loadMoreListener.loadMore();
        }
    }
}
