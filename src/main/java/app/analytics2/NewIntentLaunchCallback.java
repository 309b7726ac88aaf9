package app.analytics2;

import android.app.Activity;
import android.content.Intent;

import y.Unit;
import y.v.c.Function1;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

// Reports the launch again when the activity receives a new intent.
public final class NewIntentLaunchCallback extends Lambda implements Function1 {
    public final LaunchReporter reporter;
    public final Activity activity;
    public final String simpleName;

    @Override
    public Object invoke(Object obj) {
        // The argument is the new Intent and is reported in place of getIntent(). The trailing
        // true differs from the false passed on creation.
        Intent intent = (Intent) obj;
        LaunchReporter launchReporter = this.reporter;
        Activity launchedActivity = this.activity;
        String name = this.simpleName;
        Intrinsics.d(name, "simpleName");
        LaunchReporter.reportLaunch(launchReporter, launchedActivity, name, intent, true);
        return Unit.a;
    }

    public NewIntentLaunchCallback(LaunchReporter reporter, Activity activity, String simpleName) {
        super(1);
        this.reporter = reporter;
        this.activity = activity;
        this.simpleName = simpleName;
    }
}
