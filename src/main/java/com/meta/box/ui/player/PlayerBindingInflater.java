/*
 * Builds the player screen's view binding: invoke inflates FragmentPlayerBinding with the layout
 * inflater that the ViewBindingHost given at construction provides.
 */
package com.meta.box.ui.player;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.FragmentPlayerBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerBindingInflater extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return FragmentPlayerBinding.inflate(this.host.viewBindingLayoutInflater());
    }

    public PlayerBindingInflater(ViewBindingHost viewBindingHost) {
        super(0);
        this.host = viewBindingHost;
    }

    public final ViewBindingHost host;
}
