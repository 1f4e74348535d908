package com.umeng.fb.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Looper;

import com.umeng.fb.util.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceManagerTest {

    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    @Test
    public void voiceNoteIsRecordedEncodedAndPlayedBack() throws Exception {
        // the microphone: three buffers of a ramp, then it fails and the recorder stops
        final AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (reads.incrementAndGet() > 3) {
                    return AudioRecord.ERROR_INVALID_OPERATION;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) i;
                }
                return size;
            }
        });
        ShadowAudioTrack.addAudioDataListener(speaker);
        Context context = RuntimeEnvironment.getApplication();
        VoiceManager manager = VoiceManager.getInstance(context);
        String dir = FileUtils.getAudioDir(context);
        final File raw = new File(dir + "note.raw");
        final File wav = new File(dir + "note.wav");
        final File opus = new File(dir + "note.opus");

        assertTrue(manager.start("note"));
        waitFor(() -> reads.get() > 3);
        int bufferSize = manager.stop();
        assertTrue(bufferSize > 0);
        // raw -> wav -> opus; the sources are deleted once the note is kept
        waitFor(() -> opus.exists() && !wav.exists());
        assertFalse(raw.exists());
        long dataLength;
        RandomAccessFile note = new RandomAccessFile(opus, "r");
        try {
            note.seek(40);
            byte[] size = new byte[4];
            note.readFully(size);
            dataLength = (size[0] & 0xff) | (size[1] & 0xff) << 8 | (size[2] & 0xff) << 16 | (size[3] & 0xff) << 24;
        } finally {
            note.close();
        }
        assertEquals(3 * bufferSize, dataLength);
        assertEquals(opus.length() - 44, dataLength);

        manager.play("note");
        final long expected = dataLength;
        waitFor(() -> {
            synchronized (played) {
                return played.size() >= expected;
            }
        });
        byte[] sound = played.toByteArray();
        assertEquals(expected, sound.length);
        for (int i = 0; i < 300; i++) {
            assertEquals((byte) i, sound[i]);
        }

        // once the first playback has ended, the note plays again
        waitFor(() -> !manager.thread.isAlive());
        manager.play("note");
        waitFor(() -> {
            synchronized (played) {
                return played.size() >= 2 * expected;
            }
        });
    }

    @Test
    public void aRawFileThatCannotBeCreatedEndsTheRecording() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing");
        final VoiceRecorder recorder = new VoiceRecorder();
        assertTrue(recorder.start(missing + "/note.raw", missing + "/note.wav"));
        waitFor(() -> recorder.audioRecord == null);
        assertFalse(recorder.isRecording());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
