/*
 * Handles a tap on the float notice's agree control. It reads the view's location and game info
 * into an analytics event and sends it. It then dismisses the view and calls the callback with
 * code 1. The sibling close listener passes 0, and the dismiss-animation action passes -2.
 */
package app.ui.floatnotice;

import android.view.View;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.ui.view.floatnotice.FloatNoticeView;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class FloatNoticeAgreeClickListener implements View.OnClickListener {
    public final FloatNoticeView view;
    public final Function1 action;

    public FloatNoticeAgreeClickListener(FloatNoticeView floatNoticeView, Function1 action) {
        this.view = floatNoticeView;
        this.action = action;
    }

    @Override
    public final void onClick(View clicked) {
        FloatNoticeView view = this.view;
        Function1 action = this.action;
        EventDescriptor event = EventNames.FLOAT_NOTICE_AGREE_CLICK;
        // Report the click together with the game's details
        Pair[] pairs = new Pair[4];
        String location = view.location;
        pairs[0] = new Pair<>("location", location);
        MetaAppInfoEntity nameInfo = view.gameInfo;
        String displayName;
        // Game info that is missing and a display name that is null both fall back to an empty
        // string, so gamename is never null.
        if (nameInfo == null || (displayName = nameInfo.getDisplayName()) == null) {
            displayName = "";
        }
        pairs[1] = new Pair<>("gamename", displayName);
        MetaAppInfoEntity idInfo = view.gameInfo;
        // The id and the package go through String.valueOf(Object), so with no game info both are
        // sent as the text "null", and a null package name also becomes "null".
        String gameId = String.valueOf(idInfo == null ? null : Long.valueOf(idInfo.getId()));
        pairs[2] = new Pair<>("gameid", gameId);
        MetaAppInfoEntity packageInfo = view.gameInfo;
        String packageName = String.valueOf(packageInfo != null ? packageInfo.getPackageName() : null);
        pairs[3] = new Pair<>("gamepkg", packageName);
        EventWrapper eventWrapper = AnalyticsTracker.newEvent(event);
        for (int i = 0; i < 4; i++) {
            Pair pair = pairs[i];
            eventWrapper.put((String) pair.getFirst(), pair.getSecond());
        }
        // All four values are read and sent before dismiss() and the callback run.
        eventWrapper.send();
        view.dismiss();
        action.invoke(1);
    }
}
