/*
 * Builds DialogFragmentSwitchAccountBinding for the account-switch dialog. invoke inflates
 * dialog_fragment_switch_account with the host's inflater, then looks up nineteen child views by
 * id in a fixed order. It passes the root and all nineteen children to the binding constructor.
 * The nested checks stop at the first lookup that returns null, and the id still held in i names
 * that view in the thrown exception. The factory is given to SwitchAccountDialogFragment's
 * LifecycleViewBindingProperty.
 */
package com.zalvovan.ant.ui.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalvovan.ant.R;
import com.meta.box.ui.view.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shared.platform.app.databinding.DialogFragmentSwitchAccountBinding;
import shared.platform.app.util.binding.FragmentHost;

public final class SwitchAccountBindingFactory extends Lambda implements Function0 {
    /**
     * Source of the LayoutInflater; getInflater is called on every invoke, so each call inflates a
     * new view tree.
     */
    public final FragmentHost host;

    public SwitchAccountBindingFactory(FragmentHost fragmentHost) {
        super(0);
        this.host = fragmentHost;
    }

    @Override
    public Object invoke() {
        // Inflating with a null parent and attachToRoot false leaves the tree unattached. The
        // root's layout_ attributes are not turned into LayoutParams here.
        View inflate = this.host.getInflater().inflate(R.layout.dialog_fragment_switch_account, null, false);
        // i always holds the id currently being checked, so a failed lookup leaves it pointing at
        // the missing view. The assignments follow the same order as the checks.
        int i = R.id.btn_choose_guest;
        // Each cast assumes the layout declares that id with this view type. A different type
        // fails with ClassCastException, not with the missing-view exception.
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = R.id.btn_choose_user;
            TextView textView2 = (TextView) inflate.findViewById(i);
            if (textView2 != null) {
                i = R.id.cl_switch_account_card;
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(i);
                if (constraintLayout != null) {
                    i = R.id.cv_guest_icon;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) inflate.findViewById(i);
                    if (shapeableImageView != null) {
                        i = R.id.cv_user_icon;
                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) inflate.findViewById(i);
                        if (shapeableImageView2 != null) {
                            i = R.id.lv_choose_login;
                            // The custom LoadingView is looked up like the platform views; if it
                            // is missing, lv_choose_login is the id reported.
                            LoadingView loadingView = (LoadingView) inflate.findViewById(i);
                            if (loadingView != null) {
                                i = R.id.relative_guest;
                                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(i);
                                if (relativeLayout != null) {
                                    i = R.id.relative_user;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(i);
                                    if (relativeLayout2 != null) {
                                        i = R.id.space_switch_account_holder1;
                                        // The Space has no drawing of its own, yet it is still a
                                        // required view and its absence ends the chain.
                                        Space space = (Space) inflate.findViewById(i);
                                        if (space != null) {
                                            i = R.id.tv_choose_login_desc;
                                            TextView textView3 = (TextView) inflate.findViewById(i);
                                            if (textView3 != null) {
                                                i = R.id.tv_choose_login_title;
                                                TextView textView4 = (TextView) inflate.findViewById(i);
                                                if (textView4 != null) {
                                                    i = R.id.tv_guest_cash;
                                                    TextView textView5 = (TextView) inflate.findViewById(i);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_guest_gold;
                                                        TextView textView6 = (TextView) inflate.findViewById(i);
                                                        if (textView6 != null) {
                                                            i = R.id.tv_guest_name;
                                                            TextView textView7 = (TextView) inflate.findViewById(i);
                                                            if (textView7 != null) {
                                                                i = R.id.tv_guest_title;
                                                                TextView textView8 = (TextView) inflate.findViewById(i);
                                                                if (textView8 != null) {
                                                                    i = R.id.tv_user_cash;
                                                                    TextView textView9 = (TextView) inflate.findViewById(i);
                                                                    if (textView9 != null) {
                                                                        i = R.id.tv_user_gold;
                                                                        TextView textView10 = (TextView) inflate.findViewById(i);
                                                                        if (textView10 != null) {
                                                                            i = R.id.tv_user_name;
                                                                            TextView textView11 = (TextView) inflate.findViewById(i);
                                                                            if (textView11 != null) {
                                                                                i = R.id.tv_user_title;
                                                                                TextView textView12 = (TextView) inflate.findViewById(i);
                                                                                if (textView12 != null) {
                                                                                    // This is reached only when all nineteen lookups
                                                                                    // succeed. The root is cast to ConstraintLayout, so
                                                                                    // the layout's top element must be one.
                                                                                    return new DialogFragmentSwitchAccountBinding((ConstraintLayout) inflate, textView, textView2, constraintLayout, shapeableImageView, shapeableImageView2, loadingView, relativeLayout, relativeLayout2, space, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the failing id for the message. An
        // id with no resource entry would throw Resources.NotFoundException here instead.
        String resourceName = inflate.getResources().getResourceName(i);
        // The same exception type is thrown whichever of the nineteen ids failed; only the message
        // tells them apart.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
