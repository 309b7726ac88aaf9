package app.startup2;

import android.os.Environment;

import com.meta.box.BuildConfig;

import java.io.File;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import support.kotlin.KotlinSupport;
import timber.log.Timber;

public final class TimberPlantTask extends Lambda implements Function0 {
    public static final TimberPlantTask INSTANCE = new TimberPlantTask();

    public TimberPlantTask() {
        super(0);
    }

    @Override
    public Object invoke() {
        // In builds without LOG_DEBUG, the debug tree is planted only when debug.txt exists in the
        // external storage root.
        if (!BuildConfig.LOG_DEBUG) {
            boolean agreed = StartupProjectKt.protocolAgreed;
            boolean exists;
            try {
                exists = new File(Environment.getExternalStorageDirectory(), "debug.txt").exists();
            } catch (Throwable th) {
                Object failure = KotlinSupport.createFailure(th);
                // Any error while checking, such as a denied storage access, counts as the file
                // being absent.
                exists = (Boolean) ((failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null) != null ? Boolean.FALSE : failure);
            }
            if (!exists) {
                return Unit.INSTANCE;
            }
        }
        // Uproot every planted tree, then plant a single debug tree
        List forest = Timber.FOREST;
        synchronized (forest) {
            forest.clear();
            Timber.forestAsArray = Timber.TREE_ARRAY_EMPTY;
        }
        Timber.DebugTree debugTree = new Timber.DebugTree();
        if (debugTree == Timber.TREE_OF_SOULS) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        // Between the two locked blocks the forest is briefly empty, so a log call made then goes
        // nowhere.
        synchronized (forest) {
            forest.add(debugTree);
            // The array snapshot is rebuilt under the lock, so loggers can iterate it without
            // locking.
            Timber.forestAsArray = (Timber.Tree[]) forest.toArray(new Timber.Tree[forest.size()]);
        }
        return Unit.INSTANCE;
    }
}
