/*
 * Callbacks that report a native banner's show, failure, close and click.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead;

public interface NativeAdListener {

    void onAdShow();

    void onAdShowError(int error_code, String errorMsg);

    void onAdClose();

    void onAdClick();

}
