/*
 * Shows a dialog whose title, text and finish hook come from the static ServiceConfig.dialog,
 * which setDialog must fill before this activity starts. Intent extras choose the button labels
 * ("type") and whether the extra button shows ("ifShowExtra"). Each button gets a listener that
 * holds this activity, and finish reports back through dialogFinish. startAnimation holds three
 * separate effects chosen by type, and onCreate uses only type 0, on the icon.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.idialog.DialogImp;
import com.selnevan.cyjx.view.widget.CircleImageView;

public class MyDialogActivity extends Activity {
	RelativeLayout dialogLayout;
	CircleImageView iconView;
	TextView titleView, contentView;
	Button confirmButton, extraButton, registerButton;
	private Button cancelButton;
	LinearLayout firstButtonsLayout, secondButtonsLayout;
	boolean showExtra = false;
	int dialogType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vr_dialog);
		Intent startIntent = this.getIntent();
		dialogType = startIntent.getIntExtra("type", 0);
		showExtra = startIntent.getBooleanExtra("ifShowExtra", false);
		// dialogType 0=单纯的取消和确认，1=带返回登录的选项，2=开启确认框等
		secondButtonsLayout = (LinearLayout) findViewById(R.id.second_buttons_layout);
		registerButton = (Button) findViewById(R.id.buttonRegister);
		titleView = (TextView) findViewById(R.id.contentTitle);
		dialogLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		confirmButton = (Button) findViewById(R.id.buttonConfirm2);
		extraButton = (Button) findViewById(R.id.buttonExtra);
		contentView = (TextView) findViewById(R.id.contentText);
		iconView = (CircleImageView) findViewById(R.id.dialog_icon0);
		firstButtonsLayout = (LinearLayout) findViewById(R.id.first_buttons_layout);
		cancelButton = (Button) findViewById(R.id.buttonCancel2);
		if (cancelButton != null)
			cancelButton.setOnClickListener(new DialogCancelListener(this));
		if (registerButton != null)
			registerButton.setOnClickListener(new DialogGoLoginListener(this));
		if (extraButton != null)
			extraButton.setOnClickListener(new DialogExtraListener(this));
		if (confirmButton != null)
			confirmButton.setOnClickListener(new DialogConfirmListener(this));

		// Type 3 relabels confirm and cancel for continuing or cancelling a download; any value
		// other than 1–3 keeps the layout's labels.
		if (dialogType == 1) {
			registerButton.setVisibility(View.VISIBLE);
			confirmButton.setText("还没有账号，注册一个");
		} else if (dialogType == 2) {
			confirmButton.setText("去开启");
			cancelButton.setText("暂不开启");
		} else if (dialogType == 3) {
			confirmButton.setText("继续下载");
			cancelButton.setText("取消下载");
		}

		// Without a registered dialog, the texts, width, extra-button visibility and animation are
		// all skipped, and the layout shows as inflated.
		if (ServiceConfig.dialog != null) {
			titleView.setText(ServiceConfig.dialog.getDialogTitle());
			contentView.setText(ServiceConfig.dialog.getDialogContent());
			// The width is three quarters of the screen: a 1080 px screen gives 810 px, with 10 dp
			// margins on both sides.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((AndroidUtil.getScreeWide(this, true) * 3) / 4,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(AndroidUtil.dipTopx(this, 10), 0, AndroidUtil.dipTopx(this, 10), 0);
			dialogLayout.setLayoutParams(lp);
			if (showExtra) {
				extraButton.setVisibility(View.VISIBLE);
			} else {
				extraButton.setVisibility(View.GONE);
			}
			startAnimation(0, iconView, firstButtonsLayout, secondButtonsLayout);
		}
	}

	public static void setDialog(DialogImp dialog) {
		// A single static slot: a later call replaces the earlier dialog for any instance still
		// open.
		ServiceConfig.dialog = dialog;
	}

	@Override
	public void finish() {
		// Runs after super.finish(), so every finish, whether from a button or from back, calls
		// dialogFinish on the current dialog.
		super.finish();
		if (ServiceConfig.dialog != null) {
			ServiceConfig.dialog.dialogFinish();
		}
	}

	/**
	 * If the chosen type's target view is null, it returns without animating; unknown types do
	 * nothing.
	 */
	public static void startAnimation(int type, final View small, final View big, final View right) {
		switch (type) {
		case 0:
			if (small == null)
				return;
			// false lets each child keep its own interpolator. The children run 0–200, 200–250,
			// 250–300 and 300–350 ms, scaling about the view centre through 1.3, 0.95, 1.1, 0.95
			// and back to 1.0.
			AnimationSet animationSet = new AnimationSet(false);
			Animation animation = new ScaleAnimation(1.3f, 0.95f, 1.3f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(200);
			Animation animation1 = new ScaleAnimation(0.95f, 1.1f, 0.95f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animation1.setDuration(50);
			animation1.setStartOffset(200);
			Animation animation2 = new ScaleAnimation(1.1f, 0.95f, 1.1f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animation2.setDuration(50);
			animation2.setStartOffset(250);

			Animation animation3 = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animation3.setDuration(50);
			animation3.setStartOffset(300);

			animationSet.addAnimation(animation);
			animationSet.addAnimation(animation1);
			animationSet.addAnimation(animation2);
			animationSet.addAnimation(animation3);
			// The listener receives all three views.
			animationSet.setAnimationListener(new DialogFadeAnimationListener(small, big, right));
			small.startAnimation(animationSet);
			break;
		case 1:
			if (big == null)
				return;
			// Grows from nothing to full size over 200 ms, pivoting on the horizontal centre and
			// the top edge.
			Animation growAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0);
			growAnimation.setDuration(200);
			growAnimation.setAnimationListener(new AnimationVisibilityListener(big, right));
			big.startAnimation(growAnimation);
			break;
		case 2:
			if (right == null)
				return;
			// Slides down from one view height above its place into its place over 200 ms,
			// speeding up. The view is made visible at once, not when the slide ends.
			Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
			slideAnimation.setDuration(200);
			slideAnimation.setInterpolator(new AccelerateInterpolator());
			right.startAnimation(slideAnimation);
			right.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
