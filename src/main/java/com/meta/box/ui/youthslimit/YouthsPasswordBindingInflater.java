/*
 * Creates the password screen's view binding on demand by inflating FragmentYouthsPasswordBinding
 * with the host's layout inflater; the fragment hands this to its lifecycle-bound binding
 * property.
 */
package com.meta.box.ui.youthslimit;

import com.meta.box.databinding.FragmentYouthsPasswordBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.args.property.ViewBindingHost;

public final class YouthsPasswordBindingInflater extends Lambda implements Function0 {
   public final ViewBindingHost $host;

   public YouthsPasswordBindingInflater(ViewBindingHost host) {
      super(0);
      this.$host = host;
   }

   @Override
   public Object invoke() {
      return FragmentYouthsPasswordBinding.inflate(this.$host.viewBindingLayoutInflater());
   }
}
