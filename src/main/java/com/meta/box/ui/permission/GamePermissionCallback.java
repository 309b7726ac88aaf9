package com.meta.box.ui.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The camera permission's answer for the ID-card scan: 0 (granted) goes on to the scan, 1 (denied)
 * tells the person why the camera is needed and closes the page.
 */
public final class GamePermissionCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final GamePermissionActivity activity;

    public GamePermissionCallback(int mode, GamePermissionActivity activity) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (mode == 0) {
            activity.goIdCardScan();
            activity.finish();
        } else {
            activity.showIdCardPermissionRequireDialog();
        }
        return Unit.INSTANCE;
    }
}
