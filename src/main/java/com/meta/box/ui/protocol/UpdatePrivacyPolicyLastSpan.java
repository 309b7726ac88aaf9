/*
 * Link span on the last privacy title that getUpdateProtocol finds in the update text. A click
 * opens, over the given fragment, the page URL that the update dialog's H5 config manager returns
 * for 23.
 */
package com.meta.box.ui.protocol;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.WebNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePrivacyPolicyLastSpan extends ClickableSpan {
    public final Fragment fragment;
    public final UpdateProtocolDialogFragment dialog;

    public UpdatePrivacyPolicyLastSpan(Fragment fragment, UpdateProtocolDialogFragment updateProtocolDialogFragment) {
        this.fragment = fragment;
        this.dialog = updateProtocolDialogFragment;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // When the title appears only once, this span and the first one cover the same range and
        // both lead to the page for 23.
        WebNavigator.navigateToWeb$default(WebNavigator.INSTANCE, this.fragment, null, this.dialog.getH5PageConfigInteractor().getPageUrl(23), false, null, null, false, false, 240);
    }

    /**
     * Does not call super, so the default link color and underline are not applied and only these
     * two colors take effect.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(Color.parseColor("#0B82D3"));
        textPaint.bgColor = Color.parseColor("#FFFFFF");
    }
}
