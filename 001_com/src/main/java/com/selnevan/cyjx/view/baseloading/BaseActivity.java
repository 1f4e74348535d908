/*
 * Activity base that wraps each screen in an ActivityLoadingPager set as the content view, with
 * the subclass's createContentView supplying the success content.
 */
package com.selnevan.cyjx.view.baseloading;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends Activity {

    public LoadingPager loadingPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadingPager = new ActivityLoadingPager(this,this);
        loadingPager.createContentView();
        setContentView(loadingPager);
        super.onCreate(savedInstanceState);
    }

    protected abstract View createContentView();

}
