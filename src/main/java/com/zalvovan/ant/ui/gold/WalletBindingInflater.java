/*
 * Inflates the gold wallet layout and binds its root and twelve child views into a
 * FragmentGoldWalletBinding, serving as the factory for GoldWalletFragment's lifecycle-scoped
 * binding delegate. Each required view is looked up in a fixed order. The first one that is absent
 * aborts construction with an exception naming its ID.
 */
package com.zalvovan.ant.ui.gold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovan.ant.R;

import core.main.app.databinding.FragmentGoldWalletBinding;
import core.main.app.util.binding.ViewBindingHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WalletBindingInflater extends Lambda implements Function0 {
    public final ViewBindingHost $host;

    public WalletBindingInflater(ViewBindingHost host) {
        super(0);
        this.$host = host;
    }

    @Override
    public Object invoke() {
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // detached, and its type must match the cast at the end.
        View inflate = this.$host.getInflater().inflate(R.layout.fragment_gold_wallet, null, false);
        // i is reassigned just before each lookup. When a nested check fails, control drops out of
        // every if with i holding the ID that was not found; if all three images exist but
        // relative_gold_detail does not, i is that ID.
        int i = R.id.iv_gold_wallet_back;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_gold_wallet_back);
        if (imageView != null) {
            // The two row images are only held in the binding; GoldWalletFragment attaches no
            // listener to them.
            i = R.id.iv_wallet_gold_right_row;
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_wallet_gold_right_row);
            if (imageView2 != null) {
                i = R.id.iv_wallet_money_right_row;
                ImageView imageView3 = (ImageView) inflate.findViewById(R.id.iv_wallet_money_right_row);
                if (imageView3 != null) {
                    i = R.id.relative_gold_detail;
                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relative_gold_detail);
                    if (relativeLayout != null) {
                        i = R.id.relative_money_detail;
                        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.relative_money_detail);
                        if (relativeLayout2 != null) {
                            i = R.id.tv_wallet_gold;
                            TextView textView = (TextView) inflate.findViewById(R.id.tv_wallet_gold);
                            if (textView != null) {
                                i = R.id.tv_wallet_gold_detail;
                                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_wallet_gold_detail);
                                if (textView2 != null) {
                                    i = R.id.tv_wallet_gold_rate;
                                    TextView textView3 = (TextView) inflate.findViewById(R.id.tv_wallet_gold_rate);
                                    if (textView3 != null) {
                                        i = R.id.tv_wallet_money;
                                        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_wallet_money);
                                        if (textView4 != null) {
                                            i = R.id.tv_wallet_money_detail;
                                            TextView textView5 = (TextView) inflate.findViewById(R.id.tv_wallet_money_detail);
                                            if (textView5 != null) {
                                                i = R.id.tv_wallet_money_withdraw;
                                                // This view and the withdraw-record text below
                                                // receive click listeners in GoldWalletFragment, as
                                                // do both detail rows and the back image.
                                                TextView textView6 = (TextView) inflate.findViewById(R.id.tv_wallet_money_withdraw);
                                                if (textView6 != null) {
                                                    i = R.id.tv_wallet_withdraw_record;
                                                    TextView textView7 = (TextView) inflate.findViewById(R.id.tv_wallet_withdraw_record);
                                                    if (textView7 != null) {
                                                        // The arguments follow the binding constructor's
                                                        // order: root, three images, gold and money detail
                                                        // rows, then the seven text views in lookup order.
                                                        // The root cast throws ClassCastException if the
                                                        // layout root is not a LinearLayout.
                                                        return new FragmentGoldWalletBinding((LinearLayout) inflate, imageView, imageView2, imageView3, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // The message carries the full resource name from getResourceName, in the form
        // package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
