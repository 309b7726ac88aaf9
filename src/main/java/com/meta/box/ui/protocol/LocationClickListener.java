package com.meta.box.ui.protocol;

import android.view.View;

import app.permission.PermissionRequest2;
import app.permission.PermissionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The location dialog's buttons: 0 declines and closes; 1 asks the system for location access, then closes.
 */
public final class LocationClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int which;
    public final LocationDialogFragment host;

    public LocationClickListener(int which, LocationDialogFragment host) {
        super(1);
        this.which = which;
        this.host = host;
    }

    @Override
    public Unit invoke(View view) {
        if (this.which == 1) {
            new PermissionRequest2.Builder(this.host.requireActivity()).addPermissions(PermissionType.COARSE_LOCATION, PermissionType.FINE_LOCATION).request();
        }
        this.host.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
