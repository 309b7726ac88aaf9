/*
 * Holds failed stats reports in memory and retries them on one background thread. enqueue()
 * persists a message and puts it at the front of the pending list but sends nothing, so a caller
 * must follow it with scheduleFlush() or flushAsync(). flushAsync() first merges the messages
 * persisted in storage, then flushes. flushPending() walks the list under LOCK, sending
 * destination "0" through StatsSender.sendStats and "1" through sendVideoStats, and drops each
 * message that was sent or is at least 30 minutes old.
 */
package com.meta.android.bobtail.event.monitor;

import com.meta.android.bobtail.stats.report.StatsSender;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.RetryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息仓库
 */
public final class StatsMessageQueue {

    private static final Object LOCK = new Object();
    private static final List<StatsMessage> pending = new ArrayList<>();
    // 上报管理线程
    private static final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Set for the whole of a flushPending pass and checked before starting another.
     */
    private static final AtomicBoolean flushing = new AtomicBoolean(false);

    public static void flushAsync() {
        executor.execute(() -> loadAndFlush());
    }

    /**
     * 保存消息并入队
     */
    public static void enqueue(StatsMessage message) {
        // enqueue blocks while a flush pass holds LOCK, because sends happen inside that lock.
        synchronized (LOCK) {
            // 事件需要入队保存，避免出现程序崩溃丢失数据
            message.save();
            // 事件入队
            pending.add(0, message);
        }
    }

    /**
     * 上报事件消息
     */
    private static boolean sendEventMap(Map params) {
        return StatsSender.sendStats(params);
    }


    private static void loadAndFlush() {
        // 加载缓存的消息
        List<StatsMessage> list = StatsMessage.loadMessages();
        if (list != null && list.size() > 0) {
            synchronized (LOCK) {
                pending.addAll(list);
            }
        }
        // 启动上报
        if (pending.size() > 0 && !flushing.get()) {
            flushPending();
        }
    }
 
    /**
     * 上报数据
     */
    private static boolean sendInfoMap(Map params) {
        return StatsSender.sendVideoStats(params);
    }


    /**
     * 上报数据，上报失败的消息保留
     */
    private static void flushPending() {
        // 30 minutes is 1,800,000 ms. A message that failed 40 minutes ago is deleted without
        // another send attempt.
        long feedsMessageMaxMillis = 1000 * 60 * 30 * 1L;
        synchronized (LOCK) {
            flushing.set(true);
            Iterator<StatsMessage> iterator = pending.iterator();
            while (iterator.hasNext()) {
                try {
                    StatsMessage message = iterator.next();
                    // 判断是否在半小时以内
                    if (System.currentTimeMillis() - message.getLastFailureTime() < feedsMessageMaxMillis) {
                        String destination = message.getDestination();
                        // 事件类型
                        if ("0".equals(destination)) {
                            // The copy is a ConcurrentHashMap, which rejects null keys and values.
                            // Such params throw here, and the catch ends the pass.
                            Map params = new ConcurrentHashMap<>(message.getParams());
                            boolean response = RetryUtil.runWithRetry(() ->
                                    sendEventMap(params), 2, 3000);
                            if (!response) {
                                // 上报失败不删除
                                continue;
                            }
                        } else if ("1".equals(destination)) {
                            Map params = new ConcurrentHashMap<>(message.getParams());
                            boolean response = RetryUtil.runWithRetry(() ->
                            sendInfoMap(params), 2, 3000);
                            if (!response) {
                                // 上报失败不删除
                                continue;
                            }
                        } else {
                            // A recent message with an unknown destination stays pending until it
                            // passes the 30-minute mark.
                            continue;
                        }
                    }
                    // 成功删除 或 过期删除，不再重发
                    message.remove();
                    iterator.remove();
                } catch (Throwable e) {
                    e.printStackTrace();
                    Logger2.getInstance().debug("loopMessageTask error", e);
                    // Uses break, not continue: after any error the pass stops, and the remaining
                    // messages wait for the next flush.
                    break;
                }
            }
            flushing.set(false);
        }
    }

    /**
     * 有待上报的消息且当前未在上报时，在上报线程中执行上报
     */
    public static void scheduleFlush() {
        if (pending.size() > 0 && !flushing.get()) {
            // Runs on the same single-thread executor as flushAsync, so two passes never run at
            // the same time.
            executor.execute(() -> flushPending());
        }
    }



}
