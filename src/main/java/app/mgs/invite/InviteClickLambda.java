/*
 * One click handler class serves every button of GameInviteDialog, chosen by the index given at
 * construction. Indexes 0 and 1 dismiss the dialog, 2 shares to channel "233", 3 to "WX" and 4 to
 * "QQ".
 */
package app.mgs.invite;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteClickLambda extends Lambda implements Function1
{
    public final int index;
    /**
     * Stored as Object and cast on each click, so anything but a GameInviteDialog fails with
     * ClassCastException when clicked.
     */
    public final Object dialog;

    @Override
    public final Object invoke(Object p1)
    {
        // Every valid branch first requires a non-null clicked view and returns Unit.
        int action = index;
        if (action != 0)
        {
            if (action != 1)
            {
                if (action != 2)
                {
                    if (action != 3)
                    {
                        if (action != 4)
                        {
                            // An index outside 0 to 4 throws NullPointerException on click, not at
                            // construction.
                            throw null;
                        }
                        else
                        {
                            Intrinsics.checkNotNullParameter((View)p1, "it");
                            GameInviteDialog.shareToChannel((GameInviteDialog)dialog, "QQ");
                            return Unit.INSTANCE;
                        }
                    }
                    else
                    {
                        Intrinsics.checkNotNullParameter((View)p1, "it");
                        GameInviteDialog.shareToChannel((GameInviteDialog)dialog, "WX");
                        return Unit.INSTANCE;
                    }
                }
                else
                {
                    Intrinsics.checkNotNullParameter((View)p1, "it");
                    GameInviteDialog.shareToChannel((GameInviteDialog)dialog, "233");
                    return Unit.INSTANCE;
                }
            }
            else
            {
                Intrinsics.checkNotNullParameter((View)p1, "it");
                ((GameInviteDialog)dialog).dismissView();
                return Unit.INSTANCE;
            }
        }
        else
        {
            Intrinsics.checkNotNullParameter((View)p1, "it");
            ((GameInviteDialog)dialog).dismissView();
            return Unit.INSTANCE;
        }
    }

    /**
     * No range check happens here; the index is tested only inside invoke, on each click.
     */
    public InviteClickLambda(int value, Object arg)
    {
        super(1);
        index = value;
        dialog = arg;
    }
}
