/*
 * Link span on the first user agreement title that getUpdateProtocol finds. A click opens, over
 * the given fragment, the page URL that the update dialog's H5 config manager returns for 22.
 */
package com.meta.box.ui.protocol;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.WebNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserAgreementFirstSpan extends ClickableSpan {
    public final Fragment fragment;
    public final UpdateProtocolDialogFragment dialog;

    public UpdateUserAgreementFirstSpan(Fragment fragment, UpdateProtocolDialogFragment updateProtocolDialogFragment) {
        this.fragment = fragment;
        this.dialog = updateProtocolDialogFragment;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // The URL is looked up per click through the dialog's lazy interactor, so nothing is
        // resolved until the link is tapped.
        WebNavigator.navigateToWeb$default(WebNavigator.INSTANCE, this.fragment, null, this.dialog.getH5PageConfigInteractor().getPageUrl(22), false, null, null, false, false, 240);
    }

    /**
     * Skipping super keeps ClickableSpan's underline and link color off, so only the text color
     * and the white background set here apply.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(Color.parseColor("#0B82D3"));
        textPaint.bgColor = Color.parseColor("#FFFFFF");
    }
}
