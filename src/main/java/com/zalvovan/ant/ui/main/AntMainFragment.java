package com.zalvovan.ant.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.shared.core.data.account.UserInfoViewModel;
import app.shared.core.livedata.StateLiveData;
import app.variant.core.ui.main.AntMainViewModel;
import app.variant.core.ui.main.LoadConfigTask;
import app.variant.core.ui.observer.MainConfigObserver;
import app.variant.core.ui.state.MainPageState;
import b.q.a.n.a;

import com.meta.box.ui.main.MainFragment;

import java.util.Objects;

import s1.d;
import s1.e;

/**
 * Main screen fragment that observes config updates and marks the main page as shown.
 */
public final class AntMainFragment extends MainFragment {
    public final d configService$delegate;
    public final d service$delegate;
    public final d viewModel$delegate;

    public AntMainFragment() {
        e mode = e.SYNCHRONIZED;
        this.configService$delegate = a.m0(mode, new ConfigServiceLazy(this, null, null));
        this.service$delegate = a.m0(mode, new ServiceLazy(this, null, null));
        this.viewModel$delegate = a.m0(mode, new MainViewModelLazy(this, null, null));
    }

    public final AntMainViewModel getViewModel() {
        return (AntMainViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void initView() {
        super.initView();
        ((LiveData) getViewModel().configLiveData.getValue()).observe(this, new MainConfigObserver(this));
        ((StateLiveData) MainPageState.Companion.getInstance().mainShown.getValue()).setValue(Boolean.TRUE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start. If user info is not ready, a full config load starts in the
        // view model's scope; otherwise only a refresh runs.
        if (!((UserInfoViewModel) this.configService$delegate.getValue()).isReady()) {
            AntMainViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            a.l0(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadConfigTask(viewModel, null), 3, null);
        } else {
            getViewModel().refresh();
        }
    }
}
