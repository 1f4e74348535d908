/*
 * Converts recorded and received clips by launching CodecTask jobs in one of three modes: encode
 * starts a CONVERT_TO_WAV job, startEncoding an ENCODE job and decode a DECODE job. The remaining
 * methods each do one step. writeWavFile puts a WAV header in front of raw PCM, convertIfMissing
 * and convertWithDelay run the OpusTool, checkEncodeResult decides whether to encode again, and
 * notifyListener hands a finished path to the listener set through setListener. attempts is state
 * shared across these steps and is reset by each public entry point.
 */
package com.umeng.fb.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.umeng.fb.fragment.FeedbackFragment;
import com.umeng.fb.opus.OpusTool;
import com.umeng.fb.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 完成录音文件的wav转换与opus编码，以及opus文件的解码</br>
 * @see VoiceEncoder#encode 转码压缩语音
 * @see VoiceEncoder#decode 解码播放语音
 */
public class VoiceEncoder {
    Context context;
    /**
     * Upper bound on repeat encodings, checked in checkEncodeResult.
     */
    private final int maxAttempts = 5;
    /**
     * Reset to zero by encode and decode, and compared with maxAttempts before encoding again.
     */
    int attempts;
    private OpusTool opusTool;
    final String tag = VoiceEncoder.class.getName();
    
    public VoiceEncoder(Context context) {
        this.context = context;
        opusTool = new OpusTool(context);
    }

    public final void encode(String fileName, int bytesRead) {
        attempts = 0;
        new CodecTask(this, fileName, bytesRead, CodecMode.CONVERT_TO_WAV)
                .execute();
    }

    public final void decode(String fileName) {
        attempts = 0;
        new CodecTask(this, fileName, -1, CodecMode.DECODE)
                .execute();
    }

    final void startEncoding(String fileName, int bytesRead) {
        new CodecTask(this, fileName, -1, CodecMode.ENCODE)
                .execute();
    }

    // 在原始pcm数据前写入44字节的WAV头（16kHz、单声道、16位）
    final void writeWavFile(String rawPath, String wavPath, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        try {
            File rawFile = new File(rawPath);
            File wavFile = new File(wavPath);
            if (rawFile.exists()) {
                FileInputStream in = new FileInputStream(rawFile);
                FileOutputStream out = new FileOutputStream(wavFile);
                // The data size is taken from available() before any byte is read. riffLength adds
                // the 36 header bytes that follow the RIFF size field, so 32000 bytes of PCM give
                // 32036.
                long dataLength = in.available();
                long riffLength = 36L + dataLength;
                // Both sizes are written low byte first by shifting 0, 8, 16 and 24 bits, so 32036
                // is stored as 36, 125, 0, 0.
                out.write(new byte[]{82, 73, 70, 70, (byte) (0xffL & riffLength), (byte) (riffLength >> 8 & 0xffL),
                        (byte) (riffLength >> 16 & 0xffL), (byte) (riffLength >> 24 & 0xffL), 87, 65, 86, 69, 102, 109, 116,
                        32, 16, 0, 0, 0, 1, 0, 1, 0, -128, 62, 0, 0, 0, 125, 0, 0, 2, 0, 16, 0, 100, 97, 116, 97,
                        (byte) (0xffL & dataLength), (byte) (dataLength >> 8 & 0xffL), (byte) (dataLength >> 16 & 0xffL),
                        (byte) (dataLength >> 24 & 0xffL)}, 0, 44);
                int count;
                // The PCM is then copied unchanged in buffer-sized chunks, and the raw file is
                // deleted only after both streams are closed.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                in.close();
                out.close();
                FileUtils.deleteFile(rawPath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 压缩比异常时重新编码，否则通知界面并删除源文件
    final void checkEncodeResult(String sourcePath, String encodedPath, String fileName, int result) {
        // A result of -1 skips both branches and leaves both files as they are.
        if (result != -1) {
            File sourceFile = new File(sourcePath);
            File encodedFile = new File(encodedPath);
            // If the source is more than 18 times the encoded size, the encoded file is deleted
            // and encoding runs again. For example, 180000 against 9000 bytes gives 20 and
            // repeats, while 180000 against 12000 gives 15 and is accepted. The division is in
            // whole numbers, so a ratio of 18.9 counts as 18 and is accepted.
            if (sourceFile.length() / encodedFile.length() > 18L && attempts < maxAttempts) {
                encodedFile.delete();
                new CodecTask(this, fileName, -1, CodecMode.ENCODE).execute();
            } else {
                // On acceptance, the fragment's handler, if there is one, gets message code 0, and
                // the source file is removed.
                Message message = new Message();
                message.what = 0;
                Handler handler = FeedbackFragment.getHandler();
                if (handler != null) {
                    handler.sendMessage(message);
                }
                FileUtils.deleteFile(sourcePath);
            }
        }
    }

    final void notifyListener(String path, int result) {
        listener.onAudioReady(path);
    }

    final int convertWithDelay(String sourcePath, String destinationPath) {
        // Waits once for 300 ms when the source is not there yet, then calls OpusTool.decode
        // whether or not the file has appeared.
        if (!FileUtils.fileExists(sourcePath)) {
            // 源文件尚未就绪时稍等
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return opusTool.decode(sourcePath, destinationPath);
    }

    public final int convertIfMissing(String sourcePath, String destinationPath) {
        int result = -1;
        File file = new File(destinationPath);
        // Encoding runs only when the destination is absent; an existing destination gives -1 and
        // leaves both files untouched.
        if (!file.exists()) {
            result = opusTool.encode(sourcePath, destinationPath);
        }
        return result;
    }

    OnAudioReadyListener listener;

    public final void setListener(OnAudioReadyListener listener) {
        this.listener = listener;
    }
}
