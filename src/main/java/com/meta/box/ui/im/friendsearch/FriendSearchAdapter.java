package com.meta.box.ui.im.friendsearch;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import b.b.a.a.a.a.e;
import b.g.a.i;
import b.l.a.a.b1.c;

import com.zalvovan.ant.R;
import com.meta.box.data.model.im.FriendSearchInfo;
import com.meta.box.databinding.AdapterFriendSearchBinding;
import com.meta.box.ui.base.BaseAdapter;
import com.meta.box.ui.base.BaseVBViewHolder;

import java.util.Arrays;

import y.v.d.j;

/**
 * Binds one search result row: avatar, name, number, recently played game and add state.
 */
public final class FriendSearchAdapter extends BaseAdapter<FriendSearchInfo, AdapterFriendSearchBinding> implements e {
    private final i glide;

    public FriendSearchAdapter(i glide) {
        super(null, 1, null);
        j.e(glide, "glide");
        this.glide = glide;
    }

    @Override
    public AdapterFriendSearchBinding viewBinding(ViewGroup parent, int viewType) {
        j.e(parent, "parent");
        AdapterFriendSearchBinding binding = AdapterFriendSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        j.d(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return binding;
    }

    @Override
    public void convert(BaseVBViewHolder<AdapterFriendSearchBinding> holder, FriendSearchInfo item) {
        j.e(holder, "holder");
        j.e(item, "item");
        AdapterFriendSearchBinding binding = holder.getBinding();
        this.glide.o(item.getAvatar()).J(binding.ivAvatar);
        binding.tvFriendName.setText(item.getDisplayName());
        Context context = getContext();
        binding.tv233Count.setText(item.getDisplayMetaNumber());
        AppCompatTextView appCompatTextView = binding.tvRecentlyPlayed;
        String string = context.getString(R.string.recently_played_fromatted);
        j.d(string, "getString(R.string.recently_played_fromatted)");
        String format = String.format(string, Arrays.copyOf(new Object[]{item.getLastPlayGameName()}, 1));
        j.d(format, "java.lang.String.format(this, *args)");
        appCompatTextView.setText(format);
        AppCompatTextView appCompatTextView2 = binding.tvState;
        j.d(appCompatTextView2, "binding.tvState");
        // The flag is false on the user's own row.
        c.S1(appCompatTextView2, !item.isSelf(), false, 2);
        // getBothFriend drives the label text, colour and typeface together, so a new state has to
        // update all three.
        binding.tvState.setText(getContext().getText(item.getBothFriend() ? R.string.friend_added : R.string.friend_add));
        binding.tvState.setTextColor(ContextCompat.getColor(getContext(), item.getBothFriend() ? R.color.color_050A1C_80 : R.color.color_050A1C));
        binding.tvState.setTypeface(item.getBothFriend() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        AppCompatTextView appCompatTextView3 = binding.tvRecentlyPlayed;
        j.d(appCompatTextView3, "binding.tvRecentlyPlayed");
        String lastPlayGameName = item.getLastPlayGameName();
        // The flag is false for a null name and otherwise depends on y.b0.e.s(name).
        c.S1(appCompatTextView3, !(lastPlayGameName == null || y.b0.e.s(lastPlayGameName)), false, 2);
    }
}
