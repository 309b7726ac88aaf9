/*
 * Shows the gold-version settings list and acts on taps. setupViews binds the SettingListAdapter
 * to the list and installs an item click handler and a back handler. It also adds an observer that
 * copies the view model's items into the adapter, and a request-state observer that toasts failure
 * messages. loadData asks the SettingViewModel to load the items. A tapped item may send its own
 * analytics event before it is dispatched by type to a logout dialog, account settings or login, a
 * web page, or a navigation-graph destination.
 */
package com.zalvovan.ant.ui.gold;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import shared.platform.app.ui.base.BaseFragment;
import shared.platform.app.ui.setting.SettingListAdapter;
import shared.platform.app.ui.web.WebFragmentArgs;
import shared.platform.app.data.state.MessageState;
import shared.platform.app.data.state.RequestState;
import shared.platform.app.data.state.RequestStateType;
import shared.platform.app.data.account.UserInfoViewModel;
import shared.platform.app.function.analytics.AnalyticsEvents;
import shared.platform.app.databinding.GoldSettingBinding;
import shared.platform.analytics.Analytics;
import shared.platform.analytics.event.AnalyticsEvent;
import shared.platform.analytics.event.EventBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import shared.gold.app.ui.account.LogoutCancelListener;
import shared.gold.app.ui.account.LogoutConfirmListener;
import shared.gold.app.ui.account.viewmodel.SettingViewModel;
import shared.gold.app.ui.login.CallFromArgs;
import shared.extension.view.ViewExtensions;
import me.drakeet.support.toast.ToastCompat;

