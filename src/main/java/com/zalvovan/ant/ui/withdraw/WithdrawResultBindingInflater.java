/*
 * Inflates the withdrawal result dialog layout and binds its seven TextViews into
 * DialogWithdrawResultBinding. Each child is looked up by id in a fixed order. The first lookup
 * that returns null ends the chain, and the method then throws instead of returning a partial
 * binding.
 */
package com.zalvovan.ant.ui.withdraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.shared.databinding.DialogWithdrawResultBinding;
import app.main.shared.util.binding.FragmentHost;

import com.zalvovan.ant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WithdrawResultBindingInflater extends Lambda implements Function0 {
    public final FragmentHost host;

    public WithdrawResultBindingInflater(FragmentHost fragmentHost) {
        super(0);
        this.host = fragmentHost;
    }

    @Override
    public Object invoke() {
        // Inflated with no parent and attachToRoot false, so the root view comes back unattached
        // and the dialog can host it.
        View inflate = this.host.getInflater().inflate(R.layout.dialog_withdraw_result, (ViewGroup) null, false);
        // i always holds the id currently being looked up, so the error names the view that was
        // missing. For example, if btnLeft and btnRight are found but content is absent, i is
        // R.id.content and the message ends with that id's resource name.
        int i = R.id.btnLeft;
        TextView textView = (TextView) inflate.findViewById(R.id.btnLeft);
        if (textView != null) {
            i = R.id.btnRight;
            TextView textView2 = (TextView) inflate.findViewById(R.id.btnRight);
            if (textView2 != null) {
                i = R.id.content;
                TextView textView3 = (TextView) inflate.findViewById(R.id.content);
                if (textView3 != null) {
                    i = R.id.title;
                    TextView textView4 = (TextView) inflate.findViewById(R.id.title);
                    if (textView4 != null) {
                        i = R.id.withdraw_money_failed_reason;
                        TextView textView5 = (TextView) inflate.findViewById(R.id.withdraw_money_failed_reason);
                        if (textView5 != null) {
                            i = R.id.withdraw_money_time;
                            TextView textView6 = (TextView) inflate.findViewById(R.id.withdraw_money_time);
                            if (textView6 != null) {
                                i = R.id.withdraw_num;
                                TextView textView7 = (TextView) inflate.findViewById(R.id.withdraw_num);
                                if (textView7 != null) {
                                    // The root is cast to ConstraintLayout, so a layout whose root
                                    // has another type fails here with ClassCastException.
                                    return new DialogWithdrawResultBinding((ConstraintLayout) inflate, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
