package com.meta.box.ui.search;

import androidx.fragment.app.Fragment;

import com.meta.box.databinding.FragmentSearchHistoryBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates the history page's binding with the fragment's inflater.
 */
public final class SearchHistoryBindingFactory implements Function0<FragmentSearchHistoryBinding> {
    public final Fragment fragment;

    public SearchHistoryBindingFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentSearchHistoryBinding invoke() {
        return FragmentSearchHistoryBinding.inflate(fragment.getLayoutInflater());
    }
}
