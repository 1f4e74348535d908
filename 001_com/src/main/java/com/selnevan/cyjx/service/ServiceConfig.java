package com.selnevan.cyjx.service;

import android.widget.Toast;

import com.selnevan.cyjx.util.idialog.DialogImp;

/**
 * Values the whole process shares: the installed version, the device's registration with the
 * server, the push and report addresses, the dialog that MyDialogActivity shows and the toast on
 * screen.
 */
public class ServiceConfig {

    /** The running version, read from the package at start (HYManager.init). */
    public static int lastVersionCode;
    public static String appVersionName = "";

    /** The device's registration (command 1): its id and password. */
    public static String registerId = "";
    public static String deviceToken = "";

    /** The channel this build was published on, and the channels the server lists. */
    public static String ownChannel = "";
    public static String allChannels = "";

    public static String pushUrl;
    public static int pushType;
    public static String pushTitle;
    public static String reportTag;
    public static int reportCount;

    /** The dialog that MyDialogActivity shows; its buttons call back into it. */
    public static DialogImp dialog;
    public static boolean dialogShowing;

    public static Toast toast;
}
