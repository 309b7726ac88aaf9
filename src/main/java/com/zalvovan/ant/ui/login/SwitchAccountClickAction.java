/*
 * Supplies the two button handlers of SwitchAccountDialogFragment, with the dialog held in target.
 * Mode 1 swaps the dialog between its two prompts according to showingChooseWarning. Mode 0 copies
 * that flag into confirmedUserLogin and dismisses. The recorded result therefore depends on
 * whether mode 1 has run an odd or even number of times.
 */
package com.zalvovan.ant.ui.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.zalvovan.ant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Click action of the dialog buttons: mode 0 closes with the current choice, mode 1 toggles between the two prompts.
public final class SwitchAccountClickAction extends Lambda implements Function1 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The clicked view is only checked for null; nothing else uses it.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                SwitchAccountDialogFragment switchAccountDialogFragment = (SwitchAccountDialogFragment) this.target;
                // Before any mode-1 click the flag is false, so dismissing at once records false.
                // After one mode-1 click it records true.
                switchAccountDialogFragment.confirmedUserLogin = switchAccountDialogFragment.showingChooseWarning;
                switchAccountDialogFragment.dismiss();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                SwitchAccountDialogFragment switchAccountDialogFragment2 = (SwitchAccountDialogFragment) this.target;
                RelativeLayout relativeLayout = switchAccountDialogFragment2.getBinding().relativeGuest;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.relativeGuest");
                // Every view below is set from the flag as it was before the flip at the end.
                // Starting from false, the guest area, spacer and description go GONE (8). The
                // title shows choose_login_choose_wx, and the buttons show choose_login_confirm
                // and choose_login_cancel. The next click makes them VISIBLE (0) again, with the
                // warning title and the choose_guest and choose_user texts.
                relativeLayout.setVisibility(!switchAccountDialogFragment2.showingChooseWarning ? 8 : 0);
                Space space = ((SwitchAccountDialogFragment) this.target).getBinding().spaceSwitchAccountHolder1;
                Intrinsics.checkNotNullExpressionValue(space, "binding.spaceSwitchAccountHolder1");
                space.setVisibility(!((SwitchAccountDialogFragment) this.target).showingChooseWarning ? 8 : 0);
                TextView textView = ((SwitchAccountDialogFragment) this.target).getBinding().tvChooseLoginDesc;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvChooseLoginDesc");
                textView.setVisibility(((SwitchAccountDialogFragment) this.target).showingChooseWarning ? 0 : 8);
                TextView textView2 = ((SwitchAccountDialogFragment) this.target).getBinding().tvChooseLoginTitle;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvChooseLoginTitle");
                textView2.setText(((SwitchAccountDialogFragment) this.target).getString(((SwitchAccountDialogFragment) this.target).showingChooseWarning ? R.string.choose_login_warning_title : R.string.choose_login_choose_wx));
                TextView textView3 = ((SwitchAccountDialogFragment) this.target).getBinding().btnChooseGuest;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.btnChooseGuest");
                textView3.setText(((SwitchAccountDialogFragment) this.target).getString(((SwitchAccountDialogFragment) this.target).showingChooseWarning ? R.string.choose_login_user_choose_guest : R.string.choose_login_confirm));
                TextView textView4 = ((SwitchAccountDialogFragment) this.target).getBinding().btnChooseUser;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.btnChooseUser");
                textView4.setText(((SwitchAccountDialogFragment) this.target).getString(((SwitchAccountDialogFragment) this.target).showingChooseWarning ? R.string.choose_login_user_choose_user : R.string.choose_login_cancel));
                ((SwitchAccountDialogFragment) this.target).showingChooseWarning ^= true;
                // The flag was just inverted with XOR, so the next mode-1 click brings back the
                // other prompt.
                return Unit.INSTANCE;
            default:
                // Modes other than 0 and 1 throw NullPointerException through throw null.
                throw null;
        }
    }

    public SwitchAccountClickAction(int index, Object obj) {
        super(1);
        this.mode = index;
        this.target = obj;
    }
}
