/*
 * Adapts the generated inflate method of the game-info row binding to a three-argument Kotlin
 * function. SearchRelateAdapter passes the shared INSTANCE to ViewExtKt.createViewBinding when it
 * builds the holder for view type 1.
 */
package com.meta.box.ui.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meta.box.databinding.ItemSearchRelateGameInfoLayoutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class GameInfoInflater extends Lambda<ItemSearchRelateGameInfoLayoutBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, ItemSearchRelateGameInfoLayoutBinding> {
    public static final GameInfoInflater INSTANCE = new GameInfoInflater();

    public GameInfoInflater() {
        // Arity 3 tells the Kotlin runtime that this lambda takes the inflater, the parent and the
        // attach flag.
        super(3);
    }

    @Override
    public ItemSearchRelateGameInfoLayoutBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // Unboxing comes first, so a null attach flag throws here before the inflater check runs.
        boolean booleanValue = bool.booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ItemSearchRelateGameInfoLayoutBinding.inflate(layoutInflater, viewGroup, booleanValue);
    }
}
