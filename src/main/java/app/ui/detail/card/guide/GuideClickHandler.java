/*
 * One-argument click function that dismisses the helper's guide for any clicked view and returns
 * Unit.
 */
package app.ui.detail.card.guide;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuideClickHandler extends Lambda implements Function1 {
    public final CardGameDetailGuideHelper helper;

    public GuideClickHandler(CardGameDetailGuideHelper cardGameDetailGuideHelper) {
        super(1);
        this.helper = cardGameDetailGuideHelper;
    }

    @Override
    public Object invoke(Object view) {
        // The argument must be a non-null View; any other type fails the cast.
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.helper.dismiss();
        return Unit.INSTANCE;
    }
}
