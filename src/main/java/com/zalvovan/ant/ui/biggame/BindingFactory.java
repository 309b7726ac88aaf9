/*
 * Inflates the dialog_big_game_play layout and builds a DialogBigGamePlayBinding by finding seven
 * child views by ID in a fixed order. The first view that is not found ends the chain, and its
 * resource name goes into a thrown NullPointerException, so a layout that lacks a required view
 * fails when the binding is built. The host's layout inflater is used, with no parent.
 */
package com.zalvovan.ant.ui.biggame;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogBigGamePlayBinding;
import com.meta.box.util.viewbinding.FragmentHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingFactory extends Lambda implements Function0<Object> {
    public final FragmentHost host;

    public BindingFactory(FragmentHost fragmentHost) {
        super(0);
        this.host = fragmentHost;
    }

    @Override
    public Object invoke() {
        // Inflated with no parent and not attached, so the binding root stands alone until the
        // dialog attaches it.
        View inflate = this.host.obtainLayoutInflater().inflate(R.layout.dialog_big_game_play, null, false);
        // i always holds the ID being checked, so on failure it names the first missing view. For
        // example, if iv_close is absent, i is R.id.iv_close when control reaches the throw.
        int i = R.id.cd_view;
        CardView cardView = (CardView) inflate.findViewById(R.id.cd_view);
        if (cardView != null) {
            i = R.id.iv_app_icon;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_app_icon);
            if (imageView != null) {
                i = R.id.iv_close;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_close);
                if (imageView2 != null) {
                    i = R.id.pb_over_game_loading;
                    ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.pb_over_game_loading);
                    if (progressBar != null) {
                        i = R.id.tv_gameName;
                        TextView textView = (TextView) inflate.findViewById(R.id.tv_gameName);
                        if (textView != null) {
                            i = R.id.tv_start_game;
                            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_start_game);
                            if (textView2 != null) {
                                i = R.id.tv_title;
                                TextView textView3 = (TextView) inflate.findViewById(R.id.tv_title);
                                if (textView3 != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be of that type.
                                    return new DialogBigGamePlayBinding((ConstraintLayout) inflate, cardView, imageView,
                                            imageView2, progressBar, textView, textView2, textView3
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the message carries that view's full
        // resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
