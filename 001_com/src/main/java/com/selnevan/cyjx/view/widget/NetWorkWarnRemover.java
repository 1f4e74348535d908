package com.selnevan.cyjx.view.widget;

/**
 * Takes the warning off the window and marks it dismissed.
 */
final class NetWorkWarnRemover implements Runnable {
    final NetWorkWarn warn;

    NetWorkWarnRemover(NetWorkWarn warn) {
        this.warn = warn;
    }

    @Override
    public final void run() {
        if (warn.windowManager != null && warn.getParent() != null) {
            warn.windowManager.removeView(warn);
        }
        warn.dismissed = true;
    }
}
