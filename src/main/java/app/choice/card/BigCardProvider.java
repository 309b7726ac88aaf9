/*
 * Binds one big card row of a multi-type list. Each bind gives the row's nested RecyclerView a
 * BigCardLayoutManager for the card, the provider's shared horizontal divider and a fresh
 * BigCardGameItemAdapter over the card's game list. Game taps go through BigCardClickListener,
 * which reads this provider's listener field, so the glide request manager and listener set in the
 * constructor serve every row.
 */
package app.choice.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.bumptech.glide.RequestManager;
import app.ext.AdapterExtKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvovan.ant.R;
import com.meta.box.data.model.choice.ChoiceCardInfo;
import com.meta.box.ui.editorschoice.choice.adapter.BigCardGameItemAdapter;
import com.meta.box.ui.editorschoice.choice.adapter.BigCardLayoutManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class BigCardProvider extends BaseItemProvider {
    public final RequestManager glide;
    /**
     * Mutable and nullable; a null value makes game taps do nothing.
     */
    public Function3<? super View, ? super ChoiceCardInfo, ? super Integer, Unit> listener;
    /**
     * Type 1 lets the multi-type adapter send big cards here; SmallCardProvider uses 2.
     */
    public final int viewType = 1;
    public DividerItemDecoration itemDecoration;
    /**
     * Guards the one-time setup in convert: getAndSet lets only the first caller that sees false
     * build the decoration.
     */
    public final AtomicBoolean decorationInitialized = new AtomicBoolean(false);

    public BigCardProvider(RequestManager glide, Function3<? super View, ? super ChoiceCardInfo, ? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.glide = glide;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_choice_card_big;
    }

    @Override
    public int getItemViewType() {
        return this.viewType;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        ChoiceCardInfo choiceCardInfo = (ChoiceCardInfo) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(choiceCardInfo, "item");
        // The divider decoration is created once and shared by all rows of this provider
        if (!this.decorationInitialized.getAndSet(true)) {
            // Orientation 0 is horizontal, spacing neighbouring games side by side; if the
            // drawable lookup returns null the decoration keeps its default divider drawable.
            this.itemDecoration = new DividerItemDecoration(getContext(), 0);
            Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.divider_transparent_8, null);
            if (drawable != null) {
                DividerItemDecoration dividerItemDecoration = this.itemDecoration;
                if (dividerItemDecoration != null) {
                    dividerItemDecoration.setDrawable(drawable);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("itemDecoration");
                    throw null;
                }
            }
        }
        // Runs on every bind, including a recycled row, so the layout manager and adapter are
        // replaced each time.
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_choice_item_list);
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new BigCardLayoutManager(choiceCardInfo, context));
        DividerItemDecoration dividerItemDecoration2 = this.itemDecoration;
        if (dividerItemDecoration2 != null) {
            // Removing first keeps a recycled row from holding the same decoration twice, which
            // would double the gap between games; removing one it does not hold does nothing.
            recyclerView.removeItemDecoration(dividerItemDecoration2);
            DividerItemDecoration dividerItemDecoration3 = this.itemDecoration;
            if (dividerItemDecoration3 != null) {
                recyclerView.addItemDecoration(dividerItemDecoration3);
                BigCardGameItemAdapter bigCardGameItemAdapter = new BigCardGameItemAdapter(choiceCardInfo.getGameList(), this.glide);
                // A new listener per bind is tied to this row's card, so the position alone picks
                // the game within that card.
                AdapterExtKt.setSafeItemClickListener(bigCardGameItemAdapter, 500L, new BigCardClickListener(this, choiceCardInfo));
                recyclerView.setAdapter(bigCardGameItemAdapter);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("itemDecoration");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemDecoration");
        throw null;
    }
}
