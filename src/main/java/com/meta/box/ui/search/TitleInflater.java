/*
 * Supplies the generated inflate method of the title-row binding as a three-argument Kotlin
 * function. SearchRelateAdapter passes INSTANCE to ViewExtKt.createViewBinding for every view type
 * other than 1.
 */
package com.meta.box.ui.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meta.box.databinding.ItemSearchRelatedLayoutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class TitleInflater extends Lambda<ItemSearchRelatedLayoutBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, ItemSearchRelatedLayoutBinding> {
    public static final TitleInflater INSTANCE = new TitleInflater();

    public TitleInflater() {
        // Arity 3 tells the Kotlin runtime that this lambda takes the inflater, the parent and the
        // attach flag.
        super(3);
    }

    @Override
    public ItemSearchRelatedLayoutBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // A null attach flag throws here when it is unboxed, before the inflater check runs.
        boolean booleanValue = bool.booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ItemSearchRelatedLayoutBinding.inflate(layoutInflater, viewGroup, booleanValue);
    }
}
