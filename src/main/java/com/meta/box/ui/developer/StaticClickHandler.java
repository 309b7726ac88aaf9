/*
 * Two shared click handlers selected by kind. Kind 0, noOpHandler, only checks that the clicked
 * View is non-null. Kind 1, clearReliveHandler, also calls ReliveAdManager.saveConfigInfoList with
 * null.
 */
package com.meta.box.ui.developer;

import android.view.View;

import relive.ad.ReliveAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StaticClickHandler extends Lambda implements Function1 {
    public static final StaticClickHandler noOpHandler = new StaticClickHandler(0);
    public static final StaticClickHandler clearReliveHandler = new StaticClickHandler(1);
    public final int kind;

    public StaticClickHandler(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds other than 0 and 1 reach throw null, which raises NullPointerException.
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter((View) obj, "it");
            ReliveAdManager.saveConfigInfoList(null);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter((View) obj, "it");
        return Unit.INSTANCE;
    }
}
