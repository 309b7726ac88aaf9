/*
 * Passes a tap on a game in a small card's horizontal list to SmallCardProvider's callback,
 * together with the card that list shows. One is built per bind.
 */
package app.choice.card;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.box.data.model.choice.ChoiceCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmallCardClickListener extends Lambda<Unit> implements Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> {
    public final ChoiceCardInfo cardInfo;
    public final SmallCardProvider provider;

    public SmallCardClickListener(SmallCardProvider provider, ChoiceCardInfo cardInfo) {
        super(3);
        this.provider = provider;
        this.cardInfo = cardInfo;
    }

    @Override
    public Unit invoke(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, Integer num) {
        invoke(baseQuickAdapter, view, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "$noName_0");
        Intrinsics.checkNotNullParameter(view, "view");
        // Fetched from the provider on every tap, so a replaced listener applies to rows already
        // bound, and null ignores the tap. The fifth game arrives as position 4.
        Function3<? super View, ? super ChoiceCardInfo, ? super Integer, Unit> listener = this.provider.listener;
        if (listener != null) {
            listener.invoke(view, this.cardInfo, Integer.valueOf(position));
        }
    }
}
