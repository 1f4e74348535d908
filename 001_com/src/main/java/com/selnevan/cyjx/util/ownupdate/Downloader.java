/*
 * Downloads the update APK on a background thread and reports progress and outcome to the
 * registered StateChangeHandlers. download registers a handler and starts doDownload only when the
 * NewVersion is not already downloading or installing. doDownload streams the response into a
 * temporary file, copies it to the final path only when its length matches Content-Length, and
 * updates version.state as it goes. The static handlers list is shared by all downloads and is
 * emptied at the end of each doDownload, so a handler must register again for a later download. If
 * the final file already exists, no request is made and success is reported at once.
 */
package com.selnevan.cyjx.util.ownupdate;

import android.util.Log;

import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.MalformedInputException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Downloader {
    private static final String TAG = "Downloader"; //$NON-NLS-1$

    /**
     * Shared by every download; copy-on-write iteration lets the broadcast loops walk a snapshot
     * while download adds handlers from another thread, with no ConcurrentModificationException.
     */
    private static final List<StateChangeHandler> handlers = new CopyOnWriteArrayList<StateChangeHandler>();

    /**
     * Callbacks run on the download thread, not on the caller's thread. onBegin comes before the
     * request (it is skipped when the file already exists), onProcessing comes about once a
     * second, and then onSuccess or onFail.
     */
    public interface StateChangeHandler {
        void onBegin();

        void onProcessing(long total, long completed);

        void onSuccess(String filePath);

        void onFail();
    }

    /**
     * The handler is added before the state check so that a download already running can still
     * report to it. A new thread runs doDownload only when version is neither DOWNLOADING nor
     * INSTALLING.
     */
    public static void download(StateChangeHandler handler, final NewVersion version) {
        Log.i(TAG, "request download ");
        synchronized (handlers) {
            handlers.add(handler);
        }
        if (!version.downloading()) {
            new Thread() {
                @Override
                public final void run() {
                    doDownload(version);
                }
            }.start();
        }
    }

    /**
     * Runs on the thread started by download. It reports onBegin, writes the response to a fresh
     * temp file, and copies that file to the final path only if its length equals Content-Length.
     * Each ending sets version.state and reports through onSuccess or onFail, and the finally
     * block empties handlers and closes the streams.
     */
    static void doDownload(NewVersion version) {
        HttpURLConnection conn = null;

        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        String filepath = null;
        boolean downloadOk = false;
        long fileSize = 0;
        try {
            filepath = NetworkUtil.getUpdateAPKSavePath(false);
            File f = new File(filepath);
            // An existing file at the final path counts as an earlier finished download and skips
            // the network entirely.
            if (!f.exists()) {
                Log.i(TAG, "start download now");
                onBegin(version);
                // getTempSavePath deletes any leftover temp file, so the append-mode stream below
                // starts from an empty file.
                f = new File(getTempSavePath());
                f.createNewFile();
                // getConnection returns null when the URL or the connection cannot be opened, and
                // getResponseCode then throws a NullPointerException that the catch below turns
                // into a failure.
                conn = getConnection(version.downloadurl);
                int httpState = conn.getResponseCode();
                // 200 and 206 are both accepted as a body to save.
                if (httpState == HttpURLConnection.HTTP_OK || httpState == HttpURLConnection.HTTP_PARTIAL) {
                    // getContentLength is -1 when the server sends no length, and the size check
                    // below then cannot match.
                    fileSize = conn.getContentLength();
                    is = conn.getInputStream();
                    bis = new BufferedInputStream(is);
                    fos = new FileOutputStream(f, true);
                    bos = new BufferedOutputStream(fos);
                    byte[] buffer = new byte[1024];
                    long rate_count = 0;
                    int len = 0;
                    long lastT = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                        rate_count += len;
                        // lastT starts at 0, so the first chunk always reports. After that, with
                        // chunks at 5000, 5600 and 6100 ms, reports go out at 5000 and at 6100,
                        // because 6100 - 5000 = 1100 > 1000.
                        if (System.currentTimeMillis() - lastT > 1000) {
                            lastT = System.currentTimeMillis();
                            onProcessing(version, fileSize, rate_count);
                        }
                        // Stop once every listener has been cleared.
                        if (handlers.isEmpty()) {
                            break;
                        }
                    }
                    // Flush before f.length() is read; otherwise bytes still held in bos would be
                    // missing from the file and the size check would fail.
                    bos.flush();
                    // Success needs the temp file to hold exactly Content-Length bytes. For
                    // example, 5,242,880 written of 5,242,880 promised is copied, while a
                    // shortfall or an early break goes to the failure branch.
                    if (f != null && f.length() == fileSize) {
                        // Copying only complete files keeps a partial download away from the final
                        // path, whose mere existence the check above accepts as done. A failed
                        // copy deletes both files for the same reason.
                        downloadOk = fileChannelCopy(f, new File(filepath));
                        if (downloadOk) {
                            version.state = NewVersion.State.DOWNLOADED;
                            onSuccess(version, filepath);
                        } else {
                            f.delete();
                            new File(filepath).delete();
                            onFail(version);
                            Log.w(TAG, "download own apk file copy fail url:" + version.downloadurl);
                        }
                    } else {
                        version.state = NewVersion.State.FAIL;
                        f.delete();
                        onFail(version);
                        Log.w(TAG, "download own apk done file length not right url:" + version.downloadurl + " f.l "
                                + f.lastModified() + " fl " + fileSize);
                    }
                } else {
                    version.state = NewVersion.State.FAIL;
                    onFail(version);
                    Log.w(TAG, "download own apk http state " + httpState + " url:" + version.downloadurl);
                }
            } else {
                Log.i(TAG, "file exists go to onSuccess");
                onSuccess(version, filepath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            version.state = NewVersion.State.FAIL;
            onFail(version);
            Log.w(TAG, "download own apk get exception url:" + version.downloadurl + " e:" + e);
        } finally {
            synchronized (handlers) {
                // Emptying the list after every run means handlers from one download never hear
                // about the next.
                handlers.clear();
            }
            closeResource(is, bis, fos, bos);
        }
    }

    /**
     * Each broadcast helper sets version.state before calling handlers, so a handler that reads
     * the shared NewVersion sees the new state.
     */
    private static void onBegin(NewVersion version) {
        version.state = NewVersion.State.DOWNLOADING;
        for (StateChangeHandler handler : handlers) {
            handler.onBegin();
        }
    }

    private static void onProcessing(NewVersion version, long total, long completed) {
        version.state = NewVersion.State.DOWNLOADING;
        for (StateChangeHandler handler : handlers) {
            handler.onProcessing(total, completed);
        }
    }

    /**
     * Removes the temp copy and records filePath on version before telling handlers.
     * getTempSavePath itself deletes any file at that path before returning it.
     */
    private static void onSuccess(NewVersion version, String filePath) {
        File tempFile = new File(getTempSavePath());
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        version.filePath = filePath;
        version.state = NewVersion.State.DOWNLOADED;
        for (StateChangeHandler handler : handlers) {
            handler.onSuccess(filePath);
        }
    }

    private static void onFail(NewVersion version) {
        version.state = NewVersion.State.FAIL;
        for (StateChangeHandler handler : handlers) {
            handler.onFail();
        }
    }

    /**
     * Creates the own directory under AndroidUtil.getFilePath() if needed and returns a fixed temp
     * file path inside it, deleting any file already there. Each call therefore discards the
     * previous temp download.
     */
    private static String getTempSavePath() {
        String savePath = AndroidUtil.getFilePath() + File.separator + "own";
        File sp = new File(savePath);
        if (!sp.exists()) {
            sp.mkdirs();
        }
        savePath = savePath + File.separator + "temp_DorviLin.apk";
        File f = new File(savePath);
        if (f.exists()) {
            f.delete();
        }
        return savePath;
    }

    /**
     * Copies all of source into target, which FileOutputStream truncates first. It returns true
     * only when no IOException occurred; errors are printed, not thrown.
     */
    private static boolean fileChannelCopy(File source, File target) {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        FileChannel in = null;
        FileChannel out = null;
        boolean success = false;
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(target);
            in = fi.getChannel();
            out = fo.getChannel();
            in.transferTo(0, in.size(), out);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            closeResource(fi, fo, in, out);
        }
        return success;
    }

    /**
     * Returns a configured but not yet connected connection; the request is sent when the caller
     * first reads the response code.
     */
    private static HttpURLConnection getConnection(String url) {
        HttpURLConnection conn = null;
        try {
            URL target = new URL(url);
            conn = (HttpURLConnection) target.openConnection();
            // 10 s to connect and 20 s for each read; a timeout throws inside doDownload and ends
            // as a failure.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.setRequestMethod("GET"); //$NON-NLS-1$
            conn.setRequestProperty("Accept", //$NON-NLS-1$
                    "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            conn.setRequestProperty("Accept-Language", "zh-CN"); //$NON-NLS-1$ //$NON-NLS-2$
            conn.setRequestProperty("Referer", url.toString()); //$NON-NLS-1$
            conn.setRequestProperty("Charset", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
            conn.setRequestProperty(
                    "User-Agent", //$NON-NLS-1$
                    "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)"); //$NON-NLS-1$
            conn.setRequestProperty("Connection", "Keep-Alive"); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (MalformedInputException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * The buffered stream is closed first so that its remaining bytes reach fos before fos is
     * closed. Each close failure is printed and does not stop the others.
     */
    private static void closeResource(InputStream is, BufferedInputStream bis, FileOutputStream fos,
            BufferedOutputStream bos) {
        if (bos != null) {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bis != null) {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void closeResource(FileInputStream fi, FileOutputStream fo, FileChannel in, FileChannel out) {
        if (fi != null) {
            try {
                fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fo != null) {
            try {
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
