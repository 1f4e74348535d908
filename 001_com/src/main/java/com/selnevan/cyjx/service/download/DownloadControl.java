/*
 * Downloads one APK described by a DownloadElement into the app's file directory, resuming from
 * any partial file with an HTTP Range request and reporting progress through DownloadListener.
 * begin() runs up to RETRY_TIMES attempts, each calling process(), which builds the target file
 * name and chooses between checking an existing complete file (haveFileInLocalHand) and streaming
 * bytes (doDownload). The element's state, sizes and speed are shared by all these methods, and
 * the listener reads them. Each method returns one of the CODE_DOWNLOAD_* values, and begin()
 * treats every code except success as a reason to retry. When a transfer starts, it may also open
 * a dialog activity backed by MyDialogImp that offers the system accessibility settings.
 */
package com.selnevan.cyjx.service.download;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selnevan.cyjx.service.download.DownloadElement.State;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SpUtils;
import com.selnevan.cyjx.util.ToastUtils;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.idialog.DialogImp;
import com.selnevan.cyjx.view.AccessiblityGuideActivity;
import com.selnevan.cyjx.view.MyDialogActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.MalformedInputException;

/**
 * 单个apk下载的实体类控制下载过程
 */

public class DownloadControl {
    private static final String TAG = "DownloadControl";
    private final static int RETRY_TIMES = 10;// 重试次数
    private DownloadListener dListener;
    private DownloadElement element;
    /**
     * Result codes passed from doDownload and haveFileInLocalHand up through process to begin.
     * Only CODE_DOWNLOAD_SUCCESS ends the retry loop by itself; 404 and FAIL also set the element
     * to ERROR, which stops the loop on the next pass.
     */
    private static final int CODE_DOWNLOAD_AGAIN = 0;
    private static final int CODE_DOWNLOAD_SUCCESS = 1;
    private static final int CODE_DOWNLOAD_FAIL = -2;
    private static final int CODE_DOWNLOAD_404 = -3;
    /**
     * Pause in milliseconds between attempts. The constructor replaces it only with a positive
     * value.
     */
    private int interval = 500;
    private Context context;

    /**
     * A null context falls back to ContextUtil.getContext(), and a connectInterval of zero or less
     * keeps the 500 ms default.
     */
    public DownloadControl(Context context, DownloadElement downloadElement, DownloadListener dListener,
                           int connectInterval) {
        super();
        this.element = downloadElement;
        if (connectInterval > 0) {
            this.interval = connectInterval;
        }
        this.dListener = dListener;
        if (context == null) {
            this.context = ContextUtil.getContext();
        } else {
            this.context = context;
        }
    }

