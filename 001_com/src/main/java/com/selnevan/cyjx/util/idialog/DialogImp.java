/*
 * Declares what a dialog host supplies: layout height, title and content text, and login, confirm,
 * cancel, finish and extra actions.
 */
package com.selnevan.cyjx.util.idialog;

public interface DialogImp {

    // 名字即含义
    public int getLayoutHeight();

    public String getDialogTitle();

    public String getDialogContent();

    public void dialogGoLogin();

    public void dialogConfirm();

    public void dialogCancle();

    public void dialogFinish();

    public void dialogExtra();

}
