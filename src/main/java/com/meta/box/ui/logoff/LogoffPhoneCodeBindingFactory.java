/*
 * Supplies the view binding for the phone-code logoff screen. LogoffPhoneCodeFragment hands it to
 * its LifecycleViewBindingProperty, and invoke then inflates FragmentLogoffPhoneCodeBinding with
 * the host's own layout inflater.
 */
package com.meta.box.ui.logoff;

import com.meta.box.databinding.FragmentLogoffPhoneCodeBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.args.property.ViewBindingHost;

public final class LogoffPhoneCodeBindingFactory extends Lambda<FragmentLogoffPhoneCodeBinding> implements Function0<FragmentLogoffPhoneCodeBinding> {
   public final ViewBindingHost host;

   public LogoffPhoneCodeBindingFactory(ViewBindingHost host) {
      super(0);
      this.host = host;
   }

   @Override
   public final FragmentLogoffPhoneCodeBinding invoke() {
      return FragmentLogoffPhoneCodeBinding.inflate(this.host.viewBindingLayoutInflater());
   }
}
