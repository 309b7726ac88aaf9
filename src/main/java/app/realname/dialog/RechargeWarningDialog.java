/*
 * Simple warning dialog that shows the given description text with one confirm button, whose
 * WarningSureClickListener only dismisses it. The binding is stored in createView and read in
 * bindView, so createView must run first.
 */
package app.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meta.box.databinding.DialogRechargeWarningBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeWarningDialog extends BaseWindowDialog {
    public DialogRechargeWarningBinding binding;
    public final String des;

    public RechargeWarningDialog(String des, String source) {
        Intrinsics.checkNotNullParameter(des, "des");
        // source is null-checked but not kept, so it has no effect on what the dialog shows.
        Intrinsics.checkNotNullParameter(source, "source");
        this.des = des;
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.binding.tvRechargeWarning.setText(this.des);
        this.binding.tvRechargeSure.setOnClickListener(new WarningSureClickListener(this));
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogRechargeWarningBinding inflate = DialogRechargeWarningBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        RelativeLayout relativeLayout = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
        return relativeLayout;
    }
}
