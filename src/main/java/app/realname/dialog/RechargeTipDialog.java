/*
 * Shows the outcome of a recharge real-name check in a window dialog. createView inflates the
 * layout and keeps the binding. bindView then fills in the result text, labels the confirm button
 * by success or failure, and attaches the close and confirm listeners. The reason, source and
 * timestamp are never displayed; they are kept so the confirm listener can report a failed check.
 */
package app.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogRechargeTipResultBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeTipDialog extends BaseWindowDialog {

    /**
     * Set by createView. Every later access throws if createView has not run first.
     */
    public DialogRechargeTipResultBinding binding;

    public final boolean isSuccess;

    public final String result;
    public final String reason;
    public final String source;

    public final long timestamp;

    public RechargeTipDialog(boolean isSuccess, String result, String reason, String source, long timestamp) {
        super();

        // result, reason and source must be non-null. The timestamp is stored as given.
        Intrinsics.checkNotNullParameter(result, "result"); Intrinsics.checkNotNullParameter(reason, "reason"); Intrinsics.checkNotNullParameter(source, "source");
        this.isSuccess = isSuccess;
        this.result = result;
        this.reason = reason;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        DialogRechargeTipResultBinding inflate = DialogRechargeTipResultBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        // The binding is stored before the root view is returned, because bindView reads it
        // afterwards.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RelativeLayout rootView = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        return rootView;
    }

    @Override
    public void bindView(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        DialogRechargeTipResultBinding dialogRechargeTipResultBinding = this.binding;
        if (dialogRechargeTipResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // result is shown as the description in both the success case and the failure case.
        dialogRechargeTipResultBinding.tvRechargeTipsDes.setText(this.result);
        // On success the confirm button gets the plain confirmation string. On failure it gets the
        // recharge real-name failure string.
        if (this.isSuccess) {
            DialogRechargeTipResultBinding dialogRechargeTipResultBinding2 = this.binding;
            if (dialogRechargeTipResultBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            dialogRechargeTipResultBinding2.tvRechargeTipsSure.setText(getContext().getString(R.string.sure));
        } else {
            DialogRechargeTipResultBinding dialogRechargeTipResultBinding3 = this.binding;
            if (dialogRechargeTipResultBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogRechargeTipResultBinding3.tvRechargeTipsSure.setText(getContext().getString(R.string.recharge_real_name_fail));
        }
        DialogRechargeTipResultBinding dialogRechargeTipResultBinding4 = this.binding;
        if (dialogRechargeTipResultBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The close icon only dismisses the dialog.
        dialogRechargeTipResultBinding4.imgRechargeTipClose.setOnClickListener(new RechargeTipCloseListener(this));
        DialogRechargeTipResultBinding dialogRechargeTipResultBinding5 = this.binding;
        if (dialogRechargeTipResultBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // When the check failed, the confirm button first reports the error and then dismisses the
        // dialog.
        dialogRechargeTipResultBinding5.tvRechargeTipsSure.setOnClickListener(new RechargeTipSureListener(this));
    }
}
