/*
 * Inflates the reward dialog layout and wraps its root and five required text views in a
 * DialogFragmentRewardGoldBinding, serving as the factory for RewardGoldDialogFragment's
 * lifecycle-scoped binding delegate.
 */
package com.zalvovan.ant.ui.gold;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovan.ant.R;

import core.main.app.databinding.DialogFragmentRewardGoldBinding;
import core.main.app.util.binding.ViewBindingHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RewardBindingInflater extends Lambda implements Function0 {
    public final ViewBindingHost $host;

    public RewardBindingInflater(ViewBindingHost host) {
        super(0);
        this.$host = host;
    }

    @Override
    public Object invoke() {
        // The layout is inflated with no parent and attachToRoot false, so the returned root
        // stands alone until its caller adds it.
        View inflate = this.$host.getInflater().inflate(R.layout.dialog_fragment_reward_gold, null, false);
        // i is reassigned before each lookup. When a lookup returns null, control falls through
        // every if with i still naming the first missing view; a layout lacking
        // tv_ad_reward_gold_count leaves i at that ID.
        int i = R.id.tv_ad_reward_btn;
        TextView textView = (TextView) inflate.findViewById(R.id.tv_ad_reward_btn);
        if (textView != null) {
            i = R.id.tv_ad_reward_content;
            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_ad_reward_content);
            if (textView2 != null) {
                i = R.id.tv_ad_reward_gold_count;
                TextView textView3 = (TextView) inflate.findViewById(R.id.tv_ad_reward_gold_count);
                if (textView3 != null) {
                    i = R.id.tv_ad_reward_title;
                    TextView textView4 = (TextView) inflate.findViewById(R.id.tv_ad_reward_title);
                    if (textView4 != null) {
                        i = R.id.tvGoldewardDes;
                        TextView textView5 = (TextView) inflate.findViewById(R.id.tvGoldewardDes);
                        if (textView5 != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type fails here with a ClassCastException.
                            return new DialogFragmentRewardGoldBinding((ConstraintLayout) inflate, textView, textView2, textView3, textView4, textView5);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // The message carries the full resource name returned by getResourceName, in the form
        // package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
