package com.meta.box.ui.youthslimit;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogYouthsLimitNoticeBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the youth-limit dialog's view binding from the host's inflater, with no parent.
 */
public final class BindingProvider extends Lambda<DialogYouthsLimitNoticeBinding> implements Function0<DialogYouthsLimitNoticeBinding> {
    public final ViewBindingHost host;

    public BindingProvider(ViewBindingHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public DialogYouthsLimitNoticeBinding invoke() {
        return DialogYouthsLimitNoticeBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
