/*
 * Handles a tap on the float notice's close control. It dismisses the view and calls the callback
 * with code 0 first, and only then reads location and game info to send the close analytics event.
 * The four fields follow the same fallback rules as the agree event.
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

public final class FloatNoticeCloseClickListener implements View.OnClickListener {
    public final FloatNoticeView view;
    public final Function1 action;

    public FloatNoticeCloseClickListener(FloatNoticeView floatNoticeView, Function1 action) {
        this.view = floatNoticeView;
        this.action = action;
    }

    @Override
    public final void onClick(View clicked) {
        FloatNoticeView view = this.view;
        Function1 action = this.action;
        // Because dismiss() and the callback run before the fields are read, the event carries
        // whatever location and gameInfo the view holds after them.
        view.dismiss();
        // Code 0 marks a close, where the agree listener passes 1 and the dismiss-animation action
        // passes -2.
        action.invoke(0);
        EventDescriptor event = EventNames.FLOAT_NOTICE_CLOSE_CLICK;
        // Report the click together with the game's details
        Pair[] pairs = new Pair[4];
        String location = view.location;
        pairs[0] = new Pair<>("location", location);
        MetaAppInfoEntity nameInfo = view.gameInfo;
        String displayName;
        // With no game info the event carries gamename "", gameid "null" and gamepkg "null".
        if (nameInfo == null || (displayName = nameInfo.getDisplayName()) == null) {
            displayName = "";
        }
        pairs[1] = new Pair<>("gamename", displayName);
        MetaAppInfoEntity idInfo = view.gameInfo;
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
        eventWrapper.send();
    }
}
