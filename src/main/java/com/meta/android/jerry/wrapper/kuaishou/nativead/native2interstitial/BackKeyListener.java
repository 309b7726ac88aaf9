/*
 * Swallows the back key for a dialog. Every key press is logged; back returns true, so the dialog
 * treats it as consumed and stays open, while other keys return false and keep their default
 * handling.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * 返回键监听，拦截返回键
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * A single stateless instance, which the dialog installs as its key listener.
     */
    public static final BackKeyListener INSTANCE = new BackKeyListener();


    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LoggerHelper.getInstance().d("KsNative2InterstitialAdDialog","onKey",keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoggerHelper.getInstance().d("KsNative2InterstitialAdDialog","onAdClose back");
            return true;
        } else {
            return false;
        }
    }
}
