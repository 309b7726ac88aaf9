/*
 * Dialog that offers to launch the big game held in BigGameManager.gameInfo. bindGameInfo fills in
 * the game's name and icon, connects the close and start buttons to ButtonClickHandler indexes 0
 * and 1, and sends a show analytics event. The view binding comes from BindingFactory through a
 * lifecycle-bound property, and GameSettingsInteractor and AccountInteractor come from Koin
 * through synchronized Lazy fields. On dismissal the optional dismissCallback receives
 * resultSuccess, and each pause sets a launch-settings flag to false.
 */
package com.zalvovan.ant.ui.biggame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import b.l.a.k;
import kotlin.LazyKt;

import com.zalvovan.ant.R;
import com.meta.analytics.Analytics;
import com.meta.analytics.event.EventBuilder;
import com.meta.box.base.dialog.BaseDialogFragment;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.databinding.DialogBigGamePlayBinding;
import com.meta.box.util.property.LifecycleViewBindingProperty;
import com.mod.game.analytics.event.AnalyticsEvents;
import com.mod.game.launch.biggame.BigGameManager;
import com.mod.game.settings.launch.GameSettingsInteractor;
import com.mod.game.settings.launch.LaunchSettings;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class BigGamePlayDialog extends BaseDialogFragment {
    /**
     * Kotlin property references passed to the binding delegate. Index 0 is the binding reference
     * built in the static block.
     */
    public static final KProperty[] propertyDelegates;
    public static final Companion Companion;

    public final LifecycleViewBindingProperty binding =
            new LifecycleViewBindingProperty<>(new BindingFactory(this));

    public final Lazy gameService =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GameServiceProvider(this, null, null));
    public final Lazy accountService =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AccountServiceProvider(this, null, null));
    /**
     * Optional; when null, dismissal reports nothing.
     */
    public Function1<? super Boolean, Unit> dismissCallback;
    /**
     * Starts false, and its value at dismissal is what dismissCallback receives.
     */
    public boolean resultSuccess;

    static {
        // Names the binding property for LifecycleViewBindingProperty.getValue, which takes it as
        // its KProperty argument.
        PropertyReference1Impl reference = new PropertyReference1Impl(BigGamePlayDialog.class, "binding",
                "getBinding()Lcom/meta/box/databinding/DialogBigGamePlayBinding;", 0
        );
        propertyDelegates = new KProperty[]{reference};
        Companion = new Companion(null);
    }

    /**
     * Offers a retry of the download and hides the loading indicator.
     */
    public static final void showRetryDownload(BigGamePlayDialog bigGamePlayDialog) {
        TextView textView = bigGamePlayDialog.getBinding().tvStartGame;
        textView.setText(bigGamePlayDialog.getString(R.string.retry_download_game));
        View view = bigGamePlayDialog.getBinding().pbOverGameLoading;
        // 8 is View.GONE, so the loading bar disappears while the retry label is shown.
        view.setVisibility(8);
    }


    @Override
    public int getDialogHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 46dp in pixels
        return (int) ((46.0f * displayMetrics.density) + 0.5f);
    }

    @Override
    public int getGravity() {
        // 17 is Gravity.CENTER.
        return 17;
    }

    @Override
    public void bindGameInfo() {
        TextView textView = getBinding().tvGameName;
        BigGameManager manager = BigGameManager.INSTANCE;
        // gameInfo is read without a null check, so BigGameManager must hold a game before this
        // runs.
        MetaAppInfoEntity gameInfo = BigGameManager.gameInfo;
        textView.setText(gameInfo.getDisplayName());
        ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                .load(gameInfo.getIconUrl()).placeholder(R.drawable.placeholder_corner_12)).centerCrop()).into(getBinding().ivAppIcon);
        ImageView imageView = getBinding().ivClose;
        // Index 0 chooses the cancel branch of ButtonClickHandler and index 1 chooses the play
        // branch. Both handlers get this dialog as their owner.
        k.c0(imageView, 0, new ButtonClickHandler(0, this), 1);
        TextView textView2 = getBinding().tvStartGame;
        k.c0(textView2, 0, new ButtonClickHandler(1, this), 1);
        AnalyticsEvents exposureEvent = AnalyticsEvents.INSTANCE;
        Analytics analytics = Analytics.INSTANCE;
        EventBuilder e = analytics.createEvent(AnalyticsEvents.BIG_GAME_DIALOG_SHOW);
        // Uses the same gameid and gamepackge keys that ButtonClickHandler sends with its click
        // events.
        e.params(MapsKt.mapOf(new Pair("gameid", gameInfo.getId()),
                new Pair("gamepackge", gameInfo.getPackageName())
        ));
        e.send();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The callback runs before super.onDismiss, with whatever resultSuccess holds at that
        // moment.
        Function1<? super Boolean, Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(this.resultSuccess));
        }
        super.onDismiss(dialogInterface);
    }

    public BigGamePlayDialog() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Entry 1 of LaunchSettings.delegatedProperties selects which flag flagDelegate writes,
        // and it is set to FALSE on every pause.
        LaunchSettings settings = ((GameSettingsInteractor) this.gameService.getValue()).getLaunchSettings();
        settings.flagDelegate.setValue(settings, LaunchSettings.delegatedProperties[1], Boolean.FALSE);
    }

    @Override
    public void onFirstShow() {
    }

    @Override
    public DialogBigGamePlayBinding getBinding() {
        // The lifecycle-bound property gets the binding from the BindingFactory given at
        // construction.
        return (DialogBigGamePlayBinding) this.binding.getValue(this, propertyDelegates[0]);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
