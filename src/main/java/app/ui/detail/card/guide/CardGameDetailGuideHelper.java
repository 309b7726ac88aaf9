/*
 * Controls dismissal of a guide overlay on a card game detail screen and reports each dismissal to
 * analytics. isShowing decides visibility from the guide binding's root, and dismiss uses it as a
 * guard, so a dismiss call does nothing while the root is not VISIBLE. dismiss first hides the
 * root, then stops the swipe animation, then cancels any pending dismissJob, and last sends an
 * event tagged with the current game's id.
 */
package app.ui.detail.card.guide;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.analytics2.EventNames;
import com.meta.box.util.extension.ViewExtKt;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.databinding.FragmentCardGameDetailBinding;
import com.meta.box.databinding.ViewCardGameDetailGuideBinding;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class CardGameDetailGuideHelper  {
    /**
     * guideBinding and dismissJob are assigned from outside this class; a null guideBinding means
     * no guide exists, and dismissJob stays null when nothing is scheduled.
     */
    public ViewCardGameDetailGuideBinding guideBinding; public final FragmentCardGameDetailBinding binding; public final Function0<MetaAppInfoEntity> currentGameInfoRetriever; public final LifecycleOwner lifecycleOwner; public Job dismissJob;

    public CardGameDetailGuideHelper(LifecycleOwner lifecycleOwner,FragmentCardGameDetailBinding binding,Function0<MetaAppInfoEntity> currentGameInfoRetriever) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(currentGameInfoRetriever, "currentGameInfoRetriever");
        this.lifecycleOwner = lifecycleOwner;
        this.binding = binding;
        this.currentGameInfoRetriever = currentGameInfoRetriever;
    }

    /**
     * Returns early unless the guide is showing; otherwise it runs every step below, ending with
     * one analytics send for each dismissal that gets past the guard.
     */
    public final void dismiss() {
        String format = "CardGameDetailGuideHelper dismiss isShowing:%s";
        timber.log.Timber.i(format, new Object[]{isShowing()});
        if(!isShowing()) {
            return;
        }
        ViewCardGameDetailGuideBinding viewCardGameDetailGuideBinding = this.guideBinding;
        if(viewCardGameDetailGuideBinding != null) {
            ConstraintLayout constraintLayout = viewCardGameDetailGuideBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "guideBinding.root");
            // isShowing reads this root's visibility, so the guard above blocks a second dismiss
            // only if this call leaves the root other than VISIBLE.
            ViewExtKt.visible(constraintLayout, false, false);
            ViewCardGameDetailGuideBinding viewCardGameDetailGuideBinding2 = this.guideBinding;
            if(viewCardGameDetailGuideBinding2 != null) {
                viewCardGameDetailGuideBinding2.lavSwipeAnimation.cancelAnimation();
                Job job = this.dismissJob;
                if(job != null) {
                    // The job is cancelled only while active and is then cleared, so a later
                    // dismiss finds null and skips this block.
                    if(job.isActive()) {
                        job.cancel(null);
                    }
                    this.dismissJob = null;
                }
                EventDescriptor eventDescriptor = EventNames.CARD_GUIDE_DISMISS;
                Pair<String, Object>[] pairs = new Pair[1];
                // The retriever is read at send time, not at construction, and its result must be
                // non-null or getId fails.
                MetaAppInfoEntity gameInfo = this.currentGameInfoRetriever.invoke();
                pairs[0] = new Pair<>("gameId", gameInfo.getId());
                Intrinsics.checkNotNullParameter(eventDescriptor, "event");
                Intrinsics.checkNotNullParameter(pairs, "pairs");
                EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(eventDescriptor);
                // With the single gameId pair built above, the loop runs once and gameId becomes
                // the event's only parameter.
                boolean hasPairs = !(pairs.length == 0);
                if(hasPairs) {
                    int length = pairs.length;
                    int i = 0;
                    while(i < length) {
                        Pair<String, Object> pair = pairs[i];
                        i++;
                        eventWrapper.putParam(pair.getFirst(), pair.getSecond());
                    }
                }
                eventWrapper.send();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("guideBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("guideBinding");
        throw null;
    }

    public final boolean isShowing() {
        ViewCardGameDetailGuideBinding viewCardGameDetailGuideBinding = this.guideBinding;
        // Only View.VISIBLE counts as showing; INVISIBLE and GONE do not.
        return viewCardGameDetailGuideBinding != null && viewCardGameDetailGuideBinding.getRoot().getVisibility() == View.VISIBLE;
    }
}
