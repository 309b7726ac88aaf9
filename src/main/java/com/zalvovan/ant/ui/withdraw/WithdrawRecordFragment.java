/*
 * Shows the user's withdrawal history as a paged list. The adapter, binding and view model are
 * each created lazily on first read. initView wires load-more paging, the layout manager, the back
 * button and the observer on the view model's records. loadData starts the fetch in the view
 * model's coroutine scope. onDestroyView undoes the adapter wiring before the base class tears the
 * view down, because the adapter is held by the fragment and lives as long as it does, not as long
 * as its view.
 */
package com.zalvovan.ant.ui.withdraw;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ext.view.ViewExtKt;
import app.feature.wallet.withdraw.record.viewmodel.WithdrawRecordLoader;
import app.feature.wallet.withdraw.record.viewmodel.WithdrawRecordViewModel;
import app.feature.wallet.withdraw.ui.WithdrawRecordAdapter;
import app.feature.wallet.withdraw.ui.WithdrawRecordBackListener;
import app.feature.wallet.withdraw.ui.WithdrawRecordLoadMoreListener;
import app.feature.wallet.withdraw.ui.WithdrawRecordObserver;
import app.main.shared.databinding.FragmentCashRecordDetailBinding;
import app.main.shared.ui.base.BaseFragment;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import com.zalvovan.ant.R;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 提现记录
 */
public final class WithdrawRecordFragment extends BaseFragment {
    /**
     * Holds the KProperty for "binding" at index 0, which getBinding passes to
     * bindingProperty.getValue as the property being read.
     */
    public static final KProperty[] propertyDelegates;
    public final Lazy adapter = LazyKt.lazy(WithdrawRecordAdapterFactory.INSTANCE);
    public final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty<>(new WithdrawRecordBindingInflater(this));
    /**
     * SYNCHRONIZED makes concurrent first reads run the factory only once. The factory resolves
     * the view model against this fragment as ViewModelStoreOwner, so the view model follows the
     * fragment's lifetime rather than its view's.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WithdrawRecordViewModelFactory(this, null, null));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(WithdrawRecordFragment.class, "binding",
                "getBinding()Lcom/meta/box/databinding/FragmentCashRecordDetailBinding;", 0);
        Reflection.property1(reference);
        properties[0] = reference;
        propertyDelegates = properties;
    }

    public final WithdrawRecordAdapter getAdapter() {
        return (WithdrawRecordAdapter) this.adapter.getValue();
    }

    @Override
    public FragmentCashRecordDetailBinding getBinding() {
        return (FragmentCashRecordDetailBinding) this.bindingProperty.getValue(this, propertyDelegates[0]);
    }

    public final WithdrawRecordViewModel getViewModel() {
        return (WithdrawRecordViewModel) this.viewModel.getValue();
    }

    @Override
    public String getTitle() {
        return "提现记录";
    }

    @Override
    public void initView() {
        TextView textView = getBinding().tvWithdrawRecordEmpty;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvWithdrawRecordEmpty");
        textView.setText(getString(R.string.withdraw_record_empty));
        getAdapter().getLoadMoreModule().setEnableLoadMore(true);
        // Paging calls the load-more listener once the user scrolls to within 10 items of the
        // list's end, so the next page is requested before the bottom is reached.
        getAdapter().getLoadMoreModule().setPreLoadNumber(10);
        BaseLoadMoreModule loadMoreModule = getAdapter().getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new WithdrawRecordLoadMoreListener(this));
        loadMoreModule.setEnableLoadMore(true);
        RecyclerView recyclerView = getBinding().rvCashRecordDetail;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvCashRecordDetail");
        // Orientation 1 is LinearLayoutManager.VERTICAL and reverseLayout is false, so rows stack
        // from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView recyclerView2 = getBinding().rvCashRecordDetail;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvCashRecordDetail");
        recyclerView2.setAdapter(getAdapter());
        ImageView imageView = getBinding().ivWithdrawRecordBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivWithdrawRecordBack");
        ViewExtKt.setOnClick(imageView, 0, new WithdrawRecordBackListener(this), 1);
        // Rows reach the adapter through this observer, which uses the fragment's view lifecycle
        // as the lifecycle owner.
        getViewModel().records.observe(getViewLifecycleOwner(), new WithdrawRecordObserver<>(this));
    }

    @Override
    public void loadData() {
        WithdrawRecordViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // Because it is launched in viewModelScope, the load survives view recreation and is
        // cancelled only when the view model is cleared; each loadData call launches a separate
        // coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WithdrawRecordLoader(viewModel, null));
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives this view, so its load-more listener is removed and its loading
        // state is ended here; the next view gets a fresh listener from initView.
        getAdapter().getLoadMoreModule().setOnLoadMoreListener(null);
        getAdapter().getLoadMoreModule().loadMoreComplete();
        RecyclerView recyclerView = getBinding().rvCashRecordDetail;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvCashRecordDetail");
        // Detaching the adapter releases the old RecyclerView, which registers itself as an
        // observer of whatever adapter it is given. This happens before super.onDestroyView, so
        // the view is unhooked before it is torn down.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }
}
