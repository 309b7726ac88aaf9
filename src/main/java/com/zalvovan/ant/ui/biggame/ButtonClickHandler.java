/*
 * Click handler shared by the big game dialog's buttons, which picks its behaviour by index. Index
 * 0 logs a cancel click and dismisses the dialog. Index 1 logs a play_game click, puts the start
 * button into a loading state and observes the game launcher's launch status with a
 * StartGameCallback. Both branches read BigGameManager.gameInfo for the gameid and gamepackge
 * params, and any other index throws.
 */
package com.zalvovan.ant.ui.biggame;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.zalvovan.ant.R;
import com.meta.analytics.Analytics;
import com.meta.analytics.event.Event;
import com.meta.analytics.event.EventBuilder;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.mod.game.analytics.event.AnalyticsEvents;
import com.mod.game.launch.biggame.BigGameManager;
import com.mod.game.launch.biggame.CallbackObserver;
import com.mod.game.launch.biggame.StartGameCallback;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickHandler extends Lambda implements Function1<View, Unit> {
    /**
     * Selects the branch: 0 for cancel, 1 for play, and any other value makes invoke throw.
     */
    public final int index;
    /**
     * Cast to BigGamePlayDialog in both branches, so it must be one.
     */
    public final Object owner;

    @Override
    public final Unit invoke(View view) {
        int i = this.index;
        if (i == 0) {
            AnalyticsEvents exposureEvent = AnalyticsEvents.INSTANCE;
            Event event = AnalyticsEvents.BIG_GAME_DIALOG_CLICK;
            BigGameManager game = BigGameManager.INSTANCE;
            MetaAppInfoEntity gameInfo = BigGameManager.gameInfo;
            // The button value "cancel" tells this click apart from "play_game" under the same
            // event.
            Map<String, Object> params = MapsKt.mapOf(new Pair("gameid", gameInfo.getId()),
                    new Pair("gamepackge", gameInfo.getPackageName()),
                    new Pair("button", "cancel")
            );
            EventBuilder e = Analytics.INSTANCE.createEvent(event);
            e.params(params);
            e.send();
            ((BigGamePlayDialog) this.owner).dismiss();
            return Unit.INSTANCE;
        } else if (i == 1) {
            AnalyticsEvents exposureEvent2 = AnalyticsEvents.INSTANCE;
            Event event2 = AnalyticsEvents.BIG_GAME_DIALOG_CLICK;
            BigGameManager game2 = BigGameManager.INSTANCE;
            MetaAppInfoEntity gameInfo2 = BigGameManager.gameInfo;
            Map<String, Object> params2 = MapsKt.mapOf(new Pair("gameid", gameInfo2.getId()),
                    new Pair("gamepackge", gameInfo2.getPackageName()),
                    new Pair("button", "play_game")
            );
            EventBuilder eventBuilder = Analytics.INSTANCE.createEvent(event2);
            eventBuilder.params(params2);
            eventBuilder.send();
            TextView textView = ((BigGamePlayDialog) this.owner).getBinding().tvStartGame;
            // The label changes to loading and the progress bar shows, which is the reverse of
            // showRetryDownload.
            textView.setText(((BigGamePlayDialog) this.owner).getString(R.string.loading_game));
            View view2 = ((BigGamePlayDialog) this.owner).getBinding().pbOverGameLoading;
            // 0 is View.VISIBLE.
            view2.setVisibility(0);
            BigGamePlayDialog dialog = (BigGamePlayDialog) this.owner;
            dialog.getContext();
            StartGameCallback callback = new StartGameCallback(dialog);
            // Follow the launch state for as long as the dialog is alive
            LiveData launchStatus = (LiveData) game2.getGameLauncher().launchStatus.getValue();
            // Clearing this dialog's earlier observers first means repeated play taps leave one
            // callback attached instead of stacking several.
            launchStatus.removeObservers(dialog);
            launchStatus.observe(dialog, new CallbackObserver<>(callback));
            return Unit.INSTANCE;
        } else {
            // throw null raises a NullPointerException for any index other than 0 or 1.
            throw null;
        }
    }

    public ButtonClickHandler(int i, Object obj) {
        // An arity of 1 matches Function1, which takes the clicked View.
        super(1);
        this.index = i;
        this.owner = obj;
    }
}
