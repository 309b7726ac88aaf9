/*
 * Main screen fragment that resolves its collaborators lazily through Koin and drives the main
 * view model. initView observes the view model's config on the view lifecycle and marks the main
 * page as shown in a shared state object. Every onStart either launches a config load, when the
 * user info model reports it is not ready, or asks the view model to refresh.
 */
package com.zalvovan.ant.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.shared.core.data.account.UserInfoViewModel;
import app.shared.core.livedata.StateLiveData;
import app.variant.core.ui.main.AntMainViewModel;
import app.variant.core.ui.main.LoadConfigTask;
import app.variant.core.ui.observer.MainConfigObserver;
import app.variant.core.ui.state.MainPageState;
import kotlinx.coroutines.BuildersKt;

import com.meta.box.ui.main.MainFragment;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AntMainFragment extends MainFragment {
    public final Lazy configService$delegate;
    public final Lazy service$delegate;
    public final Lazy viewModel$delegate;

    /**
     * SYNCHRONIZED makes each lazy run its resolver at most once, even when first read from
     * several threads; nothing is resolved until a getter reads the value.
     */
    public AntMainFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.configService$delegate = LazyKt.lazy(mode, new ConfigServiceLazy(this, null, null));
        this.service$delegate = LazyKt.lazy(mode, new ServiceLazy(this, null, null));
        this.viewModel$delegate = LazyKt.lazy(mode, new MainViewModelLazy(this, null, null));
    }

    public final AntMainViewModel getViewModel() {
        return (AntMainViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void initView() {
        // The base class sets up its views first, so getViewLifecycleOwner is valid for the
        // observe call below.
        super.initView();
        ((LiveData) getViewModel().configLiveData.getValue()).observe(getViewLifecycleOwner(), new MainConfigObserver(this));
        ((StateLiveData) MainPageState.Companion.getInstance().mainShown.getValue()).setValue(Boolean.TRUE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check repeats on each start, so a fragment that comes back before readiness loads
        // again rather than refreshing.
        if (!((UserInfoViewModel) this.configService$delegate.getValue()).isReady()) {
            AntMainViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            // The load runs in the view model's scope, so it is cancelled when that view model is
            // cleared, not when this fragment stops.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadConfigTask(viewModel, null));
        } else {
            getViewModel().refresh();
        }
    }
}
