/*
 * Maps each app's download and install situation to a set of state codes and UI text, and keeps
 * list rows, buttons and counters in step with it. Most queries check the same sources in a fixed
 * order: the live task from APPDownloadService.get, then the finished and installed download
 * records, then the installed-package maps and the pending-update map in AppCache.
 * updateDownloadUI turns that result into a state code and progress calls on a DownloadImp, and
 * setDownloadBtnState and setDownloadTextViewState paint a view for a code. DButtonListener runs
 * the matching action on a tap, prompting through a dialog activity when needed. packageAdded and
 * packageRemoved bring the records in line after package broadcasts.
 */
package com.selnevan.cyjx.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.a.ValidationException;
import com.selnevan.cyjx.b.ReportUploader;
import com.selnevan.cyjx.b.ShareRequest;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.api.AppTaskRequester;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.download.DownloadNotifier;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.service.model.AppVersionInfo;
import com.selnevan.cyjx.util.idialog.DialogImp;
import com.selnevan.cyjx.view.MyDialogActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static; shared state lives in AppCache, APPDownloadService and modelMap.
 */
public class AppsUtil {
    /**
     * State codes shared by updateDownloadUI, invokeImp and the two painting methods; the numbers
     * do not follow the flow of a download, so compare against the names rather than ranges.
     */
    public static final int STATE_UPDATA = 0;
    public static final int STATE_DOWN = 1;
    public static final int STATE_INSTALL = 5;
    public static final int STATE_WAITE = 2;
    public static final int STATE_OPEN = 7;
    public static final int STATE_CONTITUE = 4;
    public static final int STATE_DOWNING = 3;
    public static final int STATE_INSTALLING = 6;

    /**
     * Sort codes run from 1 to 3 so that modelAnSortToCNString can index sortStr with sort minus
     * one.
     */
    public static final int SORT_BY_RANKING = 1;
    public static final int SORT_BY_NEW = 2;
    public static final int SORT_BY_POPULAR = 3;
    /**
     * Filled on first use by initModelMap and read by modelIdToCNString.
     */
    static SparseArray<String> modelMap = new SparseArray<>();

    /**
     * Splits the list into rows of col items, in order, with a shorter last row for the remainder;
     * 7 items with col 3 give rows of 3, 3 and 1. A null or empty list gives an empty result,
     * while col of zero with a non-empty list makes the division throw ArithmeticException.
     */
    public static List<List<AppSummary>> getAppGroups(List<AppSummary> pag, int col) {
        List<List<AppSummary>> lists = new ArrayList<>();
        if (pag == null || pag.size() == 0)
            return lists;

        int i = 0;
        // After this loop i equals the number of full rows, and the remainder loop below reuses it
        // as its starting row.
        for (; i < pag.size() / col; i++) {
            ArrayList<AppSummary> aList = new ArrayList<>(col);
            for (int j = 0; j < col; j++) {
                aList.add(pag.get(i * col + j));
            }
            lists.add(aList);
        }
        if (pag.size() % col > 0) {
            ArrayList<AppSummary> aList = new ArrayList<>(pag.size() % col);
            for (int j = 0; j < (pag.size() % col); j++) {
                aList.add(pag.get(i * col + j));
            }
            lists.add(aList);
        }
        return lists;
    }

    /**
     * Indexed by sort minus one, so the three entries line up with SORT_BY_RANKING, SORT_BY_NEW
     * and SORT_BY_POPULAR.
     */
    static String[] sortStr = {"排行", "最新", "流行"};

    /**
     * 版本比较
     */
    public static int versionCompare(String version1, String version2) {
        // Compares dot-separated numeric segments from left to right and returns at the first
        // difference; for "1.2.10" against "1.2.9" the third segment gives 10 > 9 and the result
        // is 1. If all shared segments match, the version with more segments is larger, so "1.2"
        // against "1.2.1" gives -1.
        int result = 0;
        version1 = StringUtils.keepDecimal(version1);
        version2 = StringUtils.keepDecimal(version2);
        // split takes a regular expression, so the dot is escaped; a plain "." would match every
        // character.
        String[] versions1 = version1.split("\\.");
        String[] versions2 = version2.split("\\.");
        int minLen = Math.min(versions1.length, versions2.length);

        for (int i = 0; i < minLen; i++) {
            // A segment that is not a plain integer, including an empty one, makes parseInt throw
            // NumberFormatException.
            int num1 = Integer.parseInt(versions1[i]);
            int num2 = Integer.parseInt(versions2[i]);
            if (num1 > num2) {
                result = 1;
                return result;
            } else if (num2 > num1) {
                result = -1;
                return result;
            }
        }

        if (versions1.length > versions2.length) {
            result = 1;
        } else if (versions2.length > versions1.length) {
            result = -1;
        }
        return result;
    }

