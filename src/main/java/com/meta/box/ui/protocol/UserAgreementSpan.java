/*
 * Link span placed on the first 《…》 title of the protocol text. A click asks the dialog's H5
 * config manager for the page URL for 22 and opens it over the given fragment.
 */
package com.meta.box.ui.protocol;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.WebNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgreementSpan extends ClickableSpan {
    public final Fragment fragment;
    public final ProtocolDialogFragment dialog;

    public UserAgreementSpan(Fragment fragment, ProtocolDialogFragment protocolDialogFragment) {
        this.fragment = fragment;
        this.dialog = protocolDialogFragment;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // The URL is fetched per click, so the lazy interactor is not resolved until a link is
        // actually tapped.
        WebNavigator.navigateToWeb$default(WebNavigator.INSTANCE, this.fragment, null, this.dialog.getH5PageConfigInteractor().getPageUrl(22), false, null, null, false, false, 240);
    }

    /**
     * Does not call super, so ClickableSpan's usual link color and underline are replaced by the
     * colors set here.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(Color.parseColor("#FF5000"));
        textPaint.bgColor = Color.parseColor("#FFFFFF");
    }
}
