/*
 * Singleton startup task that decides whether logging goes through a Timber DebugTree. Debug
 * logging is on when BuildConfig.LOG_DEBUG is true, or else when a debug.txt file exists at the
 * external storage root. In that case every planted tree is removed and exactly one DebugTree is
 * planted.
 */
package app.startup2;

import android.os.Environment;

import com.meta.box.BuildConfig;

import java.io.File;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ResultKt;
import timber.log.Timber;

public final class TimberPlantTask extends Lambda implements Function0 {
    public static final TimberPlantTask INSTANCE = new TimberPlantTask();

    public TimberPlantTask() {
        super(0);
    }

    @Override
    public Object invoke() {
        if (!BuildConfig.LOG_DEBUG) {
            boolean exists;
            try {
                exists = new File(Environment.getExternalStorageDirectory(), "debug.txt").exists();
            } catch (Throwable th) {
                Object failure = ResultKt.createFailure(th);
                // createFailure always wraps the exception, so any error while checking the file
                // counts as the file being absent.
                exists = (Boolean) ((failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null) != null ? Boolean.FALSE : failure);
            }
            if (!exists) {
                return Unit.INSTANCE;
            }
        }
        // Uproot every planted tree, then plant a single debug tree
        Timber.uprootAll();
        Timber.DebugTree debugTree = new Timber.DebugTree();
        Timber.plant(debugTree);
        return Unit.INSTANCE;
    }
}
