package com.selnevan.cyjx.service.request;

import com.selnevan.cyjx.util.UMLog;

public class CommandThread extends Thread {

    /**
     * Created once when the class loads and shared by all threads of this type.
     */
    private static UMLog log;

    static {
        log = UMLog.getInstane();
    }

    private String tag = CommandThread.class.getName();

    public static boolean running = false;

    @Override
    public void run() {

    }

}
