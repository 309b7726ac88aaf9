/*
 * Builds FragmentWechatLoginBinding for LoginByWeChatFragment. invoke inflates
 * fragment_wechat_login with no parent, resolves nine child views by id in a fixed order and
 * passes them with the root to the binding constructor. The first lookup that returns null stops
 * the chain, and i, which still holds that id, names the view in the thrown exception.
 */
package com.zalvovan.ant.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovan.ant.R;
import com.meta.box.ui.view.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shared.platform.app.databinding.FragmentWechatLoginBinding;
import shared.platform.app.util.binding.FragmentHost;

public final class WeChatBindingFactory extends Lambda implements Function0 {
    public final FragmentHost host;

    public WeChatBindingFactory(FragmentHost fragmentHost) {
        super(0);
        this.host = fragmentHost;
    }

    @Override
    public Object invoke() {
        // Each call inflates a new, unattached view tree with the host's inflater.
        View inflate = this.host.getInflater().inflate(R.layout.fragment_wechat_login, null, false);
        // i is reassigned before every lookup, so it always equals the id just checked.
        int i = R.id.cb_agree_login;
        CheckBox checkBox = (CheckBox) inflate.findViewById(i);
        if (checkBox != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) inflate.findViewById(i);
            if (imageView != null) {
                i = R.id.iv_login_wechat_login;
                ImageView imageView2 = (ImageView) inflate.findViewById(i);
                if (imageView2 != null) {
                    i = R.id.ll_login_wechat_login;
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(i);
                    if (linearLayout != null) {
                        i = R.id.ll_privacy;
                        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(i);
                        if (linearLayout2 != null) {
                            i = R.id.lv_wechat_login;
                            LoadingView loadingView = (LoadingView) inflate.findViewById(i);
                            if (loadingView != null) {
                                i = R.id.tv_agree_pop;
                                TextView textView = (TextView) inflate.findViewById(i);
                                if (textView != null) {
                                    i = R.id.tvLoginByWeChatTitle;
                                    TextView textView2 = (TextView) inflate.findViewById(i);
                                    if (textView2 != null) {
                                        i = R.id.tv_privacy;
                                        TextView textView3 = (TextView) inflate.findViewById(i);
                                        if (textView3 != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top element must be one or this throws
                                            // ClassCastException.
                                            return new FragmentWechatLoginBinding((ConstraintLayout) inflate, checkBox, imageView, imageView2, linearLayout, linearLayout2, loadingView, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name for the message. The exception is a
        // NullPointerException whichever view is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
