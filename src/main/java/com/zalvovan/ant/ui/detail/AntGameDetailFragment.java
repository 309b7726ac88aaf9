/*
 * Extends the game detail screen with gold-reward behavior: a fallback rating, a hidden feedback
 * question, reward dialogs driven by the AccountViewModel's ad-gold info, event forwarding, and a
 * one-time ad SDK start. Three synchronized lazies resolve the AccountViewModel, the Application
 * and the UserViewModel from Koin on first use. showRewardGoldDialog and syncAdShowGoldInfo share
 * the view model's lastShownGoldInfo, which records which ad-gold info has already been handled.
 */
package com.zalvovan.ant.ui.detail;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import shared.platform.app.function.ad.AdManager;
import shared.platform.app.function.ad.AdSdk;
import shared.gold.app.feature.reward.AccountViewModel;
import shared.gold.app.feature.user.LoginStateHolder;
import shared.gold.app.feature.user.UserViewModel;
import kotlin.LazyKt;

import com.zalvovan.ant.model.gold.AdShowGoldInfo;
import com.zalvovan.ant.ui.gold.RewardGoldDialogFragment;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.ui.detail.GameDetailFragment;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class AntGameDetailFragment extends GameDetailFragment {
    public final Lazy goldViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AdViewModelProvider(this, null, null));
    public final Lazy application$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ApplicationProvider(this, null, null));
    public final Lazy gateService$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GateServiceProvider(this, null, null));

    @Override
    public void hideFeedbackQuestion() {
        super.hideFeedbackQuestion();
        // Runs after the base behavior. 8 is View.GONE, so the question also takes no layout
        // space.
        View view = getBinding().tvFeedbackGameQuestion;
        Intrinsics.checkNotNullExpressionValue(view, "binding.tvFeedbackGameQuestion");
        view.setVisibility(8);
    }

    @Override
    public void onGameInfoLoaded(MetaAppInfoEntity metaAppInfoEntity) {
        Intrinsics.checkNotNullParameter(metaAppInfoEntity, "gameInfoEntity");
        super.onGameInfoLoaded(metaAppInfoEntity);
        // A rating of zero or less counts as missing and shows as 8.0. For example, 0 shows 8.0
        // and 7.5 shows 7.5.
        showRating((float) metaAppInfoEntity.getRating() <= 0 ? 8.0f : (float) metaAppInfoEntity.getRating());
    }

    @Override
    public void showRewardGoldDialog(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        AccountViewModel goldViewModel = getGoldViewModel();
        goldViewModel.getClass();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // A change of time between the handled info and the live value marks new gold. Example:
        // last time 100 and live time 200 with count 50 shows a dialog for 50 and stores the live
        // info. A second call with the same time gives count 0 and no dialog. If the live value
        // becomes null, null is stored and nothing shows.
        AdShowGoldInfo adShowGoldInfo = goldViewModel.lastShownGoldInfo;
        long count = 0;
        Long lastTime = adShowGoldInfo != null ? Long.valueOf(adShowGoldInfo.getTime()) : null;
        AdShowGoldInfo value = goldViewModel.adShowGoldInfo.getValue();
        if (!Intrinsics.areEqual(lastTime, value != null ? Long.valueOf(value.getTime()) : null)) {
            AdShowGoldInfo latest = goldViewModel.adShowGoldInfo.getValue();
            goldViewModel.lastShownGoldInfo = latest;
            if (latest != null) {
                count = latest.getCount();
            }
        }
        if (count > 0) {
            RewardGoldDialogFragment.Companion.show2(RewardGoldDialogFragment.companion, fragment, count, "ad", null, 8);
        }
    }

    @Override
    public void syncAdShowGoldInfo() {
        AccountViewModel goldViewModel = getGoldViewModel();
        // Marks the live info as handled without a dialog, so showRewardGoldDialog shows nothing
        // until its time changes.
        goldViewModel.lastShownGoldInfo = goldViewModel.adShowGoldInfo.getValue();
    }

    @Override
    public void trackEvent(boolean result, String str, Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // The string argument is ignored; only the result flag and the map reach the view model.
        getGoldViewModel().handleGameEvent(result, map);
    }

    @Override
    public void startGameWithAd() {
        // Runs only while ad init is pending. The flag is cleared at the end, so later calls skip
        // the start. If either start call throws, the flag stays set.
        if (((UserViewModel) gateService$delegate.getValue()).getLoginStateHolder().isAdInitPending()) {
            AdSdk adSdk = AdSdk.instance;
            AdSdk.start(getActivity(), false);
            AdManager.instance.init((Application) application$delegate.getValue());
            LoginStateHolder stateHolder = ((UserViewModel) gateService$delegate.getValue()).getLoginStateHolder();
            boolean adInitPending = false;
            stateHolder.adInitPending$delegate.setValue(stateHolder, LoginStateHolder.$$delegatedProperties[0], Boolean.valueOf(adInitPending));
        }
    }

    public final AccountViewModel getGoldViewModel() {
        return (AccountViewModel) this.goldViewModel$delegate.getValue();
    }
}
