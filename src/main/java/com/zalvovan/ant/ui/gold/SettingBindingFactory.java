/*
 * Inflates the settings layout without a parent and binds its list and title bar into a
 * GoldSettingBinding. It fails at once when either view is absent.
 */
package com.zalvovan.ant.ui.gold;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import shared.platform.app.databinding.GoldSettingBinding;
import shared.platform.app.util.binding.FragmentHost;

import com.zalvovan.ant.R;
import com.meta.box.ui.view.TitleBarLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingBindingFactory extends Lambda implements Function0 {
    public final FragmentHost $this_viewBindingFragment;

    public SettingBindingFactory(FragmentHost fragmentHost) {
        super(0);
        this.$this_viewBindingFragment = fragmentHost;
    }

    @Override
    public Object invoke() {
        View inflate = this.$this_viewBindingFragment.getLayoutInflater().inflate(R.layout.fragment_gold_setting, null, false);
        // id tracks the view being looked up, so the error names the first one missing. For
        // example, a layout that has the list but no title bar reports tb_gold_settings.
        int id = R.id.rv_list;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_list);
        if (recyclerView != null) {
            id = R.id.tb_gold_settings;
            TitleBarLayout titleBarLayout = (TitleBarLayout) inflate.findViewById(R.id.tb_gold_settings);
            if (titleBarLayout != null) {
                // The root view must be a LinearLayout, or this cast fails.
                LinearLayout linearLayout = (LinearLayout) inflate;
                return new GoldSettingBinding(linearLayout, recyclerView, titleBarLayout);
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
