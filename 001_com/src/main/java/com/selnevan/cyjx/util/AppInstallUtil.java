/*
 * Installs and uninstalls apps and reboots or powers off the device. It works either through the
 * system install and delete screens or through root shell commands queued with RootTools. isRoot
 * probes root once and caches the answer in rootAccess, which installApp and unInstallApp read
 * directly; the root paths are taken only after isRoot has found root or rootAccess was set. Shell
 * commands run asynchronously and report to an optional CommandListenter.
 */
package com.selnevan.cyjx.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.stericson.RootTools.RootTools;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.view.widget.ConfirmDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * App安装及卸载
 */
public class AppInstallUtil {
    static final String TAG = AppInstallUtil.class.getSimpleName();
    /**
     * Set only after a probe completes without an exception; from then on isRoot returns the
     * cached rootAccess.
     */
    static boolean accessed = false;//是否已经判断过root权限

    public static boolean rootAccess = false;

    public interface CommandListenter {
        void onCompleted();
        void onException(String msg);
        void onOutput(String line);
        void onTerminated(String msg);
    }

    public static void installApp(DownloadElement element, Context from) {
        installApp(element, from, null);
    }

    /**
     * The downloaded package must carry a signature that verifies, and an update the same signature
     * as the installed app.
     */
    public static boolean checkSignature(DownloadElement element, Context from) {
        PackageManager pm = from.getPackageManager();
        PackageInfo apk = pm.getPackageArchiveInfo(element.getSavePath(), PackageManager.GET_SIGNATURES);
        // An archive that can't be parsed, or that carries no signatures, always fails.
        if (apk == null || apk.signatures == null || apk.signatures.length == 0) {
            return false;
        }
        try {
            // Arrays.equals needs the same signatures in the same order and count. When the
            // package isn't installed, getPackageInfo throws NameNotFoundException and any signed
            // archive passes.
            return Arrays.equals(apk.signatures, pm.getPackageInfo(element.getPackageName(), PackageManager.GET_SIGNATURES).signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * 获取APK 文件的签名信息
     */
    public static String getAPKFileSignatures(String path) {
        // Reflects into the hidden PackageParser class: it builds the parser with the path, runs
        // parsePackage, runs collectCertificates on the result, then reads mSignatures and returns
        // the first one as a char string. Any failure, including an empty array, is caught and
        // yields null.
        String strSign = null;
        try {
            Class mPackageParserClass = Class.forName("android.content.pm.PackageParser");
            Constructor packageParserConstructor = mPackageParserClass.getConstructor(String.class);
            Object packagePareser = packageParserConstructor.newInstance(path);
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mDisplayMetrics.setToDefaults();
            File sourceFile = new File(path);
            Method pkgParser_parserPackageMethod = mPackageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
            Object pkg = pkgParser_parserPackageMethod.invoke(packagePareser, sourceFile, path, mDisplayMetrics, PackageManager.GET_SIGNATURES);

            Method pkgParser_collectCertificaesMethod = mPackageParserClass.getDeclaredMethod("collectCertificates", pkg.getClass(), Integer.TYPE);
            pkgParser_collectCertificaesMethod.invoke(packagePareser, pkg, PackageManager.GET_SIGNATURES);
            Field packgeSignatrueFiled = pkg.getClass().getDeclaredField("mSignatures");

            Signature[] signList = (Signature[]) packgeSignatrueFiled.get(pkg);
            strSign = signList[0].toCharsString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strSign;
    }

    public static void installApp(DownloadElement element, final Context from, final CommandListenter listenter) {
        if (!rootAccess) {
            Intent intent = new Intent();
            intent.setAction(
                    "android.intent.action.VIEW");
            intent.setDataAndType(
                    Uri.parse("file://" + element.getSavePath()),
                    "application/vnd.android.package-archive");
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            if(from == null) {
                UIUtils.getContext().startActivity(intent);
            }
            else {
                from.startActivity(intent);
            }
        } else {
            // Marked before the command is queued, so the package stays marked even if queuing
            // throws.
            AppCache.installingPackages.add(element.getPackageName());
            runShellCommand("pm install -r " + element.getSavePath(), listenter);
        }
    }

    /**
     * Without root, this opens the delete screen for package:pkgName and never touches the
     * listener or dialog. With root, the dialog is shown first if one is given.
     */
    public static void unInstallApp(String pkgName, Context context, CommandListenter listenter, ConfirmDialog dialog) {
        if (!rootAccess) {
            Uri packageURI = Uri.parse("package:"+pkgName);
            Intent uninstallIntent=new Intent();
            uninstallIntent.setAction(Intent.ACTION_DELETE);
            uninstallIntent.setData(packageURI);
            context.startActivity(uninstallIntent);
        } else {

            if (dialog!=null) dialog.show();
            runShellCommand("pm uninstall " + pkgName, listenter);
        }
    }

    /**
     * Returns true once the command is queued, not when it has run.
     */
    public static boolean rebootDevice() {
        if (!isRoot()) {
            return false;
        } else {
            runShellCommand("reboot ", null);
            return true;
        }
    }

    public static boolean shutDownDevice() {
        if (!isRoot()) {
            return false;
        } else {
            runShellCommand("reboot -p", null);
            return true;
        }
    }

    /**
     * An exception forces rootAccess to false but leaves accessed unset, so the next call probes
     * again.
     */
    public static boolean isRoot() {
        try {
            if (!accessed) {
                rootAccess = (RootTools.isRootAvailable() && RootTools.isAccessGiven());
                accessed = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            rootAccess = false;
        }

        return rootAccess;
    }

    /**
     * Wraps cmd in a RootTools Command with id 0 that forwards output, completion and termination
     * to the listener when present. The exit code is dropped, so onCompleted also fires for
     * failing commands. If the shell can't be opened or the command can't be added, onException
     * gets the message.
     */
    private static void runShellCommand(String cmd, final CommandListenter listenter){
        com.stericson.RootTools.execution.Command command = new com.stericson.RootTools.execution.Command(0, new String[]{cmd}) {

            @Override
            public final void commandOutput(int id, String line) {
                if (listenter!=null) listenter.onOutput(line);
            }

            @Override
            public final void commandCompleted(int id, int exitcode) {
                if (listenter!=null) listenter.onCompleted();
            }

            @Override
            public final void commandTerminated(int id, String reason) {
                if (listenter!=null) listenter.onTerminated(reason);
            }
        };

        try {
            RootTools.getShell(true).add(command);
        } catch (Exception e){
            if (listenter!=null) listenter.onException(e.getMessage());
            e.printStackTrace();
        }

    }
}