    /**
     * Null info counts as not new; otherwise the check uses the info's identifier as the package
     * name together with its versionCode.
     */
    public static boolean isNewVersion(AppVersionInfo info) {
        if (info == null) {
            return false;
        }
        return isNewVersion(info.identifier, info.versionCode);
    }

    /**
     * Returns true at once when the package is in AppCache.updateApps. Otherwise it looks up the
     * installed record in userPackages, then in systemPackages, and is true only when the given
     * code is greater than the installed versionCode; 12 against an installed 10 gives true, and a
     * package in neither map gives false.
     */
    public static boolean isNewVersion(String packageName, int localVersionCode) {
        if (AppCache.updateApps.containsKey(packageName)) {
            return true;
        }

        AppVersion app = AppCache.userPackages.get(packageName);
        if (app == null) {
            app = AppCache.systemPackages.get(packageName);
            if (app == null) {
                return false;
            }
        }
        return localVersionCode > app.versionCode;
    }

    /**
     * Callback for updateDownloadUI; invokeImp calls updatePro or normalPro first and getState
     * last.
     */
    public interface DownloadImp {
        void getState(int state);

        void updatePro(long curren, long max, long speed);

        void normalPro();
    }

    /**
     * Shows the number of download elements in the badge, hides the badge at zero, and returns
     * that number.
     */
    public static int setDownloadingNum(final TextView totalTaskCount) {
        int runningSize = APPDownloadService.getAllDownloadElement().size();
        if (runningSize > 0) {
            totalTaskCount.setVisibility(View.VISIBLE);
            totalTaskCount.setText(runningSize + "");
        } else {
            totalTaskCount.setVisibility(View.GONE);
        }
        return runningSize;
    }

    /**
     * Counts download elements plus pending updates but only toggles visibility; the view's text
     * is left unchanged.
     */
    public static int setUpdateAndDownloadNum(final TextView totalTaskCount) {
        int runningSize = APPDownloadService.getAllDownloadElement().size() + AppCache.updateApps.size();
        if (runningSize > 0) {
            totalTaskCount.setVisibility(View.VISIBLE);
        } else {
            totalTaskCount.setVisibility(View.GONE);
        }
        return runningSize;
    }

    /**
     * True when an installed download record exists or the package is in userPackages; system
     * packages are not counted here.
     */
    public static boolean installed(String packageName) {
        return APPDownloadService.getInstalledElement(packageName) != null || AppCache.userPackages.get(packageName) != null;
    }

    /**
     * Told by the compatibility dialog which button was used: true for confirm, false for the
     * extra button.
     */
    public interface CompaCallback {
        void isContinue(Boolean isContinue);
    }


    /**
     * Short form with no speed or size lines; the longer overload checks each of those for null
     * before using it.
     */
    public static void setProgressInfo(final TextView stateTV,
                                       ProgressBar progrssBar, String appId, int localVersion) {
        setProgressInfo(stateTV, null, null, progrssBar, appId, localVersion);
    }

