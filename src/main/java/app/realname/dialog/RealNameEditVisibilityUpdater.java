/*
 * Shows or hides the edit label of the real-name dialog according to the edit flag of a
 * RealNameConfig.
 */
package app.realname.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import com.meta.box.util.extension.ViewExtKt;

import com.meta.box.data.model.realname.RealNameConfig;
import com.meta.box.databinding.DialogRealNameGameBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RealNameEditVisibilityUpdater extends Lambda implements Function1 {

    public final DialogRealNameGameBinding dialogRealNameGameBinding;

    public RealNameEditVisibilityUpdater(DialogRealNameGameBinding dialogRealNameGameBinding) {
        super(1);
        this.dialogRealNameGameBinding = dialogRealNameGameBinding;
    }


    public Object invoke(Object obj) {
        RealNameConfig config = (RealNameConfig) obj;

        DialogRealNameGameBinding binding2 = this.dialogRealNameGameBinding;
        AppCompatTextView tvEdit = binding2.tvEdit;
        Intrinsics.checkNotNullExpressionValue(tvEdit, "tvEdit");

        final Boolean edit = config == null ? null : config.getEdit();
        boolean visibility = false;
        // A null config or a null edit flag leaves visibility false. The label is therefore hidden
        // unless the config explicitly enables editing.
        if (edit != null) {
            visibility = edit;
        }
        ViewExtKt.visible(tvEdit, visibility, false);
        return Unit.INSTANCE;

    }
}
