/*
 * Hands a task to ThreadPool.execute, printing rather than rethrowing any Throwable raised while
 * submitting it.
 */
package com.meta.android.bobtail.util;

/**
 * 任务执行器
 */
public final class TaskRunner {

    /**
     * 添加任务
     *
     * @param task 任务
     */
    public static void execute(Runnable task) {
        try {
            ThreadPool.execute(task);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

}
