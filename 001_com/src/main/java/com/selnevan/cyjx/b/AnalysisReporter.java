package com.selnevan.cyjx.b;

/**
 * Counts a click on a named place in the screens ("下载中心_下载" and the like).
 */
public class AnalysisReporter {

    public static void onClick(String name) {
        ReportUploader.getInstance().add("click", name);
    }
}
