/*
 * Dialog that asks for a name and ID number before a limited recharge and shows the given
 * description text. createView inflates the layout and stores its binding. bindView, which reads
 * that binding, wires two text watchers, the close icon and the commit button. The commit click
 * starts the real-name check through the lazily loaded view model, and refreshCommitButton keeps
 * the commit button's look and state in line with the two fields.
 */
package app.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;


import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogRechargeTipsBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RechargeTipsDialog extends BaseWindowDialog {
    /**
     * Assigned only in createView, so bindView and refreshCommitButton need createView to have run
     * first.
     */
    public DialogRechargeTipsBinding binding;
    public final String des;
    public final long price;
    public final String source;
    /**
     * The view model is looked up from Koin on the first getValue call, not when the dialog is
     * constructed.
     */
    public final Lazy viewModel$delegate;

    public RechargeTipsDialog(String des, String source, long price) {
        Intrinsics.checkNotNullParameter(des, "des");
        Intrinsics.checkNotNullParameter(source, "source");
        this.des = des;
        this.source = source;
        this.price = price;
        this.viewModel$delegate = kotlin.LazyKt.lazy(ViewModelLoader.INSTANCE);
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The commit button starts disabled, and within this class only refreshCommitButton
        // enables it.
        this.binding.tvRechargeCommit.setEnabled(false);
        this.binding.tvRechargeTipsDes.setText(this.des);
        this.binding.etRechargeName.addTextChangedListener(new RealNameTextWatcher(this));
        this.binding.etRechargeNumber.addTextChangedListener(new RealNameEditTextWatcher(this));
        this.binding.imgRechargeTipClose.setOnClickListener(new CloseClickListener(this));
        this.binding.tvRechargeCommit.setOnClickListener(new RechargeCommitClickListener(this));
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogRechargeTipsBinding inflate = DialogRechargeTipsBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        RelativeLayout relativeLayout = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
        return relativeLayout;
    }

    // The commit button is only enabled once both name and ID number are filled in.
    public final void refreshCommitButton() {
        // isBlank treats whitespace-only text as empty, so a name made only of spaces keeps the
        // button disabled.
        if (!StringsKt.isBlank(this.binding.etRechargeName.getText().toString())) {
            if (!StringsKt.isBlank(this.binding.etRechargeNumber.getText().toString())) {
                this.binding.tvRechargeCommit.setBackground(getContext().getDrawable(R.drawable.bg_ff7211_corner_18));
                this.binding.tvRechargeCommit.setEnabled(true);
                return;
            }
        }
        // Any blank field falls through to here and gets the faded background and the disabled
        // state.
        this.binding.tvRechargeCommit.setBackground(getContext().getDrawable(R.drawable.bg_4dff7211_corner_18));
        this.binding.tvRechargeCommit.setEnabled(false);
    }
}
