/*
 * Loads the native RecEdge libraries on first use and runs native calls through them. callNative
 * holds the lock of the static Companion while it checks that the interactor reports the libraries
 * available, loads each one, runs MelreRiaNative.init and sets loaded, sending analytics events
 * for start, success and failure. Outside the lock it runs the given block only when loaded, and
 * turns any thrown error into a logged null. The Function0 task classes in this package each wrap
 * one MelreRiaNative call and fit as that block.
 */
package app.melreria;

import app.analytics2.EventNames;
import kotlin.ResultKt;
import app.dynamic.plugin.DynamicLibraryPluginInteractor;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import timber.log.Timber;

import com.zxzl.edge.melreria.EdgeLogCli;
import com.zxzl.edge.melreria.MelreRiaNative;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NativeBridge {
    /**
     * This object is static and is the only lock callNative uses, so loading is serialized across
     * every NativeBridge instance.
     */
    public static final Companion Companion = new Companion(null);
    private static final String LIBRARY_NAME = "RecEdge";

    public final DynamicLibraryPluginInteractor interactor;
    public final EdgeLogCli logCli;
    public final String dir;
    public final boolean enabled;
    /**
     * Written inside the lock but read at the call site after the lock is released; volatile makes
     * each such read see the latest write.
     */
    public volatile boolean loaded = false;
    public List<String> libraryNames;

    public NativeBridge(DynamicLibraryPluginInteractor dynamicLibraryPluginInteractor,
                        EdgeLogCli logCli, String dir, boolean enabled) {
        Intrinsics.checkNotNullParameter(dynamicLibraryPluginInteractor, "dynamicLibraryPluginInteractor");
        Intrinsics.checkNotNullParameter(logCli, "logCli");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.interactor = dynamicLibraryPluginInteractor;
        this.logCli = logCli;
        this.dir = dir;
        this.enabled = enabled;
    }

    /**
     * load Native lib and invoke the given block
     *
     * @return 请自行检查 null
     */
    public final <T> T callNative(Function0<? extends T> block) {
        synchronized (Companion) {
            // Nothing is attempted while the interactor reports the libraries as not yet loaded;
            // loaded stays false and the call returns null further down, so a later call tries
            // again.
            if (!loaded && interactor.isLibrariesLoaded(LIBRARY_NAME)) {
                Object loadResult;
                try {
                    // 记录动态库加载开始事件
                    EventDescriptor startEvent = EventNames.eventRecEdgeDynamicLibraryLoadStart;
                    Intrinsics.checkNotNullParameter(startEvent, "event");
                    AnalyticsTracker.INSTANCE.newEvent(startEvent).send();

                    // An UnsatisfiedLinkError here skips init and the success event, and reaches
                    // the catch below as a failure.
                    for (String libraryName : interactor.getLibraryNames(LIBRARY_NAME)) {
                        System.loadLibrary(libraryName);
                    }

                    // init
                    Object initResult;
                    try {
                        MelreRiaNative.init(logCli, dir, enabled);
                        initResult = Unit.INSTANCE;
                    } catch (Throwable t) {
                        initResult = ResultKt.createFailure(t);
                    }
                    // createFailure wraps the throwable in a Result.Failure, and this instanceof
                    // check unwraps it again; a Unit result means success.
                    Throwable initError = (initResult instanceof Result.Failure ? ((Result.Failure) initResult).exception : null);
                    if (initError != null) {
                        // Rethrown so the outer catch reports it: a cause with message x yields
                        // the reason "Failed to call edge native init function:x".
                        throw new IllegalStateException(
                            Intrinsics.stringPlus("Failed to call edge native init function:", initError.getMessage()), initError);
                    }
                    // Set only after init succeeds, so a failing init leaves loaded false and the
                    // next call retries the load and init.
                    loaded = true;

                    // 记录动态库加载事成功事件
                    EventDescriptor successEvent = EventNames.eventRecEdgeDynamicLibraryLoadSuccess;
                    Intrinsics.checkNotNullParameter(successEvent, "event");
                    AnalyticsTracker.INSTANCE.newEvent(successEvent).send();
                    loadResult = Unit.INSTANCE;
                } catch (Throwable t) {
                    loadResult = ResultKt.createFailure(t);
                }

                Throwable exception = (loadResult instanceof Result.Failure ? ((Result.Failure) loadResult).exception : null);
                if (exception != null) {
                    Timber.w(exception, "Load library failed ");
                    // 记录动态库加载失败事件
                    EventDescriptor failedEvent = EventNames.eventRecEdgeDynamicLibraryLoadFailed;
                    Pair[] pairs = new Pair[1];
                    String message = exception.getMessage();
                    // A throwable without a message is reported with the reason unknown.
                    String reason = message == null ? "unknown" : message;
                    pairs[0] = new Pair<>("reason", reason);
                    Intrinsics.checkNotNullParameter(failedEvent, "event");
                    Intrinsics.checkNotNullParameter(pairs, "pairs");
                    EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(failedEvent);
                    for (int index = 0; index < 1; index++) {
                        Pair pair = pairs[index];
                        wrapper.putParam((String) pair.getFirst(), pair.getSecond());
                    }
                    wrapper.send();
                }
            }
        }

        // The block runs outside the lock, so this class does not serialize native calls made from
        // different threads.
        if (loaded) {
            Object result;
            try {
                result = block.invoke();
            } catch (Throwable t) {
                result = ResultKt.createFailure(t);
            }
            Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
            // A null return can mean the library is not loaded, the block threw an error, or the
            // block itself returned null; callers cannot tell these cases apart.
            if (error == null) {
                // Unchecked cast: Unit-returning tasks yield Unit, while UpdateCheckIdTask yields
                // whatever its native call returns.
                return (T) result;
            }
            Timber.w(Intrinsics.stringPlus("Failed to call edge native function: ", error.getMessage()), new Object[0]);
            return null;
        }

        Timber.w("RecEdge dynamic library is not loaded, ignore this call");
        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
