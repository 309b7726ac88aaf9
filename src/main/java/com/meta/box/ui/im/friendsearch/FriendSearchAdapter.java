/*
 * Displays user search results in a list adapter that supports load-more paging. viewBinding
 * inflates one row, and convert fills it from a FriendSearchInfo: avatar, display name, meta
 * number and a "recently played" line. It also sets a friend-state label whose text, colour and
 * weight follow the bothFriend and applied flags. The label is hidden on the user's own entry, and
 * the recently-played line is hidden when there is no game name.
 */
package com.meta.box.ui.im.friendsearch;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.bumptech.glide.RequestManager;
import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.data.model.im.FriendSearchInfo;
import com.meta.box.databinding.AdapterFriendSearchBinding;
import com.meta.box.ui.base.BaseAdapter;
import com.meta.box.ui.base.BaseVBViewHolder;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FriendSearchAdapter extends BaseAdapter<FriendSearchInfo, AdapterFriendSearchBinding> implements LoadMoreModule {
    private final RequestManager glide;

    /**
     * The Glide manager is kept for every row's avatar load, so rows load through the caller's
     * manager.
     */
    public FriendSearchAdapter(RequestManager glide) {
        super(null);
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.glide = glide;
    }

    @Override
    public AdapterFriendSearchBinding viewBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AdapterFriendSearchBinding binding = AdapterFriendSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return binding;
    }

    @Override
    public void convert(BaseVBViewHolder<AdapterFriendSearchBinding> holder, FriendSearchInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterFriendSearchBinding binding = holder.getViewBinding();
        this.glide.load(item.getAvatar()).into(binding.ivAvatar);
        binding.tvFriendName.setText(item.getDisplayName());
        Context context = getContext();
        binding.tv233Count.setText(item.getDisplayMetaNumber());
        AppCompatTextView appCompatTextView = binding.tvRecentlyPlayed;
        String string = context.getString(R.string.recently_played_fromatted);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.recently_played_fromatted)");
        // A null game name still formats, as the text "null", but the visibility check at the end
        // of convert hides the view in that case.
        String format = String.format(string, Arrays.copyOf(new Object[]{item.getLastPlayGameName()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        appCompatTextView.setText(format);
        AppCompatTextView appCompatTextView2 = binding.tvState;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.tvState");
        // For the user's own entry the add/state label is hidden, but its text and style are still
        // set below.
        ViewExtKt.visible(appCompatTextView2, !item.isSelf(), false);
        // A friend or a user already asked drives the label text, colour and typeface together, so
        // a new state has to update all three.
        boolean done = item.getBothFriend() || item.getApplied();
        // bothFriend is checked first, so an item with both flags true shows friend_added, not
        // friend_applied; only when both are false does it show friend_add.
        binding.tvState.setText(getContext().getText(item.getBothFriend() ? R.string.friend_added : item.getApplied() ? R.string.friend_applied : R.string.friend_add));
        // done is true for either flag, so added and applied rows get the _80 colour and regular
        // weight; friend_add rows get the base colour and bold.
        binding.tvState.setTextColor(ContextCompat.getColor(getContext(), done ? R.color.color_050A1C_80 : R.color.color_050A1C));
        binding.tvState.setTypeface(done ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        AppCompatTextView appCompatTextView3 = binding.tvRecentlyPlayed;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "binding.tvRecentlyPlayed");
        String lastPlayGameName = item.getLastPlayGameName();
        // Both null and whitespace-only names hide the line; e.g. "  " is blank, so the view is
        // hidden.
        ViewExtKt.visible(appCompatTextView3, !(lastPlayGameName == null || StringsKt.isBlank(lastPlayGameName)), false);
    }
}
