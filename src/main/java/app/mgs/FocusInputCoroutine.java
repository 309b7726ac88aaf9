/*
 * Coroutine body that focuses the message field of the float ball's input dialog, shows the
 * keyboard, and then logs a message-input click event with the current game's details. invoke
 * builds a fresh instance through create and runs invokeSuspend at once with Unit. The body never
 * suspends, so it finishes in that single call. The analytics step is skipped when the controller
 * has no app info.
 */
package app.mgs;

import android.app.Dialog;
import android.widget.EditText;

import app.analytics2.EventNames;
import com.meta.box.util.extension.ViewExtKt;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.ResultKt;

import com.zalvovan.ant.R;
import com.meta.box.data.model.game.MetaAppInfoEntity;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.ui.mgs.MgsFloatBallView$focusableInputDialog$1", f = "MgsFloatBallView.kt", l = {}, m = "invokeSuspend")
public final class FocusInputCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final MgsFloatBall floatBallView;

    @Override
    public Object invoke(Object scope, Object completion)
    {
        return ((FocusInputCoroutine) (Object) create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // Rethrows if the resumed result is a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        Dialog dialog = floatBallView.inputDialog;
        EditText input = null;
        // With no dialog, or no et_mgs_message view inside it, input stays null and every focus
        // step below is skipped.
        if (dialog != null)
        {
            input = dialog.findViewById(R.id.et_mgs_message);
        }
        if (input != null)
        {
            input.requestFocus();
        }
        if (input != null)
        {
            input.setFocusable(true);
        }
        if (input != null)
        {
            input.setFocusableInTouchMode(true);
        }
        ViewExtKt.showKeyboard(input);
        // App info is read after the keyboard step, so a missing game only skips the logging, not
        // the focus.
        MetaAppInfoEntity info = floatBallView.getController().getAppInfo();
        if (info == null)
        {
            return Unit.INSTANCE;
        }
        EventDescriptor eventClickMgsMessageInput = EventNames.eventClickMgsMessageInput;
        Pair[] args = {
            new Pair("gameName", String.valueOf(info.getDisplayName())),
            new Pair("gameId", String.valueOf(info.getId())),
            new Pair("gamepkg", info.getPackageName()),
            new Pair("location", "msg_button")
        };
        // Example: display name "Demo", id 7 and package "a.b" give gameName "Demo", gameId "7",
        // gamepkg "a.b" and location "msg_button".
        Map<String, ?> map = kotlin.collections.MapsKt.mapOf(args);
        EventWrapper wrapper = RemoteConfig.AnalyticsTracker.track(eventClickMgsMessageInput);
        wrapper.putParams(map);
        wrapper.send();
        return Unit.INSTANCE;
    }

    public FocusInputCoroutine(MgsFloatBall floatBall, Continuation<? super FocusInputCoroutine> continuation)
    {
        super(2, (Continuation) continuation);
        floatBallView = floatBall;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
        return (Continuation<Unit>)(Continuation) new FocusInputCoroutine(floatBallView, (Continuation)completion);
    }
}
