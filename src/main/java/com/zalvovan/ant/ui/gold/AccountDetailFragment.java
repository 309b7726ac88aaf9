/*
 * Shows a paged list of account records for one currency type. setupViews reads the required
 * currency_type argument, titles the screen, builds the RecordAdapter with load-more paging, wires
 * the back button and observes the view model's record list. loadData launches the record load for
 * that type in the view model's scope. The adapter field is set in setupViews and checked before
 * each use, so any method touching it earlier throws. onDestroyView detaches the listener and the
 * adapter before the base teardown.
 */
package com.zalvovan.ant.ui.gold;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.platform.app.ui.base.BaseFragment;
import shared.platform.app.databinding.CashRecordDetailBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import shared.gold.app.ui.account.AccountDetailFragmentArgs;
import shared.gold.app.ui.account.RecordBackClickListener;
import shared.gold.app.ui.account.RecordListObserver;
import shared.gold.app.ui.account.RecordLoadMoreListener;
import shared.gold.app.ui.account.viewmodel.RecordLoadBlock;
import shared.gold.app.ui.account.viewmodel.RecordViewModel;
import shared.gold.app.ui.account.adapter.RecordAdapter;
import shared.extension.view.ViewExtensions;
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
import kotlinx.coroutines.BuildersKt;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AccountDetailFragment extends BaseFragment {
    /**
     * Holds the KProperty for binding, built in the static block, which getBinding passes to the
     * lifecycle-bound delegate.
     */
    public static final KProperty[] $$delegatedProperties;
    public RecordAdapter adapter;
    /**
     * 0 selects the gold title, 1 the cash title, and anything else a generic record title. It
     * stays 0 when the fragment has no arguments.
     */
    public int currencyType;
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RecordViewModelProvider(this, null, null));
    public final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty<>(new BindingProvider(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(AccountDetailFragment.class, "binding",
                "getBinding()Lcom/meta/box/databinding/FragmentCashRecordDetailBinding;", 0);
        Objects.requireNonNull(Reflection.factory);
        properties[0] = bindingProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public CashRecordDetailBinding getBinding() {
        return (CashRecordDetailBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public String getTitle() {
        return "账户明细";
    }

    public final RecordViewModel getViewModel() {
        return (RecordViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Static accessor that throws UninitializedPropertyAccessException when called before
     * setupViews has created the adapter.
     */
    public static final RecordAdapter getAdapter(AccountDetailFragment fragment) {
        RecordAdapter recordAdapter = fragment.adapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return recordAdapter;
    }

    @Override
    public void setupViews() {
        // A missing bundle leaves currencyType at 0. A bundle without currency_type throws
        // IllegalArgumentException, since the argument has no default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Intrinsics.checkNotNullExpressionValue(arguments, "this");
            Intrinsics.checkNotNullParameter(arguments, "bundle");
            // Gives the bundle the class loader of the argument class before any value is read
            // from it.
            arguments.setClassLoader(AccountDetailFragmentArgs.class.getClassLoader());
            if (arguments.containsKey("currency_type")) {
                this.currencyType = arguments.getInt("currency_type");
            } else {
                throw new IllegalArgumentException("Required argument \"currency_type\" is missing and does not have an android:defaultValue");
            }
        }
        TextView textView = getBinding().tvWithdrawRecordEmpty;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvWithdrawRecordEmpty");
        textView.setText(getString(R.string.account_detail_empty));
        TextView textView2 = getBinding().tvWithdrawRecordTitle;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvWithdrawRecordTitle");
        int type = this.currencyType;
        // Example: type 1 shows the cash record title, type 0 the gold one, and type 2 the generic
        // record title.
        textView2.setText(type != 0 ? type != 1 ? getString(R.string.just_record) : getString(R.string.cash_detail_record) : getString(R.string.gold_detail_record));
        (this.adapter = new RecordAdapter(this.currencyType)).getLoadMoreModule().setEnableLoadMore(true);
        BaseQuickAdapter preloadAdapter = this.adapter;
        if (preloadAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Asks for the next page while 10 items are still left before the end of the list.
        preloadAdapter.getLoadMoreModule().setPreLoadNumber(10);
        BaseQuickAdapter listenerAdapter = this.adapter;
        if (listenerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        BaseLoadMoreModule loadMoreModule = listenerAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new RecordLoadMoreListener(this));
        loadMoreModule.setEnableLoadMore(true);
        RecyclerView recyclerView = getBinding().rvCashRecordDetail;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvCashRecordDetail");
        // Vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView recyclerView2 = getBinding().rvCashRecordDetail;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvCashRecordDetail");
        RecordAdapter recordAdapter = this.adapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView2.setAdapter(recordAdapter);
        ImageView imageView = getBinding().ivWithdrawRecordBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivWithdrawRecordBack");
        ViewExtensions.setOnClick(imageView, 0, new RecordBackClickListener(this), 1);
        // The fragment's view lifecycle owns this observer.
        getViewModel().records.observe(getViewLifecycleOwner(), new RecordListObserver<>(this));
    }

    @Override
    public void loadData() {
        // Reads currencyType as set by setupViews, so 0 is used if this runs first. The coroutine
        // lives in the view model's scope and is cancelled when the view model is cleared, not
        // when the view is destroyed.
        RecordViewModel viewModel = getViewModel();
        int currencyType = this.currencyType;
        Objects.requireNonNull(viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordLoadBlock(viewModel, currencyType, null));
    }

    @Override
    public void onDestroyView() {
        // Clearing the listener stops further load-more callbacks, and loadMoreComplete ends any
        // load still in progress. Detaching the adapter then drops the RecyclerView's hold on it,
        // all before the base teardown. Each step throws if setupViews never created the adapter.
        BaseQuickAdapter listenerAdapter = this.adapter;
        if (listenerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        listenerAdapter.getLoadMoreModule().setOnLoadMoreListener(null);
        BaseQuickAdapter loadMoreAdapter = this.adapter;
        if (loadMoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        loadMoreAdapter.getLoadMoreModule().loadMoreComplete();
        RecyclerView recyclerView = getBinding().rvCashRecordDetail;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvCashRecordDetail");
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }
}
