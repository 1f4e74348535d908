/*
 * Scans a code with the camera and returns the decoded text to the caller. The preview surface and
 * the camera are tied together. If the surface already exists, onResume opens the camera at once;
 * otherwise surfaceCreated does it. onPause stops the CaptureHandler and closes the driver.
 * handleDecode takes a zxing Result, beeps and vibrates when enabled, sets the activity result and
 * finishes.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;
import com.selnevan.cyjx.zxing.camera.CameraManager;
import com.selnevan.cyjx.zxing.decoding.CaptureHandler;
import com.selnevan.cyjx.zxing.decoding.InactivityTimer;
import com.selnevan.cyjx.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {

	private CaptureHandler captureHandler;
	ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it decides whether onResume opens the
	 * camera directly or waits for the callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeepEnabled;
	private boolean vibrateEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mipcaqrcode);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		// CameraManager.init runs here, before initCamera and onPause call CameraManager.get().
		CameraManager.init(getApplication());
		Button backButton = (Button) findViewById(R.id.button_back);
		backButton.setOnClickListener(new CaptureCancelListener(this));

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	public void onBackPressed() {
		// Back also returns RESULT_OK with no data, so callers must tell a scan from a cancel by
		// the "result" extra, not by the result code.
		setResult(RESULT_OK, null);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Both stay null, so CaptureHandler gets no explicit formats or character set.
		decodeFormats = null;
		characterSet = null;

		playBeepEnabled = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Beeping is on only in normal ringer mode; silent and vibrate modes turn it off for this
		// resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeepEnabled = false;
		}
		if (playBeepEnabled) {
			// The player is built once and reused across resumes. If loading the beep resource
			// throws IOException, it stays null and no sound plays.
			if (mediaPlayer == null) {
				this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnCompletionListener(beepListener);

				AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
				try {
					mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
					file.close();
					mediaPlayer.setVolume(0.1f, 0.1f);
					mediaPlayer.prepare();
				} catch (IOException e) {
					mediaPlayer = null;
				}
			}
		}
		vibrateEnabled = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// The timer and player are released before super.onDestroy().
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Empty decoded text shows a toast and returns RESULT_OK without data; any other text is
	 * returned under the "result" extra. The activity finishes in both cases.
	 */
	public final void handleDecode(Result rawResult) {
		inactivityTimer.onActivity();

		if (playBeepEnabled && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
		String result = rawResult.getText();
		if (result.equals("")) {
			ToastUtils.showTextToast(this, "Scan failed!", true, AndroidUtil.dipTopx(this, 10));
			setResult(RESULT_OK, null);
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			resultIntent.putExtras(bundle);
			setResult(RESULT_OK, resultIntent);
		}
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Failures to open the camera are swallowed. No CaptureHandler is then created, so
		// getHandler stays null and nothing is decoded.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept, so repeated calls do not start a second one.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	private final OnCompletionListener beepListener = new BeepCompletionListener(this);

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Null before the camera opens and after onPause.
	 */
	public final Handler getHandler() {
		return captureHandler;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
}
