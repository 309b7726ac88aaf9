/*
 * Builds the LogoffViewModel for LogoffPhoneCodeFragment's lazy delegate. invoke describes
 * LogoffViewModel in a ViewModelParameter tied to the stored owner. It then picks a factory from
 * Koin's root scope and asks a ViewModelProvider on that owner's store for the instance.
 */
package com.meta.box.ui.logoff;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class LogoffPhoneCodeViewModelFactory extends Lambda<LogoffViewModel> implements Function0<LogoffViewModel> {
   public final ViewModelStoreOwner owner;

   public LogoffPhoneCodeViewModelFactory(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final LogoffViewModel invoke() {
      ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(LogoffViewModel.class), null, null, null, this.owner, null);
      // Because the provider is built on the owner's ViewModelStore, repeated calls for the same
      // owner return the instance already stored there instead of a new one.
      return (LogoffViewModel)ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
   }
}