import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.data.model.GraphNavItem;
import com.meta.box.data.model.LogoutActionItem;
import com.meta.box.data.model.MineActionItem;
import com.meta.box.data.model.UrlNavItem;
import com.meta.box.ui.dialog.SimpleDialogFragment;
import com.meta.box.util.extension.LifecycleCallback;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class AntSettingFragment extends BaseFragment {
    /**
     * Holds the KProperty for binding, set up in the static block and passed by getBinding to the
     * view-lifecycle binding delegate.
     */
    public static final KProperty[] $$delegatedProperties;
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingViewModelProvider(this, null, null));
    /**
     * Resolved lazily from Koin on first use. Only the account-setting branch reads it, to check
     * login state.
     */
    public final Lazy accountState$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AccountStateProvider(this, null, null));
    /**
     * The default Kotlin lazy is synchronized. The shared factory creates one SettingListAdapter
     * per fragment on the first getAdapter call.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(SettingsAdapterFactory.instance);
    public final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty<>(new SettingBindingFactory(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(AntSettingFragment.class, "binding",
                "getBinding()Lcom/meta/box/databinding/FragmentGoldSettingBinding;", 0);
        Objects.requireNonNull(Reflection.factory);
        properties[0] = bindingProperty;
        $$delegatedProperties = properties;
    }

    public final SettingListAdapter getAdapter() {
        return (SettingListAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public GoldSettingBinding getBinding() {
        return (GoldSettingBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public String getTitle() {
        return "金币版-设置界面";
    }

    public final SettingViewModel getViewModel() {
        return (SettingViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void loadData() {
        // Results arrive through items and requestStateCallback, both observed in setupViews.
        getViewModel().loadItems();
    }

    @Override
    public void setupViews() {
        RecyclerView recyclerView = getBinding().rvList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvList");
        // The adapter is attached before any items arrive; the items observer later fills it with
        // setList.
        recyclerView.setAdapter(getAdapter());
        final class ActionItemClickListener extends Lambda implements Function3 {
            @Override
            public Object invoke(Object adapterObject, Object viewObject, Object positionObject) {
                BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapterObject;
                View view = (View) viewObject;
                int position = ((Number) positionObject).intValue();
                Intrinsics.checkNotNullParameter(quickAdapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // The position indexes the adapter's data list, which the items observer fills and
                // which is read here as MineActionItem entries.
                MineActionItem item = (MineActionItem) quickAdapter.getData().get(position);
                // An item with an event sends it, with its params when present, before any
                // type-specific action. Items matching none of the types below do only this.
                if (item.getEvent() != null) {
                    AnalyticsEvent event = item.getEvent();
                    Map<String, Object> params = item.getParams();
                    Intrinsics.checkNotNullParameter(event, "event");
                    EventBuilder builder = Analytics.instance.newEvent(event);
                    if (params != null) {
                        builder.addParams(params);
                    }
                    builder.send();
                }
                // The branches are checked in this order, and only the first match runs.
                if (item instanceof LogoutActionItem) {
                    AntSettingFragment fragment = AntSettingFragment.this;
                    KProperty[] delegatedProperties = AntSettingFragment.$$delegatedProperties;
                    Objects.requireNonNull(fragment);
                    AnalyticsEvents analyticsEvents = AnalyticsEvents.instance;
                    AnalyticsEvent logoutEvent = AnalyticsEvents.clickLogout;
                    Intrinsics.checkNotNullParameter(logoutEvent, "event");
                    // The logout click is recorded when the confirm dialog opens, whether or not
                    // the user confirms.
                    Analytics.instance.newEvent(logoutEvent).send();
                    SimpleDialogFragment.Builder dialogBuilder = new SimpleDialogFragment.Builder(fragment);
                    ((SimpleDialogFragment.Builder) null)
                            .setTitle(dialogBuilder, fragment.getResources().getString(com.zalvovan.ant.R.string.logout_confirm), false, 2);
                    // Builds a title-only dialog: the content is cleared and hidden, with cancel
                    // on the left and confirm on the right.
                    dialogBuilder.content = null;
                    dialogBuilder.showContent = false;
                    ((SimpleDialogFragment.Builder) null)
                            .setLeftButton(dialogBuilder, fragment.getResources().getString(com.zalvovan.ant.R.string.dialog_cancel), false, false,
                            0, 10);
                    ((SimpleDialogFragment.Builder) null)
                            .setRightButton(dialogBuilder, fragment.getResources().getString(com.zalvovan.ant.R.string.dialog_confirm), false, true,
                            0, 10);
                    // Confirm runs LogoutConfirmListener with this fragment; cancel uses the
                    // shared LogoutCancelListener instance.
                    dialogBuilder.setOnRightClick(new LogoutConfirmListener(fragment));
                    dialogBuilder.setOnLeftClick(LogoutCancelListener.instance);
                    ((SimpleDialogFragment.Builder) null).show(dialogBuilder, null, 1);
                } else if (item instanceof AccountSettingActionItem) {
                    // Logged-in users go to account settings. Others go to the login_by_wechat
                    // destination with callFrom "setting" in the bundle.
                    if (((UserInfoViewModel) AntSettingFragment.this.accountState$delegate.getValue()).isLoggedIn()) {
                        AntSettingFragment fragment = AntSettingFragment.this;
                        Intrinsics.checkNotNullParameter(fragment, "fragment");
                        FragmentKt.findNavController(fragment).navigate(com.zalvovan.ant.R.id.ant_account_setting_fragment);
                    } else {
                        AntSettingFragment fragment = AntSettingFragment.this;
                        Intrinsics.checkNotNullParameter(fragment, "fragment");
                        Intrinsics.checkNotNullParameter("setting", "callFrom");
                        NavController controller = FragmentKt.findNavController(fragment);
                        // CallFromArgs wraps the caller tag; only its callFrom string goes into
                        // the bundle.
                        CallFromArgs args = new CallFromArgs("setting");
                        Bundle bundle = new Bundle();
                        bundle.putString("callFrom", args.callFrom);
                        controller.navigate(com.zalvovan.ant.R.id.login_by_wechat, bundle);
                    }
                } else if (item instanceof UrlNavItem) {
                    Fragment fragment = AntSettingFragment.this;
                    // The page title comes from the item's display-name string resource, and this
                    // branch sets showTitle to true.
                    String string = fragment.getString(item.getDisplayNameResId());
                    String url = ((UrlNavItem) item).getUrl();
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    Intrinsics.checkNotNullParameter(url, "url");
                    WebFragmentArgs args = new WebFragmentArgs(string, url, true);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", args.title);
                    bundle.putString("url", args.url);
                    bundle.putBoolean("showTitle", args.showTitle);
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    FragmentKt.findNavController(fragment).navigate(com.zalvovan.ant.R.id.web, bundle, null);
                } else if (item instanceof GraphNavItem) {
                    AntSettingFragment fragment = AntSettingFragment.this;
                    GraphNavItem graphItem = (GraphNavItem) item;
                    int graphDestId = graphItem.getGraphDestId();
                    Bundle navData = graphItem.getNavData();
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    // The item supplies both the destination id and its arguments.
                    FragmentKt.findNavController(fragment).navigate(graphDestId, navData, null);
                }
                // Returns Unit because the handler is a Kotlin Function3 of adapter, view and
                // position.
                return Unit.INSTANCE;
            }

            public ActionItemClickListener() {
                super(3);
            }
        }
        ViewExtensions.setOnItemClick(getAdapter(), 0, new ActionItemClickListener(), 1);
        final class BackClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                // Back pops one entry off the navigation back stack.
                FragmentKt.findNavController(AntSettingFragment.this).popBackStack();
                return Unit.INSTANCE;
            }

            public BackClickListener() {
                super(1);
            }
        }
        getBinding().tbGoldSettings.setOnBackClickedListener(new BackClickListener());
        // Observing on the view lifecycle owner stops updates once the view is destroyed; a new
        // view registers afresh.
        getViewModel().items.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                List list = (List) value;
                AntSettingFragment fragment = AntSettingFragment.this;
                KProperty[] delegatedProperties = AntSettingFragment.$$delegatedProperties;
                // Replaces the whole adapter list on each emission.
                fragment.getAdapter().setList(list);
            }
        });
        // This callback is lifecycle-aware, and its handler is bound to the view lifecycle owner,
        // the same owner the items observer uses.
        LifecycleCallback<Function1<RequestState, Unit>> stateCallback = getViewModel().requestStateCallback;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        final class ErrorToastHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                RequestState state = (RequestState) value;
                Intrinsics.checkNotNullParameter(state, "it");
                // Only Failed states act here, and they must be MessageState instances because of
                // the cast below.
                if (RequestStateType.Failed.matches(state)) {
                    Context context = AntSettingFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String message = ((MessageState) state).message;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The 0/1 flag is 0 only for a non-null, non-empty message. Example: null or
                    // "" gives 1 and no toast, while a message such as "timeout" gives 0 and a
                    // long toast (duration 1).
                    if ((message != null && message.length() != 0 ? 0 : 1) == 0) {
                        ToastCompat.makeText(context, message, 1).getBaseToast().show();
                    }
                }
                return Unit.INSTANCE;
            }

            public ErrorToastHandler() {
                super(1);
            }
        }
        stateCallback.observe(viewLifecycleOwner, new ErrorToastHandler());
    }
}
