/*
 * Click function that logs an analytics event, then opens the main screen with extras naming the
 * game the user came from (package name, numeric id and name), and finally dismisses the dialog.
 * The extras map, if present, becomes the event's parameters. The game id arrives as text and is
 * parsed to a long before being sent.
 */
package app.mgs.intercept;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.ResultKt;

import com.meta.box.ui.main.MainActivity;

import java.util.Map;

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LaunchGameAction extends Lambda implements Function1 {
    public final Map<String, String> extras;
    public final Context context;
    public final String packageName;
    public final String gameName;
    public final Dialog dialog;
    public final String gameIdText;

    public LaunchGameAction(final Map<String, String> extras, final Context context, final String packageName, final String gameName, final Dialog dialog, final String gameIdText) {
        super(1);
        this.extras = extras;
        this.context = context;
        this.packageName = packageName;
        this.gameName = gameName;
        this.dialog = dialog;
        this.gameIdText = gameIdText;
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        EventDescriptor eventDescriptor = EventNames.inviteFriendQrPhotoClick;
        Map<String, String> params = this.extras;
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.createEvent(eventDescriptor);
        // A null map sends the event with no parameters instead of failing.
        if (params != null) {
            eventWrapper.putParams(params);
        }

        eventWrapper.send();
        Context context = this.context;
        String packageName = this.packageName;
        String gameIdText = this.gameIdText;
        // an unparsable game id falls back to 0
        Object parsed;
        // Any throwable from parsing, including the NumberFormatException thrown for null or
        // non-numeric text, is wrapped as a Result failure instead of escaping.
        try {
            parsed = Long.parseLong(gameIdText);
        } catch (Throwable t) {
            parsed = ResultKt.createFailure(t);
        }
        Long defaultId = 0L;
        // For example, "1234" yields 1234, while "12a" yields a failure and so 0.
        long longValue = ((Number) (parsed instanceof Result.Failure ? defaultId : parsed)).longValue();
        String gameName = this.gameName;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP reuses an existing main screen by closing the activities above it. NEW_TASK is
        // needed only when the context is not an Activity, because Android requires it to start an
        // activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("KEY_JUMP_ACTION", 8);
        intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", packageName);
        // The id is stored as a long, so it must be read back as a long.
        intent.putExtra("KEY_FROM_GAME_ID", longValue);
        intent.putExtra("KEY_FROM_GAME_NAME", gameName);
        context.startActivity(intent);

        // The dialog is dismissed only after startActivity returns. If starting the activity
        // throws, the dialog stays open.
        dialog.dismiss();
        kotlin.Unit kunit = kotlin.Unit.INSTANCE;
        return kunit;
    }
}