    public static void setProgressInfo(final TextView stateTV,
                                       final TextView speedLine,
                                       final TextView sizeLine,
                                       final ProgressBar progrssBar, String packageName, int localVersionCode) {
        // Leaves the view unchanged while it already shows the reinstall text, so a refresh does
        // not overwrite it.
        if (stateTV.getText().equals(getString(R.string.reinstall))) {
            return;
        }
        // A live task that has not failed takes the progress branch; a missing or failed task
        // falls through to the installed and downloaded records below.
        DownloadElement element = APPDownloadService.get(packageName);
        if (element != null && !element.isError()) {
            if (speedLine != null && speedLine.getVisibility() == View.GONE) {
                speedLine.setVisibility(View.VISIBLE);
            }
            if (sizeLine != null && sizeLine.getVisibility() == View.GONE) {
                sizeLine.setVisibility(View.VISIBLE);
            }
            // Fills the bar and the two optional text views from the element's sizes and speed
            // before the state text is chosen.
            setPercent(element, progrssBar, speedLine, sizeLine);
            // 设置下载状态文本
            if (element.isDownloading()) {
                stateTV.setText(getString(R.string.pause));
                if (sizeLine != null && sizeLine.getVisibility() == View.GONE) {
                    sizeLine.setVisibility(View.VISIBLE);
                }
            } else if (element.isUserStop() || element.isNetworkStop()) {
                stateTV.setText(getString(R.string.reset));
                if (sizeLine != null && sizeLine.getVisibility() == View.VISIBLE) {
                    sizeLine.setVisibility(View.GONE);
                }
            } else if (element.isSuccess()) {
                stateTV.setText(getString(R.string.install));
                progrssBar.setProgress(0);
                if (speedLine != null)
                    speedLine.setVisibility(View.GONE);
                if (sizeLine != null && sizeLine.getVisibility() == View.VISIBLE) {
                    sizeLine.setVisibility(View.GONE);
                }
            } else {
                stateTV.setText(getString(R.string.waiting));
                if (sizeLine != null && sizeLine.getVisibility() == View.VISIBLE) {
                    sizeLine.setVisibility(View.GONE);
                }
            }
        } else {
            // No live task: hide the detail lines and reset the bar to an empty 0 of 100 before
            // choosing the action text.
            if (sizeLine != null) {
                sizeLine.setVisibility(View.GONE);
            }
            if (speedLine != null) {
                speedLine.setVisibility(View.GONE);
            }
            progrssBar.setMax(100);
            progrssBar.setProgress(0);
            // Checks run in the order installed record, downloaded file, then userPackages; the
            // first match decides, and a package found in none of them offers download.
            DownloadElement installElement = APPDownloadService.getInstalledElement(packageName);
            if (installElement != null && installElement.isInstalled()) {
                if (isNewVersion(packageName, localVersionCode)) {
                    stateTV.setText(getString(R.string.updata));
                } else {
                    stateTV.setText(getString(R.string.open));
                }
            } else {
                DownloadElement downElement = APPDownloadService.getDownloadedElement(packageName);
                if (downElement != null && downElement.isDownloaded()) {
                    // A downloaded file whose package is in installingPackages shows installing,
                    // so the label reflects an install that has already started.
                    if (AppCache.installingPackages.contains(packageName)) {
                        stateTV.setText(getString(R.string.installing));
                    } else {
                        stateTV.setText(getString(R.string.install));
                    }
                } else {
                    AppVersion installApp = AppCache.userPackages.get(packageName);
                    if (installApp != null) {
                        if (isNewVersion(packageName, localVersionCode)) {
                            stateTV.setText(getString(R.string.updata));
                        } else {
                            stateTV.setText(getString(R.string.open));
                        }
                    } else {
                        stateTV.setText(getString(R.string.download));
                    }
                }
            }
        }
    }

    /**
     * Does nothing when ContextUtil holds no context; after that, a null imp throws
     * NullPointerException.
     */
    public static void updateDownloadUI(String packageName, int versionCode, DownloadImp imp) {
        if (ContextUtil.getContext() == null) {
            return;
        }

        if (imp == null) {
            throw new NullPointerException("imp is null");
        }

        // With no live task, or a failed one, the order is: downloaded but not installed gives
        // install or installing; userPackages gives update or open; an installed record gives
        // update or open; systemPackages gives update or open; anything else gives download.
        DownloadElement element = APPDownloadService.get(packageName);
        if (element == null || element.isError()) {
            DownloadElement downloaded = APPDownloadService.getDownloadedElement(packageName);
            if (downloaded != null && !downloaded.isInstalled()) {
                int state = AppCache.installingPackages.contains(packageName) ? STATE_INSTALLING : STATE_INSTALL;
                invokeImp(imp, state, downloaded);
            } else {
                AppVersion installApp = AppCache.userPackages.get(packageName);
                if (installApp != null) {
                    int state = isNewVersion(packageName, versionCode) ? STATE_UPDATA : STATE_OPEN;
                    invokeImp(imp, state, null);
                } else {
                    DownloadElement installElement = APPDownloadService.getInstalledElement(packageName);
                    if (installElement != null && installElement.isInstalled()) {
                        int state = isNewVersion(packageName, versionCode) ? STATE_UPDATA : STATE_OPEN;
                        invokeImp(imp, state, installElement);
                    } else {
                        installApp = AppCache.systemPackages.get(packageName);
                        if (installApp != null) {
                            int state = isNewVersion(packageName, versionCode) ? STATE_UPDATA : STATE_OPEN;
                            invokeImp(imp, state, null);
                        } else {
                            invokeImp(imp, STATE_DOWN, installElement);
                        }
                    }
                }
            }
        } else {
            // A live task maps to DOWNING while downloading, to CONTITUE when stopped by the user
            // or the network, and to WAITE otherwise.
            int state = element.isDownloading() ? STATE_DOWNING : (element.isUserStop() || element.isNetworkStop() ? STATE_CONTITUE : STATE_WAITE);
            invokeImp(imp, state, element);
        }
    }

