/*
 * Binds the youths game list: each row inflates an AdapterHomeBinding and shows the game's display
 * name plus its icon, which Glide loads with a placeholder and rounded corners.
 */
package com.meta.box.ui.youthslimit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meta.box.util.extension.ViewExtKt;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalvovan.ant.R;
import com.meta.box.data.model.youths.YouthsResult;
import com.meta.box.databinding.AdapterHomeBinding;
import com.meta.box.ui.base.BaseAdapter;
import com.meta.box.ui.base.BaseVBViewHolder;

public final class YouthsHomeAdapter extends BaseAdapter<YouthsResult.Data, AdapterHomeBinding> {
    /**
     * Supplied by the fragment through Glide.with, so image loads follow that fragment's
     * lifecycle.
     */
    private final RequestManager glide;

    public final RequestManager getGlide() {
        return this.glide;
    }

    public YouthsHomeAdapter(RequestManager glide) {
        this.glide = glide;
    }

    @Override
    public AdapterHomeBinding viewBinding(ViewGroup viewGroup, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself; attaching here
        // would give the view a parent too early.
        AdapterHomeBinding inflate = AdapterHomeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return inflate;
    }

    @Override
    public void convert(BaseVBViewHolder<AdapterHomeBinding> baseVBViewHolder, YouthsResult.Data data) {
        AdapterHomeBinding adapterHomeBinding = baseVBViewHolder.getViewBinding();
        adapterHomeBinding.tvGameName.setText(data.getDisplayName());
        this.glide.load(data.getIconUrl()).placeholder(R.drawable.placeholder_corner_16).transform(new RoundedCorners(ViewExtKt.dp(12))).into(adapterHomeBinding.iv);
    }
}
