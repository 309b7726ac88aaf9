/*
 * A callback that receives auto-filled real-name info. It logs only whether any info arrived. When
 * the info is present, it copies the name and card number into the real-name dialog's two input
 * fields; a null value leaves both fields as they were.
 */
package app.realname.dialog;

import com.meta.box.data.model.realname.RealNameAutoInfo;
import com.meta.box.databinding.DialogRealNameGameBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RealNameBinder extends Lambda implements Function1 {
    public final DialogRealNameGameBinding binding;

    public RealNameBinder(DialogRealNameGameBinding dialogRealNameGameBinding) {
        super(1);
        this.binding = dialogRealNameGameBinding;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked at this point, so an argument of any other type throws
        // ClassCastException before anything is logged.
        RealNameAutoInfo info = (RealNameAutoInfo) obj;
        // the name and card number are not written to the log
        String message = Intrinsics.stringPlus("real-name getRealNameDetail} = ", info == null ? null : "[redacted]");
        Object[] args = new Object[0];
        timber.log.Timber.d(message, args);
        if (info != null) {
            DialogRealNameGameBinding gameBinding = this.binding;
            gameBinding.etIdentifyRealName.setText(info.getRealName());
            gameBinding.etIdentifyNumber.setText(info.getCardNo());
        }
        return Unit.INSTANCE;
    }
}
