package com.meta.box.ui.gamepay.adapter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meta.box.data.model.pay.PayChannelInfo;
import com.meta.box.databinding.ItemPayWayBinding;

import java.util.ArrayList;

/**
 * The pay channels of the pay popup. A tap selects that channel alone and tells the listener.
 */
public final class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.PayWayHolder> {

    public interface OnPayWaySelectedListener {
        void onPayWaySelected(int pos, PayChannelInfo payChannelInfo);
    }

    public final Application metaApp;
    public final OnPayWaySelectedListener listener;
    public final ArrayList<PayChannelInfo> dataList = new ArrayList<>();

    public PayWayAdapter(Application metaApp, OnPayWaySelectedListener listener) {
        this.metaApp = metaApp;
        this.listener = listener;
    }

    public final void setDataList(ArrayList<PayChannelInfo> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public PayWayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayWayHolder(ItemPayWayBinding.inflate(LayoutInflater.from(metaApp), parent, false));
    }

    @Override
    public void onBindViewHolder(PayWayHolder holder, int position) {
        PayChannelInfo info = dataList.get(position);
        holder.binding.tvPayWayName.setText(info.getWayName());
        if (info.getWayIcon() != null) {
            holder.binding.ivPayWayIcon.setImageResource(info.getWayIcon());
        }
        holder.binding.getRoot().setSelected(info.isSel());
        holder.binding.getRoot().setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSel(i == pos);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onPayWaySelected(pos, dataList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static final class PayWayHolder extends RecyclerView.ViewHolder {
        public final ItemPayWayBinding binding;

        public PayWayHolder(ItemPayWayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
