/*
 * Shows an accessibility setup guide whose only wired control is the OK button, and swallows key
 * presses.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;

import com.selnevan.cyjx.R;

public class AccessiblityGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accessibilit_guide);
		Button closeBtn=(Button) findViewById(R.id.guide_ok);
		closeBtn.setOnClickListener(new AccessibilityCloseListener(this));
	}
	
    /**
     * Returning true for every key code consumes all key-down events, Back included, so the system
     * never acts on them here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	  event.getKeyCode();
	  return true;
    }

}
