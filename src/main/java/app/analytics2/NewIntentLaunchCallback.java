/*
 * Keeps the reporter, activity and simple name captured at activity creation. On each invocation
 * it casts its argument to an Intent and reports a launch with it, passing true so the report
 * differs from the creation report.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Reports the launch again when the activity receives a new intent.
public final class NewIntentLaunchCallback extends Lambda implements Function1 {
    public final LaunchReporter reporter;
    public final Activity activity;
    public final String simpleName;

    @Override
    public Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        LaunchReporter launchReporter = this.reporter;
        Activity launchedActivity = this.activity;
        String name = this.simpleName;
        Intrinsics.checkNotNullExpressionValue(name, "simpleName");
        LaunchReporter.reportLaunch(launchReporter, launchedActivity, name, intent, true);
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares a one-argument function, matching the single Intent that invoke receives.
     */
    public NewIntentLaunchCallback(LaunchReporter reporter, Activity activity, String simpleName) {
        super(1);
        this.reporter = reporter;
        this.activity = activity;
        this.simpleName = simpleName;
    }
}
