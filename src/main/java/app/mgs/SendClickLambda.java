/*
 * Click handler for a send button: it requires a non-null clicked view, then sends the field's
 * text through MgsFloatBall.sendInputMessage, ignoring its boolean result and leaving the keyboard
 * as it is.
 */
package app.mgs;

import android.view.View;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendClickLambda extends Lambda implements Function1
{
    public final MgsFloatBall floatBallView;
    public final EditText input;

    @Override
    public Object invoke(Object p1)
    {
        Intrinsics.checkNotNullParameter((View)p1, "it");
        MgsFloatBall.sendInputMessage(floatBallView, input);
        return Unit.INSTANCE;
    }

    public SendClickLambda(MgsFloatBall floatBall, EditText input)
    {
        super(1);
        floatBallView = floatBall;
        this.input = input;
    }
}