    /**
     * Sends progress suited to the state, then reports the state itself through getState in every
     * case.
     */
    private static void invokeImp(DownloadImp imp, int state, DownloadElement element) {
        switch (state) {
            case STATE_CONTITUE:
            case STATE_DOWNING:
                // For CONTITUE and DOWNING with a null element, neither progress call is made,
                // only getState.
                if (element != null) {
                    long max = element.getApkSize();
                    long current = element.getDownloadedSize();
                    long speed = element.getSpeedBySecond();
                    // With no bytes yet, the bar gets an empty 0 of 10, the same empty bar that
                    // setPercent uses.
                    if (current > 0) {
                        imp.updatePro(current, max, speed);
                    } else {
                        imp.updatePro(0, 10, speed);
                    }
                }
                break;
            // A waiting task with bytes already fetched keeps its progress; with none, the bar is
            // reset through normalPro.
            case STATE_WAITE:
                if (element != null) {
                    long max = element.getApkSize();
                    long current = element.getDownloadedSize();
                    long speed = element.getSpeedBySecond();
                    if (current > 0) {
                        imp.updatePro(current, max, speed);
                    } else {
                        imp.normalPro();
                    }
                }
                break;
            default:
                imp.normalPro();
                break;
        }
        imp.getState(state);
    }

