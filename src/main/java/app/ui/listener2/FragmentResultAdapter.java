/*
 * Adapts a two-argument function to FragmentResultListener, passing each result's request key and
 * bundle straight to it.
 */
package app.ui.listener2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentResultAdapter implements FragmentResultListener {
    public final Function2 block;

    public FragmentResultAdapter(Function2 block) {
        this.block = block;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // The block is checked here rather than in the constructor, so a null block fails only
        // when a result arrives.
        Intrinsics.checkNotNullParameter(this.block, "$tmp0");
        Intrinsics.checkNotNullParameter(requestKey, "p0");
        Intrinsics.checkNotNullParameter(bundle, "p1");
        this.block.invoke(requestKey, bundle);
    }
}
