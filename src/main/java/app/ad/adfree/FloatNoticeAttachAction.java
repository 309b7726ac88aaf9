/*
 * Kotlin no-argument function that attaches a notice view to a container when invoked. The parent
 * check means a repeated invoke cannot add the same view twice, which addView would reject because
 * the view already has a parent.
 */
package app.ad.adfree;

import android.view.ViewGroup;

import com.meta.box.ad.entrance.adfree.view.FloatNoticeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloatNoticeAttachAction extends Lambda implements Function0 {

    public final FloatNoticeView noticeView;
    public final ViewGroup container;

    @Override
    public Object invoke() {
        // 提示视图尚未添加时才添加到容器
        if (this.noticeView.getParent() == null) {
            this.container.addView(this.noticeView);
        }
        return Unit.INSTANCE;
    }

    public FloatNoticeAttachAction(FloatNoticeView noticeView, ViewGroup container) {
        super(0);
        this.noticeView = noticeView;
        this.container = container;
    }

}
