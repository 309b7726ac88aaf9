/*
 * Inflates the guide layout without a parent and gathers its root and twelve child views into a
 * FragmentGuideBinding. It fails fast if any expected child is absent. The inflater comes from the
 * host, and GuideFragment's LifecycleViewBindingProperty calls invoke to create the binding.
 */
package com.zalvovan.ant.ui.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovan.ant.R;
import com.meta.box.databinding.FragmentGuideBinding;
import com.meta.box.util.property.FragmentHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuideFragment$BindingInflater extends Lambda implements Function0<FragmentGuideBinding> {
    /**
     * Source of the LayoutInflater used on each invoke.
     */
    public final FragmentHost host;

    public GuideFragment$BindingInflater(FragmentHost fragmentHost) {
        super(0);
        this.host = fragmentHost;
    }

    @Override
    public FragmentGuideBinding invoke() {
        // A null parent with attachToRoot false returns the layout's own root view, unattached.
        // The binding later casts that root to ConstraintLayout.
        View inflate = this.host.getLayoutInflater().inflate(R.layout.fragment_guide, (ViewGroup) null, false);
        // i is always set to the ID of the view about to be looked up. When a lookup returns null,
        // the exception below therefore names exactly that view.
        int i = R.id.btnGuideEnter;
        Button button = (Button) inflate.findViewById(R.id.btnGuideEnter);
        if (button != null) {
            i = R.id.ivGuideBoy;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.ivGuideBoy);
            if (imageView != null) {
                i = R.id.ivGuideGirl;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.ivGuideGirl);
                if (imageView2 != null) {
                    i = R.id.tvGuideAge;
                    TextView textView = (TextView) inflate.findViewById(R.id.tvGuideAge);
                    if (textView != null) {
                        i = R.id.tvGuideBoy;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tvGuideBoy);
                        if (textView2 != null) {
                            i = R.id.tvGuideGender;
                            TextView textView3 = (TextView) inflate.findViewById(R.id.tvGuideGender);
                            if (textView3 != null) {
                                i = R.id.tvGuideGirl;
                                TextView textView4 = (TextView) inflate.findViewById(R.id.tvGuideGirl);
                                if (textView4 != null) {
                                    i = R.id.tvGuideTitle;
                                    TextView textView5 = (TextView) inflate.findViewById(R.id.tvGuideTitle);
                                    if (textView5 != null) {
                                        i = R.id.tvSelectAgeLevelA;
                                        TextView textView6 = (TextView) inflate.findViewById(R.id.tvSelectAgeLevelA);
                                        if (textView6 != null) {
                                            i = R.id.tvSelectAgeLevelB;
                                            TextView textView7 = (TextView) inflate.findViewById(R.id.tvSelectAgeLevelB);
                                            if (textView7 != null) {
                                                i = R.id.tvSelectAgeLevelC;
                                                TextView textView8 = (TextView) inflate.findViewById(R.id.tvSelectAgeLevelC);
                                                if (textView8 != null) {
                                                    i = R.id.tvSelectAgeLevelD;
                                                    TextView textView9 = (TextView) inflate.findViewById(R.id.tvSelectAgeLevelD);
                                                    if (textView9 != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view. The root is cast to ConstraintLayout, so the
                                                        // layout's top element must be one, or a
                                                        // ClassCastException follows.
                                                        return new FragmentGuideBinding((ConstraintLayout) inflate, button, imageView, imageView2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
        // Reached from the first null lookup, because the nested checks stop at that point. For
        // example, if tvGuideAge is missing, i was last set to R.id.tvGuideAge and its resource
        // name goes into the message. The fragment never receives a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
