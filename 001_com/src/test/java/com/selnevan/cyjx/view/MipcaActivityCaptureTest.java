/*
 * Drives the QR scanner screen through the shadow camera. startScanner fires the preview surface's
 * surfaceCreated callbacks so the scanner's CameraManager opens its camera, then reads that
 * private camera by reflection. Tests feed NV21 frames built by frame into the camera's preview
 * callback and idle the main looper so the result reaches the activity. A decoded code must end
 * with RESULT_OK and the text as the "result" extra, while a frame with no code must leave the
 * activity running.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.selnevan.cyjx.view.UMApplication.class)
public class MipcaActivityCaptureTest {

	/**
	 * The frame size every built frame uses; frame's doc ties it to the shadow camera's preview
	 * size.
	 */
	private static final int WIDTH = 640;
	private static final int HEIGHT = 480;

	private MipcaActivityCapture activity;
	private Camera camera;

	/** Starts the scanner and lets its preview surface appear, which opens the shadow camera. */
	@Before
	public void startScanner() throws Exception {
		// The shadow media player plays only sources it is told about: the beep lasts 150 ms.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
		activity = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
		// The preview's fake holder keeps the callbacks the scanner registered, so the loop below
		// calls each of them by hand.
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera field is private to CameraManager, so reflection reads it from the singleton
		// that the activity's surface callback filled.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		camera = (Camera) field.get(CameraManager.get());
	}

	@Test
	public void scannedQrCodeTextIsTheResult() throws Exception {
		// invokePreviewCallback hands the frame to whatever preview callback the scanner set on
		// the camera; idling then runs what was posted to the main looper.
		shadowOf(camera).invokePreviewCallback(frame("http://example.com/app?id=42"));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("http://example.com/app?id=42", shadowOf(activity).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void frameWithoutCodeAsksForTheNextFrame() throws Exception {
		// A 4:2:0 frame holds width*height luma bytes plus half as many chroma bytes: 640*480*3/2
		// = 460800. Filling all of them with 128 gives a flat grey image with no code.
		byte[] blank = new byte[WIDTH * HEIGHT * 3 / 2];
		Arrays.fill(blank, (byte) 128);
		// Deliver the frame as a device does: the one-shot callback is spent before it runs.
		Camera.PreviewCallback callback = (Camera.PreviewCallback) activity.getHandler();
		// Clearing the one-shot callback before calling it by hand leaves the camera as a real
		// delivery would, so the next step shows whether the scanner asks for another frame
		// itself.
		camera.setOneShotPreviewCallback(null);
		callback.onPreviewFrame(blank, camera);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// This frame reaches the scanner only if it set a preview callback again after the blank
		// frame.
		shadowOf(camera).invokePreviewCallback(frame("second frame"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("second frame", shadowOf(activity).getResultIntent().getStringExtra("result"));
	}

	/** An NV21 preview frame of the shadow camera's 640x480 size showing a QR code of the text. */
	private static byte[] frame(String text) throws Exception {
		// The code is drawn as a 480x480 square, the full height of the frame.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, HEIGHT, HEIGHT);
		byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		// Centres the square across the width: (640-480)/2 = 80, so columns 80 to 559 carry the
		// code and the rest stay white.
		int left = (WIDTH - HEIGHT) / 2;
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				boolean black = x >= left && x < left + HEIGHT && matrix.get(x - left, y);
				// Only the luma plane is written, 16 for dark modules and 235 for light ones; the
				// chroma bytes after it stay at 128, which carries no colour.
				nv21[y * WIDTH + x] = (byte) (black ? 16 : 235);
			}
		}
		return nv21;
	}
}
