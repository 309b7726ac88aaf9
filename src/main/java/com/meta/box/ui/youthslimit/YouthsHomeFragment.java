/*
 * Shows the youths-mode game grid and opens a game's detail page when an item is tapped. init puts
 * an adapter backed by a Glide request manager into a four-column grid, hooks the loading view's
 * retry to the view model's load, and observes the games LiveData under the view lifecycle.
 * loadFirstData starts the first load. Each emitted list replaces the adapter contents and decides
 * whether the loading view shows an error or is hidden.
 */
package com.meta.box.ui.youthslimit;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.GameDetailNavigator;
import com.meta.box.util.extension.ViewExtKt;
import kotlin.LazyKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.box.data.model.youths.YouthsResult;
import com.meta.box.databinding.FragmentYouthsHomeBinding;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class YouthsHomeFragment extends BaseFragment {
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * Created once, under a lock, by ViewModelInitializer with this fragment as the store owner.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));
    private final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty(() -> FragmentYouthsHomeBinding.inflate(viewBindingLayoutInflater()));

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(YouthsHomeFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentYouthsHomeBinding;");
        properties[1] = Reflection.property1(bindingProperty);
        $$delegatedProperties = properties;
    }

    private final YouthsHomeViewModel getViewModel() {
        return (YouthsHomeViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void init() {
        RequestManager requestManager = Glide.with(this);
        YouthsHomeAdapter youthsHomeAdapter = new YouthsHomeAdapter(requestManager);
        // The lambda captures the adapter so the handler can map the tapped position back to its
        // item.
        youthsHomeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(youthsHomeAdapter, this, adapter, view, position));
        getBinding().rv.setAdapter(youthsHomeAdapter);
        RecyclerView recyclerView = getBinding().rv;
        Context requireContext = requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext, 4));
        Function0<Unit> retry = () -> {
            getViewModel().load();
            return Unit.INSTANCE;
        };
        // Retry just calls load again, and the results arrive through the observer registered
        // below.
        getBinding().loadingView.setOnClickRetry(retry);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        getViewModel().getGamesLiveData().observe(getViewLifecycleOwner(), list -> onGamesChanged(youthsHomeAdapter, this, list));
    }

    private static void onItemClick(YouthsHomeAdapter youthsHomeAdapter, YouthsHomeFragment youthsHomeFragment,
            BaseQuickAdapter baseQuickAdapter, View view, int position) {
        YouthsResult.Data item = youthsHomeAdapter.getItem(position);
        ResIdBean resIdBean = new ResIdBean();
        // The detail page receives a ResIdBean with categoryId set to 5102 for launches from this
        // grid.
        resIdBean.categoryId = 5102;
        long gameId = item.getGameId();
        String packageName = item.getPackageName();
        String iconUrl = item.getIconUrl();
        String displayName = item.getDisplayName();
        // Passes the item's id, package, icon and name, while nulls and false flags fill the other
        // options and 7824 is forwarded as given.
        GameDetailNavigator.openGameDetail(GameDetailNavigator.INSTANCE, youthsHomeFragment, gameId, resIdBean, packageName, null, iconUrl, displayName, null, false,
                false, false, false, false, 7824);
    }

    private static void onGamesChanged(YouthsHomeAdapter youthsHomeAdapter, YouthsHomeFragment youthsHomeFragment, List list) {
        // The list is set before the check, so a null or empty result still replaces the old
        // items.
        youthsHomeAdapter.setList(list);
        // Null and empty are treated alike: either one shows the loading view in its error state,
        // whose retry calls load again.
        if (list == null || list.isEmpty()) {
            LoadingView loadingView = youthsHomeFragment.getBinding().loadingView;
            ViewExtKt.visible(loadingView, true, false);
            youthsHomeFragment.getBinding().loadingView.showError();
            return;
        }
        LoadingView loadingView2 = youthsHomeFragment.getBinding().loadingView;
        // A non-empty list hides the loading view entirely.
        ViewExtKt.gone(loadingView2);
    }

    @Override
    public void loadFirstData() {
        getViewModel().load();
    }

    @Override
    public String getFragmentName() {
        return "YouthsHomeFragment";
    }

    @Override
    public FragmentYouthsHomeBinding getBinding() {
        return (FragmentYouthsHomeBinding) this.binding$delegate.getValue(this, $$delegatedProperties[1]);
    }
}
