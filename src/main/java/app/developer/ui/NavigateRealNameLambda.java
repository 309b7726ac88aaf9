/*
 * Zero-argument callback that builds real-name arguments, packs them into a Bundle and navigates
 * the held demo fragment's navigation controller to the real-name destination, then returns Unit.
 */
package app.developer.ui;

import android.os.Bundle;

import androidx.navigation.fragment.FragmentKt;

import com.meta.box.ui.developer.DemoFragment;
import com.meta.box.ui.realname.RealNameFragmentArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateRealNameLambda extends Lambda implements Function0 {
    public final DemoFragment fragment;

    public NavigateRealNameLambda(DemoFragment demoFragment) {
        super(0);
        this.fragment = demoFragment;
    }

    @Override
    public Object invoke() {
        DemoFragment demoFragment = this.fragment;
        // The arguments are turned into a Bundle because navigating by destination id takes its
        // arguments in that form.
        Bundle bundle = new RealNameFragmentArgs(null, 5, -1, true).toBundle();
        // Throws at once if the fragment field is null, before findNavController is reached.
        Intrinsics.checkNotNullParameter(demoFragment, "fragment");
        FragmentKt.findNavController(demoFragment).navigate(com.zalvovan.ant.R.id.realName, bundle, null);
        return Unit.INSTANCE;
    }
}
