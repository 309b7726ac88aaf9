/*
 * Reports each activity creation to LaunchReporter as a launch, using the activity's simple class
 * name and starting intent and passing false as the last flag. For BaseActivity instances it also
 * registers a NewIntentLaunchCallback, so later new intents go through the same reporter with that
 * flag set to true.
 */
package app.analytics2;

import android.app.Activity;
import android.os.Bundle;

import app.util.EmptyActivityCallbacks;

import com.meta.box.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTracker extends EmptyActivityCallbacks {

    public final LaunchReporter reporter;

    public ActivityLifecycleTracker(LaunchReporter launchReporter) {
        this.reporter = launchReporter;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String simpleName = activity.getClass().getSimpleName();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).observerOnNewIntentCallback(new NewIntentLaunchCallback(this.reporter, activity, simpleName));
        }
        LaunchReporter launchReporter = this.reporter;
        Intrinsics.checkNotNullExpressionValue(simpleName, "simpleName");
        LaunchReporter.reportLaunch(launchReporter, activity, simpleName, activity.getIntent(), false);
    }
}
