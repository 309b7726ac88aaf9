package com.zalvovan.ant.ui.gold;

import androidx.lifecycle.ViewModelStoreOwner;

import shared.gold.app.ui.account.viewmodel.RecordViewModel;
import shared.common.kotlin.ext.KotlinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Lazy factory that obtains RecordViewModel through Koin's getViewModel for the given store owner.
 * The lookup uses no qualifier and no parameters.
 */
public final class RecordViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_activityViewModels;

    public RecordViewModelProvider(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_activityViewModels = viewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        return KotlinExtensions.getViewModel(this.$this_activityViewModels, null, Reflection.getOrCreateKotlinClass(RecordViewModel.class), null);
    }
}
