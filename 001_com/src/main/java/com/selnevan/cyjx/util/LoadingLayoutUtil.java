/*
 * Switches a screen between a loading animation, an empty-data view and a network-failure view.
 * The caller's RelativeLayout holds the animation and the FrameLayout receives whichever abnormal
 * view is inflated; each state method stops or starts the animation, sets the two containers'
 * visibility and replaces the frame's children. Pressing refresh on the failure view returns to
 * loading and calls the LoadingCallback so the caller can request data again.
 */
package com.selnevan.cyjx.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.widgetview.LoadingLayoutImageView;

public class LoadingLayoutUtil {
	
	RelativeLayout layout;
	LinearLayout loading_animator_layout;
	Context context;
	FrameLayout addAbnormalLayout;
	LoadingLayoutImageView loading_iv ;
	LoadingCallback loadingCallback;
	private TextView static_loading_layout;

	public LoadingLayoutUtil(Context context,RelativeLayout layout,FrameLayout addAbnormalLayout,LoadingCallback loadingCallback) {
		// Static count of live instances, raised by the constructors and lowered in finalize,
		// logged to track how many remain.
		count++;
		Log.i("dev_five", "LoadingLayoutUtil create count:"+count);
		this.context = context;
		this.layout = layout;
		this.addAbnormalLayout = addAbnormalLayout;
		this.loadingCallback = loadingCallback;
		loading_iv = (LoadingLayoutImageView)layout.findViewById(R.id.gif_loading_iv);

		loading_animator_layout=(LinearLayout) layout.findViewById(R.id.loading_animator_layout);
	}

	/**
	 * Same lookups as the first constructor plus the static text view; the layout must contain all
	 * three ids, since the views are used without null checks. INVISIBLE hides the animation while
	 * keeping its space.
	 */
	public LoadingLayoutUtil(Context context,RelativeLayout layout,FrameLayout addAbnormalLayout,LoadingCallback loadingCallback, boolean isAnimator) {
		count++;
		this.context = context;
		this.layout = layout;
		this.addAbnormalLayout = addAbnormalLayout;
		this.loadingCallback = loadingCallback;
		loading_iv = (LoadingLayoutImageView)layout.findViewById(R.id.gif_loading_iv);

		loading_animator_layout=(LinearLayout) layout.findViewById(R.id.loading_animator_layout);
		static_loading_layout=(TextView) layout.findViewById(R.id.static_loading_layout);
		if (isAnimator) {
			loading_animator_layout.setVisibility(View.VISIBLE);
			static_loading_layout.setVisibility(View.GONE);
		}else {
			loading_animator_layout.setVisibility(View.INVISIBLE);
			static_loading_layout.setVisibility(View.VISIBLE);
		}

	}
	
	public void loadingFinish(){
		loading_iv.stopAnimator();
		layout.setVisibility(View.GONE);
		addAbnormalLayout.setVisibility(View.GONE);
	}
	
	private static int count = 0;
	@Override
	protected void finalize() throws Throwable {
		count--;
		Log.i("dev_five", "LoadingLayoutUtil left count:"+count);
		super.finalize();
	}
	
	public void setEmptyLayout(){
		loading_iv.stopAnimator();
		layout.setVisibility(View.GONE);
		addAbnormalLayout.setVisibility(View.VISIBLE);
		
		/***********替换为空数据的View******/
		View view=View.inflate(context, R.layout.view_recharge_null, null);
		
		// Removing first keeps only one abnormal view in the frame when states change repeatedly.
		addAbnormalLayout.removeAllViews();
		addAbnormalLayout.addView(view);
	}
	
	/**
	 *网络请求失败界面
	 */
	private ImageView abnormal_layout_iv;
	
	public void setFailLayout(){
		loading_iv.stopAnimator();
		layout.setVisibility(View.GONE);
		addAbnormalLayout.setVisibility(View.VISIBLE);
		/***********替换为请求失败的View******/
		View view=View.inflate(context, R.layout.view_net_unable, null);
		// Kept so hideImage can hide the failure picture later; before setFailLayout has run it is
		// null and hideImage does nothing.
		abnormal_layout_iv=(ImageView) view.findViewById(R.id.net_unable_iv);
		
		/**展示网络请求异常界面
		 * 点击刷新按钮重新请求
		 */
		Button loading_refresh=(Button)view.findViewById(R.id.loading_refresh);
		Button loading_return=(Button)view.findViewById(R.id.loading_return);;
		loading_refresh.setOnClickListener(new ClickListener(this));
		// Both buttons share one listener type, but onClick acts only on the refresh id, so a tap
		// on return does nothing here.
		loading_return.setOnClickListener(new ClickListener(this));
		
		addAbnormalLayout.removeAllViews();
		addAbnormalLayout.addView(view);
	}
	
	public void hideImage(){
		if (abnormal_layout_iv != null) {
			abnormal_layout_iv.setVisibility(View.GONE);
		}
	}
	
	public void setBackgroundColor(int colorId){
		layout.setBackgroundColor(colorId);
	}

	/**
	 * Clears any abnormal view before showing the loading layout; this is also the path a refresh
	 * tap takes.
	 */
	public void loadingStart(){
		addAbnormalLayout.removeAllViews();
		addAbnormalLayout.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
		loading_iv.startAnimator();

	}
	
	public void onDestroy(){
		loading_iv.stopAnimator();
	}

	public interface LoadingCallback {
		/**
		 *点击重试后切换到重新加载数据的布局
		 *可以重新展示gif
		 */
		void loadingCallback();
	}

	class ClickListener implements View.OnClickListener {
		/**
		 * 如果是点击刷新，则初始化loading的gif和数据请求
		 */
		private LoadingLayoutUtil owner;
		
		ClickListener(LoadingLayoutUtil owner) {
			this.owner = owner;
		}
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// loadingStart runs before the callback so the animation is already showing while the
			// caller reloads.
			if (id == R.id.loading_refresh) {
				owner.loadingStart();
				owner.loadingCallback.loadingCallback();
			}
		}
		
	}
}
