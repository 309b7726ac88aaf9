/*
 * Displays friend requests in a list adapter that supports load-more paging. viewBinding inflates
 * one row, and convert fills it from a FriendRequestInfo: avatar through the shared Glide manager,
 * then name and reason. Status then decides the action area: status 0 shows the agree and disagree
 * buttons, and any other status shows a result label instead.
 */
package com.meta.box.ui.im.friendrequest;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.bumptech.glide.RequestManager;
import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.biz.friend.model.FriendRequestInfo;
import com.meta.box.databinding.AdapterFriendRequestListBinding;
import com.meta.box.ui.base.BaseAdapter;
import com.meta.box.ui.base.BaseVBViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRequestListAdapter extends BaseAdapter<FriendRequestInfo, AdapterFriendRequestListBinding> implements LoadMoreModule {
    private final RequestManager glide;

    public FriendRequestListAdapter(RequestManager glide) {
        // Passes null as the starting data, so rows come only from data handed to the adapter
        // later.
        super(null);
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.glide = glide;
    }

    @Override
    public AdapterFriendRequestListBinding viewBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the list attaches the row view itself.
        AdapterFriendRequestListBinding binding = AdapterFriendRequestListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return binding;
    }

    @Override
    public void convert(BaseVBViewHolder<AdapterFriendRequestListBinding> holder, FriendRequestInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        final AdapterFriendRequestListBinding binding = holder.getViewBinding();
        // Glide's into on a recycled ImageView replaces the request from that view's earlier item,
        // so avatars from old rows don't appear in reused rows.
        this.glide.load(item.getAvatar()).into(binding.ivAvatar);
        binding.tvUserName.setText(item.getName());
        binding.tvReson.setText(item.getReason());
        TextView textView = binding.tvDisAgree;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvDisAgree");
        // Both buttons and the label test the same status, so a row always shows either the two
        // buttons or the label, never both.
        ViewExtKt.visible(textView, item.getStatus() == 0, false);
        TextView textView2 = binding.tvAgree;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvAgree");
        ViewExtKt.visible(textView2, item.getStatus() == 0, false);
        TextView textView3 = binding.tvApplyState;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvApplyState");
        ViewExtKt.visible(textView3, item.getStatus() != 0, false);
        // Status 1 picks friend_has_agree; any other value, e.g. 2, gives friend_has_disagree. The
        // text is set even for status 0, where the label is hidden.
        binding.tvApplyState.setText(getContext().getResources().getString(item.getStatus() == 1 ? R.string.friend_has_agree : R.string.friend_has_disagree));
    }
}
