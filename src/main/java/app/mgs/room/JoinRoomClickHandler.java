/*
 * Click callback that opens the game invite popup over the current activity and then records an
 * analytics event. It runs only when the provider, its application and its activity are all
 * present. Otherwise it does nothing and still returns Unit, as every path does.
 */
package app.mgs.room;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.analytics2.EventNames;
import app.evlarex.popup.BasePopupView;
import app.mgs.invite.GameInviteDialog;
import app.mgs.listener.AppContextProvider;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import app.evlarex.popup.PageLauncher;

import com.meta.box.ui.mgs.expand.MgsRoomTabView;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JoinRoomClickHandler extends Lambda implements Function1 {
    public final AppContextProvider presenterHolder;
    public final MgsRoomTabView roomTab;

    public JoinRoomClickHandler(AppContextProvider presenterHolder, MgsRoomTabView roomTab) {
        super(1);
        this.presenterHolder = presenterHolder;
        this.roomTab = roomTab;
    }

    @Override
    public Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((View) value, "it");
        AppContextProvider provider = this.presenterHolder;
        if (provider != null) {
            // Without an application there is no context to build the popup, so the click is
            // dropped.
            if (provider.getApplication() == null)
                return Unit.INSTANCE;

            AppContextProvider holder = this.presenterHolder;
            MgsRoomTabView tabView = this.roomTab;
            Activity activity = holder.getActivity();
            if (activity != null) {
                Application application = holder.getApplication();
                WeakReference weakActivity = new WeakReference(activity);
                Intrinsics.checkNotNullParameter(application, "metaApp");
                Intrinsics.checkNotNullParameter(weakActivity, "mWeakActivity");

                // The popup receives only a weak handle to the activity, and the launcher resolves
                // that same handle to find the activity it attaches to.
                WeakReference popup = new WeakReference(new GameInviteDialog(application, weakActivity));
                new PageLauncher((Activity) weakActivity.get()).show((BasePopupView) popup.get(), application);


                // The event is sent after the popup is shown, carrying the tab's event parameters
                // when it has any; with none, the event goes out bare.
                EventDescriptor openEvent = EventNames.inviteFriendListOpenClick;
                Map params = MgsRoomTabView.getEventParams(tabView);
                Intrinsics.checkNotNullParameter(openEvent, "event");
                EventWrapper wrapper = RemoteConfig.tracker.createEvent(openEvent);

                if (params != null) {
                    wrapper.putParams(params);
                }

                wrapper.send();
            }
        }

        return Unit.INSTANCE;
    }
}
