/*
 * Full-window dialog that hosts a share view. createView inflates the layout and keeps the
 * binding. bindView, run on each show, gives the share view the source string and the resumed
 * activity's package name. It also sets a ShareDismissClickHandler on the outer layout and a
 * ShareCallback as the share view's listener.
 */
package app.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meta.box.util.extension.ViewExtKt;

import com.meta.box.databinding.DialogRealNameShareBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 实名分享弹窗
 */
public final class RealNameShareDialog extends BaseWindowDialog {

    public final String source;
    /**
     * Must have no initializer. createView assigns it during the base constructor, before this
     * class's initializers run, and an initializer would reset it to null.
     */
    public DialogRealNameShareBinding binding;

    /**
     * source is stored after the base constructor has inflated the view, so bindView can read it
     * but createView cannot.
     */
    public RealNameShareDialog(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DialogRealNameShareBinding inflate = DialogRealNameShareBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(getContext()))");
        this.binding = inflate;
        if (inflate != null) {
            ConstraintLayout root = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogRealNameShareBinding dialogRealNameShareBinding = this.binding;
        if (dialogRealNameShareBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogRealNameShareBinding.shareView.setSource(this.source);
        DialogRealNameShareBinding dialogRealNameShareBinding2 = this.binding;
        if (dialogRealNameShareBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // getPackageName throws if the manager has no resumed activity. bindView runs before
        // show's own activity check, so this is where such a failure surfaces.
        dialogRealNameShareBinding2.shareView.setGamePackageName(getPackageName());
        DialogRealNameShareBinding dialogRealNameShareBinding3 = this.binding;
        if (dialogRealNameShareBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = dialogRealNameShareBinding3.clShareDialog;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clShareDialog");
        // The whole outer layout takes the click, registered with an interval of 500.
        ViewExtKt.setOnThrottledClickListener(constraintLayout, 500, new ShareDismissClickHandler(this));
        DialogRealNameShareBinding dialogRealNameShareBinding4 = this.binding;
        if (dialogRealNameShareBinding4 != null) {
            dialogRealNameShareBinding4.shareView.setListener(new ShareCallback(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
