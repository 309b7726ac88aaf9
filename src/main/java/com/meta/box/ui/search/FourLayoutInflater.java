/*
 * Wraps ItemSearchResultFourLayoutBinding.inflate as a three-argument Kotlin function object.
 * SearchResultAdapter hands the shared INSTANCE to ViewExtKt.createViewBinding to build rows for
 * items that have both a non-empty tag and a non-empty description.
 */
package com.meta.box.ui.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meta.box.databinding.ItemSearchResultFourLayoutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FourLayoutInflater extends FunctionReferenceImpl implements Function3 {
    public static final FourLayoutInflater INSTANCE = new FourLayoutInflater();

    public FourLayoutInflater() {
        // The arity 3 and the JVM signature string describe the static inflate method that invoke
        // forwards to.
        super(3, ItemSearchResultFourLayoutBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/meta/box/databinding/ItemSearchResultFourLayoutBinding;", 0);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater layoutInflater = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        // Unboxing p2 throws NullPointerException if the attach flag is null; only p0 is
        // null-checked, so a null parent is passed straight to inflate.
        boolean booleanValue = ((Boolean) p2).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ItemSearchResultFourLayoutBinding.inflate(layoutInflater, viewGroup, booleanValue);
    }
}
