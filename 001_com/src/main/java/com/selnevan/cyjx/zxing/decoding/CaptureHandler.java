package com.selnevan.cyjx.zxing.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.view.MipcaActivityCapture;
import com.selnevan.cyjx.zxing.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes the camera's preview frames one at a time until one holds a code, then hands the
 * Result to the activity. A frame without a code asks for the next one.
 */
public final class CaptureHandler extends Handler implements Camera.PreviewCallback {

	private final MipcaActivityCapture activity;
	private final MultiFormatReader multiFormatReader;

	public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		// Null formats or character set leave zxing's defaults (all formats, its own charset guess).
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		activity.drawViewfinder();
		CameraManager.get().requestPreviewFrame(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The preview comes as NV21, whose first width*height bytes are the luminance plane.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			obtainMessage(R.id.decode_succeeded, result).sendToTarget();
		} catch (ReaderException re) {
			CameraManager.get().requestPreviewFrame(this);
		} finally {
			multiFormatReader.reset();
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			activity.handleDecode((Result) message.obj);
		}
	}

	public void quit() {
		removeMessages(R.id.decode_succeeded);
	}
}