    /**
     * 下载开始
     */
    public void begin() {
        // tryTime is declared outside the loop so its value can be checked afterwards. Any break
        // leaves it below RETRY_TIMES, so the final block runs only when every attempt ended
        // without a break.
        int tryTime = 0;
        dListener.onBegin();
        for (tryTime = 0; tryTime < RETRY_TIMES; tryTime++) {
            // These checks run before each attempt. That is how a state set by the previous
            // attempt takes effect. For example, a 404 sets ERROR and returns CODE_DOWNLOAD_404,
            // begin sleeps one interval, and then isError() here calls onFailed and stops.
            if (element.isUserCancel() || element.isUserStop()) {
                Log.w(TAG, "Download is already stopped by user. Dont start again.");
                dListener.onFailed();
                break;
            }
            if (!AndroidUtil.isConnected(context)) {
                Log.w(TAG, "Network is not available, dont download");
                element.state = State.NETWORK_TO_PAUSH;
                dListener.onFailed();
                break;
            }
            if (element.isError()) {
                dListener.onFailed();
                break;
            }
            int processResult = process();

            /**
             * 下载成功跳出循环
             */
            if (processResult == CODE_DOWNLOAD_SUCCESS) {
                element.state = State.SUCCESS;
                break;
            } else {
                Log.d(TAG, "retry times " + tryTime + "code " + processResult);
                try {
                    // An interrupt is only logged, and the loop goes on to the next attempt.
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // 如果超过最大次数，认为下载失败
        if (tryTime == RETRY_TIMES && !element.isSuccess()) {
            Log.w(TAG, "try to connect too much. stop download now.");
            element.state = State.ERROR;
            dListener.onFailed();
        }
    }

    // 开始下载任务
    private int process() {
        // Despite its name, tryAgin holds the result code that is returned to begin.
        int tryAgin = 0;
        // Resets the state on every attempt, replacing NETWORK_TO_PAUSH from an earlier attempt
        // that failed.
        element.state = State.DOWNLOADING;
        String downUrl = element.downloadUrl;
        String saveFilePath = AndroidUtil.getFilePath();
        String packageName = element.packageName;
        if (TextUtils.isEmpty(downUrl) || TextUtils.isEmpty(saveFilePath) || TextUtils.isEmpty(packageName)) {
            Log.w(TAG, "process download param error " + "url:" + downUrl + " saveFilePath:" + saveFilePath
                    + " packageName" + packageName);
            element.state = State.ERROR;
            tryAgin = CODE_DOWNLOAD_FAIL;
            return tryAgin;
        }

        // The name joins the package and version, for example "com.a.b_12.apk", so a partial file
        // is only ever resumed for the same version.
        String saveFileName = packageName + "_" + element.versionCode + ".apk";
        createSavePath(saveFilePath);
        element.savePath = saveFilePath + File.separator + saveFileName;
        File saveFile = new File(saveFilePath, saveFileName);

        // 如果被删除过了 已经被删除了。重新来一遍
        if (saveFile.exists()) {
            //如果是暂停后，又点击安装，直接安装即可。不再计算文件大小，否则会导致失败
            if (element.downloadedSize > 0 && saveFile.length() == element.apkSize) {
                // The file exists, progress was recorded, and its length equals the expected size,
                // so it is treated as complete and checked against the server's length instead of
                // being downloaded again.
                Log.d(TAG, "haveFileInLocalHand " + "file:" + element.savePath);
                tryAgin = haveFileInLocalHand(downUrl, saveFile);
                if (tryAgin == CODE_DOWNLOAD_SUCCESS) {
                    //安装成功  可以在外层做判断。
                } else if (tryAgin == CODE_DOWNLOAD_AGAIN) {
                    // 删除已经下载的文件，从头开始下载
                    saveFile.delete();
                    // 重新下载的时候，保持接口的最初状态，不用NETWORK_NOTIFY_PAUSH
                    element.state = State.DOWNLOADING;
                    // haveFileInLocalHand has already deleted the mismatched file, so doDownload
                    // finds a length of 0 and requests the whole file.
                    tryAgin = doDownload(downUrl, element.savePath);
                } else {
                    // FAIL from haveFileInLocalHand (an exception or a failed delete) marks the
                    // element ERROR, so begin stops on its next check.
                    element.state = State.ERROR;
                }
                return tryAgin;
            } else if (element.downloadedSize == 0) {
                saveFile.delete();
            }
        }
        tryAgin = doDownload(downUrl, element.savePath);
        return tryAgin;
    }

    // 开始下载
    private int doDownload(String url, String savePath) {
        int resultFlag = CODE_DOWNLOAD_SUCCESS;
        InputStream input = null;
        FileOutputStream out = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // 检查文件大小
            File blockFile = new File(savePath);
            // The length of the file on disk is the resume offset, and it is 0 for a missing file.
            // Example: 300000 bytes on disk produce the header "bytes=300000-".
            long repeatFrom = blockFile.length();
            if(repeatFrom < 0){
                repeatFrom = 0;
            }
            HttpURLConnection conn = getConnection(url);
            // With no connection, the partial file is deleted so that any later attempt starts
            // from zero.
            if (conn == null) {
                element.state = State.ERROR;
                element.speedBySecond = 0;
                //删除文件
                blockFile.delete();
                resultFlag = CODE_DOWNLOAD_FAIL;
                return resultFlag;
            }
            // The Range header must be set before getResponseCode(), because that call sends the
            // request.
            conn.setRequestProperty("Range", "bytes=" + repeatFrom + "-");
            int status = conn.getResponseCode();
            // /根据返回状态码做不同的处理
            if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_PARTIAL) {
                // A 200 answer ignores the range and sends the whole file, which is then written from its start.
                if (status == HttpURLConnection.HTTP_OK) {
                    repeatFrom = 0;
                }
                // Without a content length the size stays unknown (0) until the whole file is read.
                if (element.apkSize == 0 && conn.getContentLength() >= 0) {
                    // With 206 the content length covers only the remaining bytes, so the offset
                    // is added back. Example: 700000 remaining plus 300000 on disk gives an
                    // apkSize of 1000000.
                    element.apkSize = conn.getContentLength() + repeatFrom;
                }
                input = conn.getInputStream();
            } else if (status == 416) {
                // 请求的范围无法满足
                Log.w(TAG, "continueDownload SC_REQUESTED_RANGE_NOT_SATISFIABLE");
                // 416 means the offset lies at or beyond the server's file. Deleting the file and
                // returning AGAIN makes the next attempt request from byte 0. If the delete fails,
                // ERROR makes begin stop.
                if (blockFile.delete()) {
                    element.state = State.NETWORK_TO_PAUSH;
                    resultFlag = CODE_DOWNLOAD_AGAIN;
                    return resultFlag;
                } else {
                    Log.w(TAG, "continueDownload file can not delete");
                    element.state = State.ERROR;
                    resultFlag = CODE_DOWNLOAD_FAIL;
                    return resultFlag;
                }
            } else {
                Log.w(TAG, "doDownload " + "status is " + status);
                element.state = State.ERROR;
                if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                    resultFlag = CODE_DOWNLOAD_404;
                } else {
                    resultFlag = CODE_DOWNLOAD_FAIL;
                }
                return resultFlag;
            }
            byte[] tmp = new byte[1024];
            int i = 0;
            long speedByteLengthBySecond = 0;

            // The preference defaults to true, so the prompt opens each time a transfer starts
            // until the user confirms or cancels it in MyDialogImp. The dialog is handed to
            // MyDialogActivity statically before the activity starts. FLAG_ACTIVITY_NEW_TASK is
            // needed because the context need not be an Activity.
            if (SpUtils.getBoolean(UIUtils.getContext(), "active_accessibility", true)) {
                MyDialogActivity.setDialog((new MyDialogImp()));
                Intent mIntent = new Intent(UIUtils.getContext(), MyDialogActivity.class);
                mIntent.putExtra("type", 2);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(mIntent);
            }

            bis = new BufferedInputStream(input);
            // Appends when resuming. After a 200 answer repeatFrom is 0, so the file is truncated
            // and rewritten from its start.
            out = new FileOutputStream(blockFile, repeatFrom > 0);
            bos = new BufferedOutputStream(out);
            long downloadStart = 0;
            // A user cancel or stop ends this loop early and leads to the CODE_DOWNLOAD_AGAIN
            // branch below.
            while (element.canContinutDownload()) {
                // Checked before reading, so a suspended download holds its place in the stream.
                if (APPDownloadService.DOWNLOAD_SUSPEND) {
                    try {
                        element.speedBySecond = 0;
                        dListener.onProcess();
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                i = bis.read(tmp, 0, 1024);
                if (i == -1) {
                    break;
                }

                // downloadStart of 0 marks a speed window that has not started yet. The window
                // begins at the first chunk after each reset.
                if (downloadStart == 0) {
                    downloadStart = System.currentTimeMillis();
                }
                bos.write(tmp, 0, i);
                repeatFrom += i;
                speedByteLengthBySecond += i;
                long rangeActiveTime = System.currentTimeMillis() - downloadStart;
                // 计算下载速度
                if (rangeActiveTime > 500) {
                    // Bytes divided by seconds over a window longer than 500 ms. Example: 60000
                    // bytes in 600 ms give 100000 bytes per second. The window then resets and the
                    // listener is notified.
                    element.speedBySecond = (long) (speedByteLengthBySecond / (rangeActiveTime / 1000.0));
                    downloadStart = 0;
                    speedByteLengthBySecond = 0;
                    dListener.onProcess();
                }

                // downloadedSize is the absolute offset, so it includes bytes resumed from an
                // earlier attempt.
                element.downloadedSize = repeatFrom;
                element.downloadActiveTime = System.currentTimeMillis();
            }
            // Buffered bytes are flushed before the file length is measured below.
            bos.flush();
            out.flush();
            // Still allowed to continue here means the loop ended at end of stream and not by a
            // cancel or stop.
            if (element.canContinutDownload()) {// 文件下载完
                element.speedBySecond = 0;
                // downloadedSize goes back to 0. A later process() call on this element then finds
                // the file with no recorded progress and deletes it before downloading.
                element.downloadedSize = 0;
                // 校验文件大小
                long fileLen = blockFile.length();
                // 服务配置信息
                if (element.apkSize == 0) {
                    // When no size was ever known, the file's own length becomes the size, so the
                    // check below passes.
                    element.apkSize = fileLen;
                }
                long eaSize = element.apkSize;
                // A length mismatch deletes the file and returns FAIL with state ERROR, so begin
                // stops on its next check.
                if (fileLen != eaSize) {
                    Log.w(TAG, "file size error f_l " + fileLen + " r_l " + repeatFrom + " eaSize " + element
                            + element.apkSize);
                    element.state = State.ERROR;
                    element.speedBySecond = 0;
                    //删除文件
                    blockFile.delete();
                    return CODE_DOWNLOAD_FAIL;
                }
                element.state = State.SUCCESS;
                dListener.onSuccessful();
                return resultFlag;
            } else {
                Log.w(TAG, "firstDownloadHand 下载任务被中止了");
                element.speedBySecond = 0;
                // begin sleeps one interval, then sees the cancel or stop flag and calls onFailed.
                resultFlag = CODE_DOWNLOAD_AGAIN;
                return resultFlag;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Flushing keeps every byte already read in the partial file. The next attempt then
            // resumes from that length, because NETWORK_TO_PAUSH with AGAIN is retried. Read
            // timeouts from getConnection also end up here.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.flush();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            Log.w(TAG, "exception :CODE_DOWNLOAD_AGAIN " + " url is" + element.downloadUrl);
            element.setState(State.NETWORK_TO_PAUSH);
            resultFlag = CODE_DOWNLOAD_AGAIN;
            return resultFlag;
        } catch (NullPointerException e) {
            // The state is left unchanged, so begin retries unless the element was already marked
            // ERROR.
            Toast.makeText(UIUtils.getContext(), "下载链接出错", Toast.LENGTH_SHORT).show();
            Log.w(TAG, "exception : downurl is:" + url);
            resultFlag = CODE_DOWNLOAD_FAIL;
            return resultFlag;
        } finally {
            // Runs on every return above, so each stream opened during the attempt is closed.
            closeResource(input, bis, out, bos);
        }
    }

    private void closeResource(InputStream input, BufferedInputStream bis, FileOutputStream out, BufferedOutputStream
            bos) {
        // The outer buffered streams are closed before the streams they wrap. Each close has its
        // own catch, so one failure does not keep the others open.
        if (bos != null) {
            try {
                bos.close();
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
        if (bis != null) {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取连接
    private HttpURLConnection getConnection(String url) {
        // Returns null only when building the URL or opening the connection throws. The connection
        // is not yet made here, so the caller can still add headers such as Range.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect timeout of 10 s and read timeout of 5 s. A read that stalls longer than 5 s
            // throws an IOException inside doDownload.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            // 方法请求类型
            conn.setRequestMethod("GET");
            conn.setRequestProperty(
                    "Accept",
                    "image/gif, image/jpeg, image/pjpeg, "
                            + "image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            // The Referer is the download URL itself.
            conn.setRequestProperty("Referer", url.toString());
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty(
                    "User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            conn.setRequestProperty("Connection", "Keep-Alive");
        } catch (MalformedInputException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    // 当文件存在时，比较本地文件长度与服务器返回的长度是否相同
    // 该文件可以是已经下载文件，也可以是人为暗埋的文件
    private int haveFileInLocalHand(String url, File saveFile) {
        // Starts as FAIL, which is kept if anything throws. A null connection, for example, raises
        // a NullPointerException that is caught below.
        int tryAgin = CODE_DOWNLOAD_FAIL;
        try {
            // A fresh request without a Range header, so the content length is the full size on
            // the server. The value is -1 when the server omits it, which never matches and leads
            // to deletion.
            long nowFileLength = getConnection(url).getContentLength();
            Log.d(TAG, "haveFileInLocalHand file.length()" + saveFile.length() + " nowFileLength" + nowFileLength);
            if (saveFile.length() == nowFileLength) {
                // 1.用户自己找到了隐藏文件：了不起！
                // 2.原来之前下载过：太棒了！
                element.state = State.SUCCESS;
                // Both sizes are set so the listener sees the download as complete.
                element.downloadedSize = nowFileLength;
                element.apkSize = nowFileLength;
                dListener.onSuccessful();
                tryAgin = CODE_DOWNLOAD_SUCCESS;
            } else {
                Log.w(TAG, "haveFileInLocalHand file.length()" + saveFile.length() + " nowFileLength" + nowFileLength);
                // 如果不一样的话，就删除文件
                // 然后从头开始下载
                if (saveFile.delete()) {
                    Log.w(TAG, "haveFileInLocalHand file delete success");
                    tryAgin = CODE_DOWNLOAD_AGAIN;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tryAgin;
    }

    // 创建文件存储目录
    private void createSavePath(String saveFilePath) {
        // The result of mkdirs is not checked. A missing directory surfaces later as an
        // IOException when the file is opened, which is retried as AGAIN.
        File saveDir = new File(saveFilePath);
        if (!saveDir.isDirectory()) {
            saveDir.mkdirs();
        }
    }

    /**
     * Supplies the title, text and button callbacks that MyDialogActivity shows for the prompt
     * started in doDownload. Both confirm and cancel clear the "active_accessibility" flag, so no
     * later download opens the prompt again.
     */
    public class MyDialogImp implements DialogImp {

        @Override
        public String getDialogTitle() {
            return "开启自安装服务";
        }

        @Override
        public String getDialogContent() {
            return "去开启自安装服务吧，让安装升级更简捷!也可手动进入系统设置-辅助功能-开启VR助手自安装服务";
        }

        @Override
        public void dialogConfirm() {
            //存储本地弹窗控制
            SpUtils.putBoolean(UIUtils.getContext(), "active_accessibility", false);
            //去设置辅助功能
            Intent mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The accessibility settings screen may have no handler on some systems. In that case
            // a toast is shown instead of starting an activity that cannot be resolved.
            if(mIntent.resolveActivity(UIUtils.getContext().getPackageManager()) != null)
                UIUtils.getContext().startActivity(mIntent);
            else
                ToastUtils.showTextToast(UIUtils.getContext(),"您的系统暂不支持此功能",true,UIUtils.dip2px(20));



            // The guide activity opens after 200 ms whether or not the settings screen was
            // started.
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(UIUtils.getContext(), AccessiblityGuideActivity.class);
                   mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   UIUtils.getContext().startActivity(mIntent);
                }
            },200);

        }

        @Override
        public void dialogCancle() {
            //存储本地弹窗控制
            SpUtils.putBoolean(UIUtils.getContext(), "active_accessibility", false);
        }

        @Override
        public void dialogExtra() {

        }

        @Override
        public void dialogFinish() {
        }

        @Override
        public int getLayoutHeight() {
            return 60;
        }


        @Override
        public void dialogGoLogin() {

        }
    }

}