    /**
     * Returns true only when an installed record or a userPackages entry exists and isNewVersion
     * holds, or when there is no installed record, downloaded file or userPackages entry at all.
     * Any live task, and any finished download, gives false.
     */
    public static boolean getDownState(String packageName, int localVersion) {
        DownloadElement element = APPDownloadService.get(packageName);
        if (element == null || element.isError()) {
            DownloadElement downloaded = APPDownloadService.getInstalledElement(packageName);
            if (downloaded != null && downloaded.isInstalled()) {
                if (isNewVersion(packageName, localVersion)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                downloaded = APPDownloadService.getDownloadedElement(packageName);
                if (downloaded != null && downloaded.isDownloaded()) {
                    if (AppCache.installingPackages.contains(packageName))
                        return false;
                    else
                        return false;
                } else {
                    if (AppCache.userPackages.containsKey(packageName)) {
                        if (isNewVersion(packageName, localVersion)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return true;
                    }
                }
            }
        } else {
            if (element.isDownloading() || element.isUserStop() || element.isNetworkStop()) {
                return false;
            } else if (element.isSuccess()) {
                return false;
            }
        }
        return false;
    }


    /**
     * Sets text, text color and background for a state code; an unknown code looks the same as
     * STATE_DOWN. Color.parseColor reads the hex strings and would throw IllegalArgumentException
     * on a malformed one.
     */
    public static void setDownloadBtnState(final Button downstateBT, int state) {
        final int textstr;
        final String textColor;
        final int backg;
        switch (state) {
            case STATE_DOWN:
                textstr = R.string.btn_download;
                textColor = "#FFFFFF";
                backg = R.drawable.demo_download_selector;
                break;
            case STATE_WAITE:
                textstr = R.string.btn_wait;
                textColor = "#ff554c";
                backg = R.drawable.demo_download_gray_selector;
                break;
            case STATE_INSTALL:
                textstr = R.string.btn_install;
                textColor = "#FFFFFF";
                backg = R.drawable.demo_install_selector;
                break;
            case STATE_CONTITUE:
                textstr = R.string.btn_continue;
                textColor = "#FFFFFF";
                backg = R.drawable.demo_download_selector;
                break;
            case STATE_OPEN:
                textstr = R.string.btn_open;
                textColor = "#575e67";
                backg = R.drawable.demo_open_selector;
                break;
            case STATE_UPDATA:
                textstr = R.string.btn_update;
                textColor = "#FFFFFF";
                backg = R.drawable.demo_update_selector;
                break;
            case STATE_DOWNING:
                textstr = R.string.btn_downloading;
                textColor = "#ff554c";
                backg = R.drawable.demo_download_gray_selector;
                break;
            case STATE_INSTALLING:
                textstr = R.string.btn_installing;
                textColor = "#8A8A8A";
                backg = R.drawable.demo_installing_gray;
                break;
            default:
                textstr = R.string.btn_download;
                textColor = "#FFFFFF";
                backg = R.drawable.demo_download_selector;
                break;
        }

        downstateBT.setText(textstr);
        downstateBT.setTextColor(Color.parseColor(textColor));
        downstateBT.setBackgroundResource(backg);
    }

    /**
     * Same mapping of text as setDownloadBtnState, with its own colors and no change to the
     * background.
     */
    public static void setDownloadTextViewState(final TextView downstateBT, int state) {
        final int textstr;
        final String textColor;

        switch (state) {
            case STATE_DOWN:
                textstr = R.string.btn_download;
                textColor = "#ff554c";
                break;
            case STATE_WAITE:
                textstr = R.string.btn_wait;
                textColor = "#ff554c";
                break;
            case STATE_INSTALL:
                textstr = R.string.btn_install;
                textColor = "#37AA13";
                break;
            case STATE_CONTITUE:
                textstr = R.string.btn_continue;
                textColor = "#ff554c";
                break;
            case STATE_OPEN:
                textstr = R.string.btn_open;
                textColor = "#595959";
                break;
            case STATE_UPDATA:
                textstr = R.string.btn_update;
                textColor = "#F88B3B";
                break;
            case STATE_DOWNING:
                textstr = R.string.btn_downloading;
                textColor = "#ff554c";
                break;
            case STATE_INSTALLING:
                textstr = R.string.btn_installing;
                textColor = "#BFBFBF";
                break;
            default:
                textstr = R.string.btn_download;
                textColor = "#ff554c";
                break;
        }

        downstateBT.setText(textstr);
        downstateBT.setTextColor(Color.parseColor(textColor));
    }

    /**
     * The third argument receives the percent text and the fourth the speed text, and either may
     * be null. Sizes become whole KiB so they fit the int range of ProgressBar; for a 5,242,880
     * byte file with 2,621,440 bytes done, max is 5120, progress is 2560 and the text is 50%.
     */
    private static void setPercent(DownloadElement element, ProgressBar progressBar, TextView percent,
                                   TextView speedTextView) {
        long apkSize = element.getApkSize();
        long apkDownloadSize = element.getDownloadedSize();

        if (speedTextView != null)
            speedTextView.setText(getFileSize(element.getSpeedBySecond()) + "/S");// 进度提示文本

        if (apkDownloadSize > 0) {
            // Dividing by 1024 before the cast keeps sizes up to about 2 TiB inside int.
            int max = (int) (apkSize / 1024);
            int current = (int) (apkDownloadSize / 1024);
            progressBar.setMax(max);
            progressBar.setProgress(current);
            if (percent != null) {
                // A file under 1024 bytes gives max 0, so the percent is fixed at 0% instead of
                // dividing by zero.
                if (max == 0) {
                    percent.setText("0%");
                } else {
                    // Integer arithmetic truncates, so 2559 of 5120 shows 49%.
                    percent.setText(current * 100 / max + "%");// 进度提示文本
                }
            }
        } else {
            // No bytes yet: an empty 0 of 10 bar and 0%.
            progressBar.setMax(10);
            progressBar.setProgress(0);
            if (percent != null) {
                percent.setText("0%");// 进度提示文本
            }
        }

    }

    /**
     * 应用是否需要动画（已安装 已更新 已开始下载）
     */
    public static boolean needMoveAnimation(String packageName, Boolean isUpdata) {
        // True only when there is no live task and no downloaded record, and either isUpdata is
        // true or the package has neither an installed record nor a userPackages entry. isUpdata
        // is unboxed, so a null value throws NullPointerException.
        return APPDownloadService.get(packageName) == null
                && APPDownloadService.getDownloadedElement(packageName) == null
                && (isUpdata || (APPDownloadService.getInstalledElement(packageName) == null && !AppCache.userPackages
                .containsKey(packageName)));
    }

    /**
     * Click handler that picks and runs the action for one app: open, install, pause, resume or
     * start a download. It works from an AppSummary that is either passed in or fetched by appid
     * on the first click.
     */
    public static class DButtonListener implements View.OnClickListener {
        /**
         * -1 means no id was given, and onClick then needs summary to be set.
         */
        protected int appid = -1;
        protected Context context;
        /**
         * compatible and isUpdata are Boolean objects that needAlertCompatible unboxes, so null
         * values throw there.
         */
        protected Boolean compatible;
        protected Boolean isUpdata;
        /**
         * Optional image that is hidden once a download starts.
         */
        protected ImageView iv;
        protected AppSummary summary;
        protected CompaCallback compaCallback;
        private String fromPath;

        /**
         * Id form: the summary is fetched when the listener is clicked.
         */
        public DButtonListener(int appid, Context context, Boolean compatible, Boolean isUpdata, ImageView iv, CompaCallback compaCallback, String demo) {
            this.appid = appid;
            this.context = context;
            this.compatible = compatible;
            this.isUpdata = isUpdata;
            this.compaCallback = compaCallback;
            this.fromPath = demo;
            this.iv = iv;
        }

        /**
         * Summary form: onClick uses this summary directly, and no request is made.
         */
        public DButtonListener(AppSummary summary, Context context, Boolean compatible, Boolean isUpdata, ImageView iv, CompaCallback compaCallback, String demo) {
            this.summary = summary;
            this.context = context;
            this.compatible = compatible;
            this.isUpdata = isUpdata;
            this.compaCallback = compaCallback;
            this.iv = iv;
            this.fromPath = demo;
        }

        @Override
        public void onClick(View v) {
            // 在后台检查root权限
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    AppInstallUtil.isRoot();
                    return null;
                }
            }.execute();

            // appid is copied from the summary, so both constructor forms end up holding the same
            // id.
            if (summary != null) {
                appid = summary.appId;
                checkToDownload(false);
            } else if (appid != -1) {
                // The fetched info replaces summary, so later clicks on the same listener take the
                // first branch without another request.
                AppTaskRequester.fetchAppInfo(appid, AppCache.getInstance().uid, new APICallbackRoot<AppVersionInfo>() {
                    @Override
                    public void onSucess(AppVersionInfo summary, int code) {
                        // A successful reply without info does nothing and shows no message.
                        if (summary != null) {
                            DButtonListener.this.summary = summary;
                            checkToDownload(false);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        ToastUtils.showTextToast(context, "创建任务失败", true, AndroidUtil.dipTopx(context, 10.0F));
                    }
                });
            } else {
                // With neither a summary nor an id, only the failure toast is shown.
                ToastUtils.showTextToast(context, "创建任务失败", true, AndroidUtil.dipTopx(context, 10.0F));
            }

        }


        /**
         * Set true by checkToDownload only when it calls doDownload, and reset to false at the
         * start of each call.
         */
        public boolean state = false;

        /**
         * Requires summary to be non-null. The state parameter hides the field of the same name;
         * when it is true, install steps are skipped while open, download and stop still run.
         * Checks go in this order: installed record, downloaded file, live task, installed-package
         * maps, and finally a new download.
         */
        public void checkToDownload(boolean state) {
            this.state = false;
            DownloadElement installed = APPDownloadService.getInstalledElement(summary.identifier);
            if (installed != null && installed.isInstalled()) {
                if (AppsUtil.isNewVersion(summary.identifier, summary.versionCode)) {
                    doDownload(new DownloadElement(summary));
                    this.state = true;
                } else {
                    // Installed and current: opens the app instead of downloading it.
                    AndroidUtil.startAnotherApp(context, installed.getPackageName());
                }
            } else {
                DownloadElement downloaded = APPDownloadService.getDownloadedElement(summary.identifier);
                if (downloaded != null && downloaded.isDownloaded()) {
                    // Installs only when the package is not already in installingPackages, so
                    // repeated taps do not start a second install.
                    if (!state && !AppCache.installingPackages.contains(downloaded.getPackageName())) {
                        AppInstallUtil.installApp(downloaded, context);
                    }
                } else {
                    DownloadElement element = APPDownloadService.get(summary.identifier);
                    if (element != null) {
                        // A task the user stopped is resumed; a network-stopped or running task
                        // goes to the stop branch below.
                        if (element.isUserStop()) {
                            doDownload(element);
                            this.state = true;
                        } else if (element.isSuccess()) {
                            if (!state) {
                                // The package is marked as installing before the installer starts,
                                // so the UI and later taps see it at once.
                                AppCache.installingPackages.add(element.getPackageName());
                                AppInstallUtil.installApp(element, context);
                            }
                        } else {
                            // Any other live task state is stopped, so tapping a running download
                            // pauses it.
                            APPDownloadService.stop(context, element.getPackageName());
                        }
                    } else {
                        // systemPackages is the fallback, so preinstalled apps can also be opened
                        // or updated.
                        AppVersion installApp = AppCache.userPackages.get(summary.identifier);
                        if (installApp == null) {
                            installApp = AppCache.systemPackages.get(summary.identifier);
                        }
                        if (installApp != null) {
                            if (AppsUtil.isNewVersion(summary.identifier, summary.versionCode)) {
                                doDownload(new DownloadElement(summary));
                                this.state = true;
                            } else {
                                AndroidUtil.startAnotherApp(context, installApp.packageName);
                            }
                        } else {
                            doDownload(new DownloadElement(summary));
                            this.state = true;
                        }
                    }
                }
            }
        }

        /**
         * An element without a package name is logged with its title and the download is dropped.
         */
        private void doDownload(DownloadElement e) {
            if (e.getPackageName() == null) {
                Log.w("AppsUtil", "doDownload but package name is empty " + e.getTitle());
                return;
            }
            // With onlyWifi set and a connection that is not Wi-Fi, the user is asked first; with
            // no connection at all this check is skipped and the download goes ahead.
            if (AndroidUtil.isConnected(context) && !AndroidUtil.isWifiConnected(context)
                    && AppConfig.getInstance().onlyWifi) {
                alertWifiDownload(e);
            } else if (needAlertCompatible(e)) {
                alertCompatible(e, iv);
            } else {
                if (iv != null)
                    iv.setVisibility(View.GONE);
                // Read before execute, so the download report is sent only when this call creates
                // a task rather than resuming an existing one.
                boolean isRunning = APPDownloadService.get(e.getPackageName()) != null;
                APPDownloadService.execute(context, e);
                if (!isRunning) {
                    ReportUploader.getInstance()
                            .reportDownload(e.getAppId());
                }
            }
        }

        /**
         * The dialog content reaches MyDialogActivity through the static ServiceConfig.dialog
         * field, which is set here before the activity is started.
         */
        private void alertWifiDownload(final DownloadElement e) {
            ServiceConfig.dialog = new DialogImp() {
                @Override
                public String getDialogTitle() {
                    return getString(R.string._dialog_wifi_title);
                }

                @Override
                public String getDialogContent() {
                    return getString(R.string.wifi_indownload);
                }

                @Override
                public int getLayoutHeight() {
                    return 100;
                }

                @Override
                public void dialogGoLogin() {
                }

                @Override
                public void dialogFinish() {
                }

                @Override
                public void dialogExtra() {

                }

                // Confirming still runs the compatibility check, so an app marked incompatible
                // gets the second prompt next.
                @Override
                public void dialogConfirm() {
                    if (needAlertCompatible(e)) {
                        alertCompatible(e, iv);
                    } else {
                        APPDownloadService.execute(context, e);
                    }
                }

                @Override
                public void dialogCancle() {

                }
            };
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // activity, such as an application context.
            context.startActivity(new Intent(context, MyDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * A prompt is needed only when the app is marked incompatible, the element is not a
         * stopped task being resumed, needMoveAnimation holds for it, and compatibleTips is on in
         * AppConfig.
         */
        final boolean needAlertCompatible(DownloadElement e) {
            return !compatible && !e.isUserStop() && !e.isNetworkStop()
                    && AppsUtil.needMoveAnimation(summary.identifier, isUpdata)
                    && AppConfig.getInstance().compatibleTips;
        }

        /**
         * Both buttons start the download and hide the image; they differ only in the value passed
         * to compaCallback, which must be non-null by then.
         */
        final void alertCompatible(final DownloadElement e, final ImageView view) {
            Intent it = new Intent(context, MyDialogActivity.class);
            // Sets the ifShowExtra extra to true for MyDialogActivity; the Wi-Fi prompt starts the
            // activity without it.
            it.putExtra("ifShowExtra", true);
            ServiceConfig.dialog = new DialogImp() {
                @Override
                public String getDialogTitle() {
                    return getString(R.string._dialog_compa_title);
                }

                @Override
                public String getDialogContent() {
                    return getString(R.string.compatible);
                }

                @Override
                public int getLayoutHeight() {
                    return 0;
                }

                @Override
                public void dialogGoLogin() {
                }

                @Override
                public void dialogFinish() {
                }

                @Override
                public void dialogExtra() {
                    APPDownloadService.execute(context, e);
                    if (view != null)
                        view.setVisibility(View.GONE);
                    compaCallback.isContinue(false);
                }

                @Override
                public void dialogConfirm() {
                    APPDownloadService.execute(context, e);
                    if (view != null)
                        view.setVisibility(View.GONE);
                    compaCallback.isContinue(true);
                }

                @Override
                public void dialogCancle() {
                }
            };
            context.startActivity(it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }

    /**
     * Maps flag values 1 to 5 to drawables, with 5 sharing the drawable of 2; any other value
     * returns 0, which Android never assigns as a resource id.
     */
    public static int getFlagId(int flag) {
        switch (flag) {
            case 1:
                return R.drawable.icon_flag_vip1;
            case 2:
                return R.drawable.icon_flag_vip2;
            case 3:
                return R.drawable.icon_flag_vip3;
            case 4:
                return R.drawable.icon_flag_vip4;
            case 5:
                return R.drawable.icon_flag_vip2;
            default:
                return 0;
        }
    }

    /**
     * Needs ContextUtil to hold a context, otherwise this throws NullPointerException.
     */
    static String getString(int id) {
        return ContextUtil.getContext().getResources().getString(id);
    }


    private static void initModelMap() {
        // The size check is repeated under the class lock so that two threads racing through
        // modelIdToCNString fill the map only once.
        synchronized (AppsUtil.class) {
            if (modelMap.size() == 0) {
                modelMap.put(0, "意见反馈");
                modelMap.put(10, "首页推荐");
                modelMap.put(20, "游戏");
                modelMap.put(30, "专题");
                modelMap.put(70, "装机必备");
                modelMap.put(80, "铃声");
                modelMap.put(90, "壁纸");
                modelMap.put(100, "软件");
            }
        }
    }

    /**
     * Fills the map on first use; an id not in the map gets the fixed fallback text instead of
     * null.
     */
    public static String modelIdToCNString(int modelId) {
        if (modelMap.size() == 0) {
            initModelMap();
        }
        String model = modelMap.get(modelId);
        if (model == null) {
            model = "未知模块";
        }
        return model;
    }

    /**
     * A sort of 0 or less is treated as 1, and values above 3 run past the end of sortStr and
     * throw ArrayIndexOutOfBoundsException. For model 20 and sort 2 the result is the map text for
     * 20, a dash, and the second entry of sortStr.
     */
    public static String modelAnSortToCNString(int modelId, int sort) {
        if (sort <= 0)
            sort = 1;

        return modelIdToCNString(modelId) + "-" + sortStr[sort - 1];
    }

    /**
     * Formatter.formatFileSize gives a short, locale-formatted size with units, and it needs the
     * shared context.
     */
    public static String getFileSize(long size) {
        return Formatter.formatFileSize(ContextUtil.getContext(), size);
    }

    /**
     * Unlike isNewVersion, an entry in AppCache.updateApps alone is not enough: the package must
     * also be in userPackages or systemPackages.
     */
    public static Boolean isUpdata(String packageName, int localVersionCode) {
        AppVersion installApp = AppCache.userPackages.get(packageName);
        if (installApp == null) {
            installApp = AppCache.systemPackages.get(packageName);
        }
        return (installApp != null && isNewVersion(packageName, localVersionCode));
    }

    public static void packageRemoved(Context context, Intent intent) {
        // Package broadcasts carry data of the form package:name, so the part after the colon is
        // the package name.
        String packageName = intent.getDataString();
        if (packageName == null)
            return;
        packageName = packageName.split(":")[1];
        // Dropping the installed record also cancels the notification that record owned.
        DownloadElement e = APPDownloadService.removeInstallElement(context, packageName);
        if (e != null) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(e.getNotifiId());
        }

        // A downloaded file kept after uninstall goes back to SUCCESS so it can be offered for
        // install again, and the change is saved.
        DownloadElement downloaded = APPDownloadService.getDownloadedElement(packageName);
        if (downloaded != null) {
            downloaded.setState(DownloadElement.State.SUCCESS);
            APPDownloadService.persistentDownload(context);
        }

        // AppCache is updated last, after the download records.
        AppCache.onPackageRemoved(packageName, context);
    }

    public static void packageAdded(Context context, Intent intent) {
        String packageName = intent.getDataString();
        if (packageName == null)
            return;
        packageName = packageName.split(":")[1];
        // Removing the package from installingPackages ends the installing label for it.
        AppCache.onPackageChanged(packageName, context);
        AppCache.installingPackages.remove(packageName);

        // Only packages with a downloaded record from this downloader get the rest of the
        // handling.
        DownloadElement downloaded = APPDownloadService.getDownloadedElement(packageName);
        if (downloaded != null) {
            // The summary is cached under the package name before the record is marked INSTALLED
            // and added to the installed list.
            AppCache.summaries.put(downloaded.getPackageName(), downloaded.toSummary());
            downloaded.setState(DownloadElement.State.INSTALLED);
            APPDownloadService.addInstalledElement(context, downloaded);
            new DownloadNotifier(downloaded, context).installed();

            reportToServer(downloaded, context);

            // With autoDelete on, the downloaded record and its apk file are removed; a failed
            // delete is ignored.
            if (AppConfig.getInstance().autoDelete) {
                APPDownloadService.removeDownloadedElement(context, packageName);
                File f = new File(downloaded.getSavePath());
                if (f.exists()) {
                    f.delete();
                }
            }

            // Saved after any removal, so the stored list matches the in-memory one.
            APPDownloadService.persistentDownload(context);
        }
    }

    /**
     * Builds one report for an installed download. level is set only for a non-zero uid and
     * targetId only for a non-zero share id, so zero values leave those fields at their defaults.
     */
    private static void reportToServer(DownloadElement element, Context context) {
        ShareRequest request = new ShareRequest();
        request.status = element.getAppId();
        request.type = 2;
        int level = AppCache.getInstance().uid;
        if (level != 0)
            request.level = level;
        if (element.getShareid() != 0)
            request.targetId = element.getShareid();
        request.appVersion = element.getVersion();
        try {
            // Validation failures are printed and swallowed, so the rest of packageAdded still
            // runs.
            request.validateAndSubmit();
        } catch (ValidationException e) {
            e.printStackTrace();
        }
    }
}
