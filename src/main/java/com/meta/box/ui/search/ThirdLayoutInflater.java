/*
 * Wraps ItemSearchResultThirdLayoutBinding.inflate as a three-argument Kotlin function object.
 * SearchResultAdapter hands the shared INSTANCE to ViewExtKt.createViewBinding to build rows that
 * lack either a tag or a description.
 */
package com.meta.box.ui.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meta.box.databinding.ItemSearchResultThirdLayoutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ThirdLayoutInflater extends FunctionReferenceImpl implements Function3 {
    public static final ThirdLayoutInflater INSTANCE = new ThirdLayoutInflater();

    public ThirdLayoutInflater() {
        super(3, ItemSearchResultThirdLayoutBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/meta/box/databinding/ItemSearchResultThirdLayoutBinding;", 0);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater layoutInflater = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        // Unboxing p2 throws NullPointerException if the attach flag is null; only p0 is
        // null-checked, so a null parent is passed straight to inflate.
        boolean booleanValue = ((Boolean) p2).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ItemSearchResultThirdLayoutBinding.inflate(layoutInflater, viewGroup, booleanValue);
    }
}
