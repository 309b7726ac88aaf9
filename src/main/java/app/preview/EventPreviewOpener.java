/*
 * Shows the preview as a floating window on the main scope. Any window tagged EventPreview is
 * dismissed first, and a builder is made from the top activity when one is tracked. The window is
 * set up as a full-width, non-draggable strip at the top that accepts text input and stays shown
 * across activities. It gets the preview layout and the view initializer. The float is then
 * created, or the overlay permission is requested, depending on the permission check.
 */
package app.preview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.meta.analytics.R;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.meta.analytics.preivew.EventPreview$open$1",
        f = "EventPreview.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventPreviewOpener extends SuspendLambda implements Function2<Object, Object, Object> {
    // Context passed to open; only its application context is used.
    public final Context context;

    public EventPreviewOpener(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new EventPreviewOpener(this.context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        EventPreviewOpener opener = new EventPreviewOpener(this.context, completion);
        Unit unit = Unit.INSTANCE;
        opener.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Dismissing first stops repeated open calls from stacking two windows with the same tag.
        com.lzf.easyfloat.core.FloatingWindowManager.INSTANCE.dismiss("EventPreview", true);
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "activity");

        // 非Activity时优先使用栈顶Activity
        com.lzf.easyfloat.EasyFloat.Builder builder;
        // An application context is normally an Application rather than an Activity, so the
        // top-activity branch usually decides. The application context is used only when no
        // activity is tracked.
        if (applicationContext instanceof Activity) {
            builder = new com.lzf.easyfloat.EasyFloat.Builder(applicationContext);
        } else {
            WeakReference<Activity> topActivity = com.lzf.easyfloat.utils.LifecycleUtils.topActivity;
            Activity activity = topActivity == null ? null : topActivity.get();
            builder = new com.lzf.easyfloat.EasyFloat.Builder(activity != null ? activity : applicationContext);
        }
        ShowPattern showPattern = ShowPattern.ALL_TIME;
        Intrinsics.checkNotNullParameter(showPattern, "showPattern");
        builder.config.setShowPattern(showPattern);
        // This tag must match the one dismissed above and the one ExpandClickListener looks up.
        builder.config.setFloatTag("EventPreview");
        SidePattern sidePattern = SidePattern.RESULT_HORIZONTAL;
        Intrinsics.checkNotNullParameter(sidePattern, "sidePattern");
        builder.config.setSidePattern(sidePattern);
        // With full width and a zero offset the window spans the top edge.
        builder.config.setGravity(Gravity.TOP);
        builder.config.setOffsetPair(new kotlin.Pair<>(0, 0));
        builder.config.setDragEnable(false);
        builder.config.setWidthMatch(true);
        builder.config.setHeightMatch(false);
        // Needed because the window contains the filter EditText.
        builder.config.setHasEditText(true);
        int layoutId = R.layout.pandora_event_preview;
        // Bound to EventPreview, so the layout's views are wired when EasyFloat inflates them.
        EventPreviewViewInitializer layout = new EventPreviewViewInitializer(EventPreview.INSTANCE);
        ViewCallback listener = new ViewCallback(layout);
        builder.config.setLayoutId(layoutId);
        builder.config.setInvokeView(listener);
        // A layout id and ALL_TIME were set just above, so here creation depends on the overlay
        // permission check.
        if (builder.config.getLayoutId() == null && builder.config.getLayoutView() == null) {
            builder.callbackCreateFailed("No layout exception. You need to set up the layout file.");
        } else if (builder.config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
            builder.createFloat();
        } else if (com.lzf.easyfloat.permission.PermissionUtils.checkPermission(builder.context)) {
            builder.createFloat();
        } else {
            Context builderContext = builder.context;
            if (builderContext instanceof Activity) {
                // Requesting the permission needs an Activity; with only the application context,
                // the builder reports failure instead.
                com.lzf.easyfloat.permission.PermissionUtils.requestPermission((Activity) builderContext, builder);
            } else {
                builder.callbackCreateFailed("Context exception. Request Permission need to pass in a activity context.");
            }
        }
        return Unit.INSTANCE;
    }
}
