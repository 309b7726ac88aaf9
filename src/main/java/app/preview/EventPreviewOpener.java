package app.preview;

import android.app.Activity;
import android.content.Context;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.meta.analytics.R;

import java.lang.ref.WeakReference;

import y.o;
import y.s.k.a.i;
import y.v.c.p;
import y.v.d.j;

/**
 * Coroutine body for EventPreview.open that builds the preview window tagged "EventPreview";
 * ExpandClickListener finds the window by that tag.
 */
@y.s.k.a.e(
        c = "com.meta.analytics.preivew.EventPreview$open$1",
        f = "EventPreview.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventPreviewOpener extends i implements p {
    public final Context context;

    public EventPreviewOpener(Context context, y.s.d completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final y.s.d<o> create(Object value, y.s.d<?> completion) {
        j.e(completion, "completion");
        return (y.s.d<o>) (y.s.d) new EventPreviewOpener(this.context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        y.s.d completion = (y.s.d) p2;
        j.e(completion, "completion");
        EventPreviewOpener opener = new EventPreviewOpener(this.context, completion);
        o unit = o.a;
        // invoke runs the body directly on a fresh instance instead of suspending.
        opener.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b.s.a.e.a.k1(result);
        b.n.a.c.i.a.a("EventPreview", true);
        // The application context is never an Activity, so the top-activity branch is the one
        // taken.
        Context applicationContext = this.context.getApplicationContext();
        j.d(applicationContext, "context.applicationContext");
        j.e(applicationContext, "activity");

        // 非Activity时优先使用栈顶Activity
        b.n.a.a builder;
        if (applicationContext instanceof Activity) {
            builder = new b.n.a.a(applicationContext);
        } else {
            WeakReference<Activity> topActivity = b.n.a.g.f.c;
            Activity activity = topActivity == null ? null : topActivity.get();
            // Falls back to the application context when no top activity is held or the reference
            // was cleared.
            builder = new b.n.a.a(activity != null ? activity : applicationContext);
        }
        ShowPattern showPattern = ShowPattern.ALL_TIME;
        j.e(showPattern, "showPattern");
        builder.b.setShowPattern(showPattern);
        builder.b.setFloatTag("EventPreview");
        SidePattern sidePattern = SidePattern.RESULT_HORIZONTAL;
        j.e(sidePattern, "sidePattern");
        builder.b.setSidePattern(sidePattern);
        // 48 is Gravity.TOP; with full width and a zero offset the window spans the top edge.
        builder.b.setGravity(48);
        builder.b.setOffsetPair(new y.g<>(0, 0));
        builder.b.setDragEnable(false);
        builder.b.setWidthMatch(true);
        builder.b.setHeightMatch(false);
        // The layout holds the et_filter text field.
        builder.b.setHasEditText(true);
        int layoutId = R.layout.pandora_event_preview;
        EventPreviewViewInitializer layout = new EventPreviewViewInitializer(EventPreview.INSTANCE);
        ViewCallback listener = new ViewCallback(layout);
        builder.b.setLayoutId(layoutId);
        // The view handed to this callback goes to EventPreviewViewInitializer, which wires the
        // list, buttons and filter.
        builder.b.setInvokeView(listener);
        if (builder.b.getLayoutId() == null && builder.b.getLayoutView() == null) {
            builder.b("No layout exception. You need to set up the layout file.");
        } else if (builder.b.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
            builder.c();
        } else if (b.n.a.f.c.a(builder.a)) {
            builder.c();
        } else {
            // When the check fails, only an Activity context can continue; the application-context
            // fallback ends in the error message.
            Context builderContext = builder.a;
            if (builderContext instanceof Activity) {
                b.n.a.f.c.c((Activity) builderContext, builder);
            } else {
                builder.b("Context exception. Request Permission need to pass in a activity context.");
            }
        }
        return o.a;
    }
}
