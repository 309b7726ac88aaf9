/*
 * Supplies the view binding for the logoff time-count screen. LogoffTimeCountFragment hands it to
 * its LifecycleViewBindingProperty, and invoke inflates FragmentLogoffTimeCountBinding with the
 * host's layout inflater.
 */
package com.meta.box.ui.logoff;

import com.meta.box.databinding.FragmentLogoffTimeCountBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.args.property.ViewBindingHost;

public final class LogoffTimeCountBindingFactory extends Lambda<FragmentLogoffTimeCountBinding> implements Function0<FragmentLogoffTimeCountBinding> {
   public final ViewBindingHost host;

   public LogoffTimeCountBindingFactory(ViewBindingHost host) {
      super(0);
      this.host = host;
   }

   @Override
   public final FragmentLogoffTimeCountBinding invoke() {
      return FragmentLogoffTimeCountBinding.inflate(this.host.viewBindingLayoutInflater());
   }
}
