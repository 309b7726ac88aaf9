package app.mgs;

import android.view.View;
import android.widget.EditText;

import y.Unit;
import y.v.c.Function1;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Click handler for the send button. The clicked view is not used, and the send result is ignored.
 */
public final class SendClickLambda extends Lambda implements Function1
{
    public final MgsFloatBall floatBallView;
    public final EditText input;

    @Override
    public Object invoke(Object p1)
    {
        Intrinsics.e((View)p1, "it");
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
