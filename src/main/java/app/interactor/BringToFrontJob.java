/*
 * Moves one cached-video task to the front of the interactor's queue when run as a coroutine.
 * Under the queue's lock it finds the first task with the given url and sets its priority one
 * below the current lowest. For a foreground request it also renumbers every task after that one
 * in list order, with consecutive priorities above it. The queue is then sorted ascending by
 * priority so lower values come first; the body never suspends.
 */
package app.interactor;

import java.util.Collections;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.VideoCacheInteractor$bringToFront$2", f = "VideoCacheInteractor.kt", l = {}, m = "invokeSuspend")
public final class BringToFrontJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VideoCacheInteractor interactor;
    public final String $url;
    public final boolean $foreground;

    @SuppressWarnings("unchecked")
    public BringToFrontJob(VideoCacheInteractor videoCacheInteractor, String url, boolean foreground, Continuation<? super BringToFrontJob> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = videoCacheInteractor;
        this.$url = url;
        this.$foreground = foreground;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BringToFrontJob(this.interactor, this.$url, this.$foreground, (Continuation) continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return new BringToFrontJob(this.interactor, this.$url, this.$foreground, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        VideoCacheInteractor videoCacheInteractor = this.interactor;
        String url = this.$url;
        boolean foreground = this.$foreground;
        // All reads and writes of the queue happen inside this lock, which findLowestPriorityTask
        // relies on because it iterates without locking; the early return releases it.
        synchronized (videoCacheInteractor.cacheTaskQueue) {
            if (videoCacheInteractor.cacheTaskQueue.isEmpty()) {
                return Unit.INSTANCE;
            }
            // Index and task of the first queued task with this url
            Pair<Integer, VideoCacheInteractor.CacheTaskWrapper> pair = null;
            int size = videoCacheInteractor.cacheTaskQueue.size();
            int i = 0;
            while (i < size) {
                VideoCacheInteractor.CacheTaskWrapper next = videoCacheInteractor.cacheTaskQueue.get(i);
                if (Intrinsics.areEqual(next.url, url)) {
                    pair = new Pair<>(i, next);
                    break;
                }
                i++;
            }
            if (pair != null) {
                VideoCacheInteractor.CacheTaskWrapper findLowestPriorityTask = videoCacheInteractor.findLowestPriorityTask();
                // The queue is non-empty here, so findLowestPriorityTask returns a task and the
                // result is its priority minus one, e.g. lowest 3 gives 2. If the matched task is
                // itself the lowest it still drops by one.
                int min = Math.min((findLowestPriorityTask == null ? 0 : findLowestPriorityTask.priority) - 1, findLowestPriorityTask == null ? 0 : findLowestPriorityTask.priority);
                pair.getSecond().priority = min;
                timber.log.Timber.i("调整任务:%s为前台任务,优先级设置为:%d", new Object[]{url, Integer.valueOf(min)});
                if (foreground) {
                    // Followers are chosen by list position, not by priority: a match at index 1
                    // in a four-task queue with min 2 gives indices 2 and 3 priorities 3 and 4,
                    // while index 0 keeps its old value.
                    int index = pair.getFirst().intValue() + 1;
                    int queueSize = videoCacheInteractor.cacheTaskQueue.size();
                    int nextPriority = min + 1;
                    while (index < queueSize) {
                        timber.log.Timber.i("调整任务:%s为前台任务的后续任务,优先级设置为:%d", new Object[]{url, Integer.valueOf(nextPriority)});
                        videoCacheInteractor.cacheTaskQueue.get(index).priority = nextPriority;
                        nextPriority++;
                        index++;
                    }
                }
            }
            if (videoCacheInteractor.cacheTaskQueue.size() > 1) {
                // Collections.sort is stable, so tasks with equal priority keep their relative
                // order; with no url match the queue is still sorted.
                Collections.sort(videoCacheInteractor.cacheTaskQueue);
            }
            timber.log.Timber.i("任务重排序完成");
            return Unit.INSTANCE;
        }
    }
}
