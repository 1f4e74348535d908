package com.selnevan.cyjx.util;

import java.io.File;

public class NetworkUtil {

    /**
     * Where the market's own update APK is kept: "own" under the download folder, beside the
     * temporary file that Downloader fills.
     */
    public static String getUpdateAPKSavePath(boolean temp) {
        File dir = new File(AndroidUtil.getFilePath(), "own");
        dir.mkdirs();
        return new File(dir, temp ? "temp_DorviLin.apk" : "DorviLin.apk").getPath();
    }
}
