/*
 * Shows the search landing page with three sections: past search words, a ranked hot-word list and
 * hot tags. All three are fed by LiveData on a SearchViewModel looked up in the parent fragment's
 * ViewModelStore. init wires the listeners and the hot-word RecyclerView, then registers observers
 * on the view lifecycle, then asks the view model for page data. Each observer shows or hides a
 * section and its heading depending on whether its data is null or empty. A click on a word, hot
 * word or tag requests the result page and sends an analytics event with the keyword and a search
 * type built from a code and the 1-based position.
 */
package com.meta.box.ui.search;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.analytics2.EventNames;
import kotlin.LazyKt;
import com.meta.box.util.extension.ViewExtKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.box.data.model.search.SearchTag;
import com.meta.box.data.model.search.SearchTagData;
import com.meta.box.databinding.FragmentSearchHistoryBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.ui.view.LabelsView;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SearchHistoryFragment extends BaseFragment {
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * The binding comes from SearchHistoryBindingFactory and is read through getBinding, which
     * passes $$delegatedProperties[0] as the property key.
     */
    private final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty<>(new SearchHistoryBindingFactory(this));
    /**
     * HotWordAdapterFactory creates the adapter on first use, and the fragment keeps it in this
     * field. Because of that, the same instance is attached again when the view is recreated.
     */
    private final Lazy mHotWordAdapter$delegate = LazyKt.lazy(HotWordAdapterFactory.INSTANCE);
    /**
     * This is resolved lazily through requireParentFragment, so reading it before the fragment has
     * a parent fragment throws.
     */
    private final Lazy viewModel$delegate;

    static {
        // Slot 0 holds the property reference that getBinding hands to the binding delegate.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl binding = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchHistoryFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentSearchHistoryBinding;");
        properties[0] = binding;
        $$delegatedProperties = properties;
    }

    public SearchHistoryFragment() {
        // The view model is shared with the parent fragment
        final class ParentFragmentProvider extends Lambda implements Function0 {
            @Override
            public Fragment invoke() {
                Fragment fragment = requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(fragment, "requireParentFragment()");
                return fragment;
            }
            public ParentFragmentProvider() {
                super(0);
            }
        }

        ParentFragmentProvider parentProvider = new ParentFragmentProvider();
        // A null factory producer keeps the default ViewModel factory.
        // ParentViewModelStoreProducer gets the parent provider, so the store that is used is the
        // parent's.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new ParentViewModelStoreProducer(parentProvider), (Function0) null);
    }

    /**
     * Records the keyword with addWord, then requests the result page with the caller's search
     * type and 1-based position. Hot words and hot tags go through here; history labels call
     * willGoResultPage directly and skip addWord.
     */
    private final void doSearchByHistoryWithAddWord(String keyword, int searchType, int position) {
        getViewModel().addWord(keyword);
        getViewModel().willGoResultPage(keyword, searchType, position);
    }

    private final SearchHotWordAdapter getMHotWordAdapter() {
        return (SearchHotWordAdapter) mHotWordAdapter$delegate.getValue();
    }

    /**
     * This varargs helper and setViewVisible below let each observer hide or show a section
     * together with its heading in one call.
     */
    private final void setViewGone(View... viewArr) {
        for (View view : viewArr) {
            ViewExtKt.gone(view);
        }
    }

    private final void setViewVisible(View... viewArr) {
        for (View view : viewArr) {
            ViewExtKt.visible(view, true, false);
        }
    }

    /**
     * Attaches the layout manager and the adapter, and sets every click listener. init calls this
     * before initData, so the listeners are in place before any observer fills the views.
     */
    private final void initSearchHistory() {
        getBinding().hotSearchListview.setLayoutManager(new HotWordLayoutManager());
        getBinding().hotSearchListview.setAdapter(getMHotWordAdapter());
        SearchHistoryFragment fragment = this;
        getBinding().tvClear.setOnClickListener(view -> onClearClick(fragment, view));
        getMHotWordAdapter().setOnItemClickListener((adapter, view, position) -> onHotWordClick(fragment, adapter, view, position));
        getBinding().history.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(Object label, int position) {
                // History labels are the Strings passed to setLabels by onSearchHistoryChanged;
                // any other label object is ignored.
                if (label != null && (label instanceof String)) {
                    SearchViewModel viewModel = SearchHistoryFragment.this.getViewModel();
                    String word = (String) label;
                    // Positions are reported 1-based: the label at index 0 is sent as 1. The same
                    // number goes to willGoResultPage and to getSearchType, so the page request
                    // and the analytics event agree.
                    int displayPosition = position + 1;
                    // History clicks use search type 4 and do not call addWord.
                    viewModel.willGoResultPage(word, 4, displayPosition);
                    EventDescriptor event = EventNames.eventSearchClickHis;
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair("keyword", label);
                    pairs[1] = new Pair("searchtype", SearchViewModel.Companion.getSearchType(4, displayPosition));
                    Map params = MapsKt.mapOf(pairs);
                    Intrinsics.checkNotNullParameter(event, "event");
                    EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(event);
                    wrapper.putParams(params);
                    wrapper.send();
                }
            }
        });
        getBinding().hotTag.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(Object label, int position) {
                // Hot tag labels are SearchTag objects, which setLabels supplies. The analytics
                // "keyword" value below is the keyword string of the SearchTag.
                if (label != null && (label instanceof SearchTag)) {
                    int displayPosition = position + 1;
                    // Hot tags use search type 3. Unlike history labels, they go through
                    // doSearchByHistoryWithAddWord, so the tag keyword is also added to history.
                    SearchHistoryFragment.this.doSearchByHistoryWithAddWord(((SearchTag) label).getKeyword(), 3, displayPosition);
                    EventDescriptor event = EventNames.eventSearchClickHot;
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair("keyword", ((SearchTag) label).getKeyword());
                    pairs[1] = new Pair("search_to_type", SearchViewModel.Companion.getSearchType(3, displayPosition));
                    Map params = MapsKt.mapOf(pairs);
                    Intrinsics.checkNotNullParameter(event, "event");
                    EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(event);
                    wrapper.putParams(params);
                    wrapper.send();
                }
            }
        });
    }

    /**
     * Only asks the view model to clear history; no views are touched here. Hiding the history
     * section is left to whatever the search history LiveData emits next.
     */
    private static final void onClearClick(SearchHistoryFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().clearHistory();
    }

    private static final void onHotWordClick(SearchHistoryFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        // Looks up the item in the adapter's data by the clicked index, and ignores entries that
        // are not a SearchTag.
        Object item = adapter.getData().get(position);
        if (item != null && (item instanceof SearchTag)) {
            int displayPosition = position + 1;
            // Hot words use search type 2. For example, the row at index 2 is reported as position
            // 3.
            fragment.doSearchByHistoryWithAddWord(((SearchTag) item).getKeyword(), 2, displayPosition);
            EventDescriptor event = EventNames.eventSearchClickHot;
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair("keyword", ((SearchTag) item).getKeyword());
            pairs[1] = new Pair("search_to_type", SearchViewModel.Companion.getSearchType(2, displayPosition));
            Map params = MapsKt.mapOf(pairs);
            Intrinsics.checkNotNullParameter(event, "event");
            EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(event);
            wrapper.putParams(params);
            wrapper.send();
        }
    }

    /**
     * The first call resolves the lazy delegate, and later calls return the same instance.
     */
    public final SearchViewModel getViewModel() {
        return (SearchViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void init() {
        initSearchHistory();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        initData(viewLifecycleOwner);
        getViewModel().getHistoryPageData();
    }

    /**
     * The observers are bound to the view lifecycle owner, so LiveData stops delivering to them
     * once the view is destroyed, and the next init registers new ones. This method also requests
     * page data itself.
     */
    public final void initData(LifecycleOwner viewLifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        SearchHistoryFragment fragment = this;
        getViewModel().getSearchHistory().observe(viewLifecycleOwner, list -> onSearchHistoryChanged(fragment, list));
        getViewModel().getSearchHot().observe(viewLifecycleOwner, data -> onSearchHotChanged(fragment, data));
        getViewModel().getHistoryPageData();
    }

    /**
     * A null list and an empty list both hide the history labels and their heading. A non-empty
     * list replaces the labels and shows both. unit stays null only when the list is null.
     */
    private static final void onSearchHistoryChanged(SearchHistoryFragment fragment, List<String> list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Unit unit = null;
        if (list != null) {
            if (list.isEmpty()) {
                fragment.setViewGone(fragment.getBinding().history, fragment.getBinding().rlHistoryHint);
            } else {
                fragment.getBinding().history.setLabels(list);
                fragment.setViewVisible(fragment.getBinding().history, fragment.getBinding().rlHistoryHint);
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            fragment.setViewGone(fragment.getBinding().history, fragment.getBinding().rlHistoryHint);
        }
    }

    /**
     * Handles the two hot sections independently. A null or empty hotSearch hides the ranked list
     * and its hint; a null or empty hotTags hides the tags and their hint; null data hides all
     * four views. For example, data with three hot words and no tags shows the list and hides the
     * tag section.
     */
    private static final void onSearchHotChanged(SearchHistoryFragment fragment, SearchTagData searchHotData) {
        boolean hotSearchEmpty;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean hotTagsEmpty = true;
        Unit unit = null;
        if (searchHotData != null) {
            List<SearchTag> hotSearch = searchHotData.getHotSearch();
            if (hotSearch == null || hotSearch.isEmpty()) {
                hotSearchEmpty = true;
            } else {
                hotSearchEmpty = false;
            }
            if (hotSearchEmpty) {
                fragment.setViewGone(fragment.getBinding().hotSearchListview, fragment.getBinding().tvHotSearchWordHint);
            } else {
                // Gives the list to the adapter, replacing its current data.
                fragment.getMHotWordAdapter().setNewInstance(searchHotData.getHotSearch());
                fragment.setViewVisible(fragment.getBinding().hotSearchListview, fragment.getBinding().tvHotSearchWordHint);
            }
            List<SearchTag> hotTags = searchHotData.getHotTags();
            if (hotTags != null && !hotTags.isEmpty()) {
                hotTagsEmpty = false;
            }
            if (hotTagsEmpty) {
                fragment.setViewGone(fragment.getBinding().tvHotTagHint, fragment.getBinding().hotTag);
            } else {
                // Each label's text is the keyword of its SearchTag, and a null entry gets null
                // text.
                fragment.getBinding().hotTag.setLabels(searchHotData.getHotTags(), (LabelsView.LabelTextProvider) new LabelsView.LabelTextProvider() {
                    @Override
                    public CharSequence getLabelText(int position, Object label) {
                        SearchTag searchTag = (SearchTag) label;
                        if (searchTag == null) {
                            return null;
                        }
                        return searchTag.getKeyword();
                    }
                });
                fragment.setViewVisible(fragment.getBinding().tvHotTagHint, fragment.getBinding().hotTag);
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            fragment.setViewGone(fragment.getBinding().tvHotTagHint, fragment.getBinding().hotTag, fragment.getBinding().hotSearchListview, fragment.getBinding().tvHotSearchWordHint);
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter lives in a fragment-level field and outlives the view. Clearing it here
        // drops the RecyclerView's link to it before the view goes away, and initSearchHistory
        // attaches it again on the next view.
        getBinding().hotSearchListview.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public FragmentSearchHistoryBinding getBinding() {
        return (FragmentSearchHistoryBinding) binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public String getFragmentName() {
        return "SearchHistoryFragment";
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
    public void loadFirstData() {
    }
}
