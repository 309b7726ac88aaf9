/*
 * Shows a list of related words or games under the search box and reacts to taps on them.
 * SearchViewModel is taken from the parent fragment, so this fragment shares search state with it.
 * init first sets up the RecyclerView with a lazily created SearchRelateAdapter. It then observes
 * the view model's relate-word LiveData: each non-null value replaces the rows and a null value
 * clears them. Tapping the first row opens that game's detail page; tapping any later row hands
 * its name to the view model as a new search and logs an analytics event.
 */
package com.meta.box.ui.search;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics2.EventNames;
import app.navigation.GameDetailNavigator;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.box.data.model.game.GameInfo;
import com.meta.box.data.model.search.SearchGameDisplayInfo;
import com.meta.box.databinding.FragmentSearchRelateLayoutBinding;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SearchRelateFragment extends BaseFragment {
    /**
     * Property references passed to the delegates' getValue; the static block fills only index 0,
     * which is the slot getBinding reads.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * The binding is produced on demand by BindingFactory.
     */
    private final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty(new BindingFactory(this));
    /**
     * The adapter is built once, on the first getMRelatedAdapter call, and kept in a field, so it
     * outlives any one view of this fragment.
     */
    private final Lazy mRelatedAdapter$delegate = LazyKt.lazy(RelatedAdapterFactory.INSTANCE);
    /**
     * Assigned in the constructor, because the lambda that finds the parent fragment needs the
     * instance.
     */
    private final Lazy viewModel$delegate;

    public static final class BindingFactory extends Lambda implements Function0 {
        public final Fragment fragment;

        public BindingFactory(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * Inflates the layout with the fragment's own LayoutInflater and without a parent.
         */
        public Object invoke() {
            LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return FragmentSearchRelateLayoutBinding.inflate(layoutInflater);
        }
    }

    public static final class RelatedAdapterFactory extends Lambda implements Function0 {
        public static final RelatedAdapterFactory INSTANCE = new RelatedAdapterFactory();

        public RelatedAdapterFactory() {
            super(0);
        }

        public Object invoke() {
            return new SearchRelateAdapter();
        }
    }

    /**
     * Turns a producer of a ViewModelStoreOwner into that owner's ViewModelStore. The producer
     * runs on each invoke, so the owner is looked up only when the view model is first needed, not
     * when the fragment is constructed.
     */
    public static final class ViewModelOwnerFactory extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        public ViewModelOwnerFactory(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        public Object invoke() {
            return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        }
    }

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchRelateFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentSearchRelateLayoutBinding;");
        properties[0] = Reflection.property1(bindingProperty);
        $$delegatedProperties = properties;
    }

    public SearchRelateFragment() {
        // The view model is shared with the parent fragment
        final class ParentFragmentProvider extends Lambda implements Function0 {
            public ParentFragmentProvider() {
                super(0);
            }

            public Object invoke() {
                // requireParentFragment throws IllegalStateException when this fragment is not
                // nested in another fragment, so getViewModel must only run after it is attached
                // as a child.
                Fragment requireParentFragment = SearchRelateFragment.this.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
                return requireParentFragment;
            }
        }
        // A null factory producer makes createViewModelLazy use the fragment's default view model
        // factory; the instance is created on the first getViewModel call.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new ViewModelOwnerFactory(new ParentFragmentProvider()), null);
    }

    @Override
    public boolean hasChildFragment() {
        return true;
    }

    @Override
    public boolean isStatusBarTextDark() {
        return false;
    }

    @Override
    public String getFragmentName() {
        return "SearchRelatePageFragment";
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public FragmentSearchRelateLayoutBinding getBinding() {
        return (FragmentSearchRelateLayoutBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Builds the tracking bean for a tap. A null request id or keyword becomes an empty string,
     * source is fixed at 3401, and the position is made 1-based, so row 0 is recorded as 1.
     */
    private final ResIdBean getAnalyticResIdBean(String keyword, GameInfo gameInfo, int position) {
        ResIdBean resIdBean = new ResIdBean();
        String reqId = gameInfo.getReqId();
        resIdBean.withReqId(reqId != null ? reqId : "");
        resIdBean.gameId = String.valueOf(gameInfo.getId());
        resIdBean.source = 3401;
        resIdBean.position = position + 1;
        resIdBean.keyword = keyword != null ? keyword : "";
        return resIdBean;
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel$delegate.getValue();
    }

    public final void initData(LifecycleOwner viewLifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // adapter is never fed while no RecyclerView holds it.
        getViewModel().getRelateWord().observe(viewLifecycleOwner, new Observer() {
            public final void onChanged(Object value) {
                List list = (List) value;
                if (list != null) {
                    // The values are copied into a fresh ArrayList, so the adapter never holds the
                    // same list object as the LiveData value.
                    ArrayList newList = new ArrayList();
                    newList.addAll(list);
                    getMRelatedAdapter().setNewInstance(newList);
                } else {
                    hide();
                }
            }
        });
    }

    @Override
    public void init() {
        // The adapter is attached before observing starts, so the first value LiveData delivers
        // lands in an adapter that is already shown.
        initSearchRelated();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        initData(viewLifecycleOwner);
    }

    private final void initSearchRelated() {
        getBinding().relatedWordListview.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().relatedWordListview.setAdapter(getMRelatedAdapter());
        // The listener is set on the retained adapter, which is the same instance every time
        // initSearchRelated runs.
        getMRelatedAdapter().setOnItemClickListener((adapter, view, position) -> onRelatedItemClick(adapter, view, position));
    }

    private final void onRelatedItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        Collection data = adapter.getData();
        // An empty or null data list makes the tap a no-op.
        if (data == null || data.isEmpty()) {
            return;
        }
        // position indexes the adapter data directly; the element is cast to SearchGameDisplayInfo
        // only if it is non-null.
        Object item = adapter.getData().get(position);
        if (item != null) {
            SearchGameDisplayInfo searchGameDisplayInfo = (SearchGameDisplayInfo) item;
            GameInfo gameInfo = searchGameDisplayInfo.getGameInfo();
            // The first entry opens the game detail page, the others search for the word
            if (position == 0) {
                // The keyword comes from the shared view model; position 0 is recorded as 1 in the
                // bean.
                ResIdBean resIdBean = getAnalyticResIdBean(getViewModel().getKeyWord(), gameInfo, position);
                GameDetailNavigator.openGameDetail(GameDetailNavigator.INSTANCE, this, gameInfo.getId(), resIdBean, gameInfo.getPackageName(), gameInfo.getCdnUrl(), gameInfo.getIconUrl(), gameInfo.getDisplayName(), null, false, false, false, false, false, 8064);
            } else {
                String displayName = gameInfo.getDisplayName();
                // A row with a null display name does nothing when tapped.
                if (displayName != null) {
                    // Starts a search for the tapped word and passes the 1-based row position, so
                    // a tap on row 2 sends 3.
                    getViewModel().willGoResultPage(displayName, 5, position + 1);
                    EventDescriptor event = EventNames.eventSearchClickFuzzysearch;
                    // Logged parameters: the searched word and the fixed search type "vagueinput".
                    Map params = MapsKt.mapOf(new Pair<>("keyword", displayName), new Pair<>("searchtype", "vagueinput"));
                    Intrinsics.checkNotNullParameter(event, "event");
                    EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
                    eventWrapper.putParams(params);
                    eventWrapper.send();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before super runs, so the RecyclerView releases the adapter that
        // this fragment keeps across views.
        getBinding().relatedWordListview.setAdapter(null);
        super.onDestroyView();
    }

    public final void hide() {
        // Clears every row; the observer also calls this when the relate-word value is null.
        getMRelatedAdapter().setNewInstance((List) null);
    }

    private final SearchRelateAdapter getMRelatedAdapter() {
        return (SearchRelateAdapter) this.mRelatedAdapter$delegate.getValue();
    }
}
