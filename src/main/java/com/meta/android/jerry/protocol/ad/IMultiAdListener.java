package com.meta.android.jerry.protocol.ad;

import java.util.Map;

/**
 * What the app hears of a shown ad; the map is the ad's event info (position, provider, unit, type, price).
 */
public interface IMultiAdListener {
    void onShow(Map<String, String> adEventInfo);

    void onShowClick();

    void onShowClose();

    void onShowError(int code, String message);
}
