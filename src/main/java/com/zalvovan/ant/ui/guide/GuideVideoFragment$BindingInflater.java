/*
 * Inflates the guide video layout without a parent and binds its root, a VideoView and three text
 * views into a GuideVideoFragmentBinding. It stops with an exception naming the first child that
 * cannot be found.
 */
package com.zalvovan.ant.ui.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovan.ant.R;
import com.meta.box.databinding.GuideVideoFragmentBinding;
import com.meta.box.util.property.FragmentHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuideVideoFragment$BindingInflater extends Lambda implements Function0<GuideVideoFragmentBinding> {
    public final FragmentHost host;

    public GuideVideoFragment$BindingInflater(FragmentHost fragmentHost) {
        super(0);
        this.host = fragmentHost;
    }

    @Override
    public GuideVideoFragmentBinding invoke() {
        View inflate = this.host.getLayoutInflater().inflate(R.layout.guide_video_fragment, (ViewGroup) null, false);
        // i tracks the ID being looked up, so a failed lookup can be reported by its resource
        // name.
        int i = R.id.playerView;
        VideoView videoView = (VideoView) inflate.findViewById(R.id.playerView);
        if (videoView != null) {
            i = R.id.tvBottomTipCloseGuide;
            TextView textView = (TextView) inflate.findViewById(R.id.tvBottomTipCloseGuide);
            if (textView != null) {
                i = R.id.tvGuideTip;
                TextView textView2 = (TextView) inflate.findViewById(R.id.tvGuideTip);
                if (textView2 != null) {
                    i = R.id.tvTopCloseGuide;
                    TextView textView3 = (TextView) inflate.findViewById(R.id.tvTopCloseGuide);
                    if (textView3 != null) {
                        // Reached only when all four lookups succeeded. The root must be a
                        // ConstraintLayout for the cast to hold.
                        return new GuideVideoFragmentBinding((ConstraintLayout) inflate, videoView, textView, textView2, textView3);
                    }
                }
            }
        }
        // For example, if tvGuideTip is absent, i is R.id.tvGuideTip and its resource name appears
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
