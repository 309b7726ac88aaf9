package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs up to maxRunning tasks; the others wait, the highest priority first, then the earliest queue time. A task
 * started with startAsync runs at once whatever the count. One key has one task at a time.
 */
public class DownloadQueue implements IDownloadQueue {
   private static final Comparator<DownloadTask> ORDER = (a, b) -> a.priority != b.priority
      ? Integer.compare(b.priority, a.priority) : Long.compare(a.queueTime, b.queueTime);

   private final int maxRunning;
   private final List<DownloadTask> waiting = new ArrayList<>();
   private final Map<String, DownloadTask> running = new LinkedHashMap<>();

   public DownloadQueue(int maxRunning) {
      this.maxRunning = maxRunning;
   }

   synchronized void enqueue(DownloadTask task) {
      if (contains(task.getOnlyKey())) {
         return;
      }
      waiting.add(task);
      waiting.sort(ORDER);
      schedule();
   }

   synchronized void startNow(DownloadTask task) {
      if (running.containsKey(task.getOnlyKey())) {
         return;
      }
      removeKey(task.getOnlyKey());
      running.put(task.getOnlyKey(), task);
      task.start();
   }

   synchronized boolean removeWaiting(DownloadTask task) {
      return waiting.remove(task);
   }

   synchronized void onFinished(DownloadTask task) {
      if (running.get(task.getOnlyKey()) == task) {
         running.remove(task.getOnlyKey());
      }
      schedule();
   }

   private void schedule() {
      while (running.size() < maxRunning && !waiting.isEmpty()) {
         DownloadTask next = waiting.remove(0);
         running.put(next.getOnlyKey(), next);
         next.start();
      }
   }

   private void removeKey(String key) {
      for (int i = waiting.size() - 1; i >= 0; i--) {
         if (waiting.get(i).getOnlyKey().equals(key)) {
            waiting.remove(i);
         }
      }
   }

   @Override
   public boolean stop(String onlyKey) {
      DownloadTask task;
      synchronized (this) {
         task = running.get(onlyKey);
         if (task == null) {
            for (DownloadTask waitingTask : waiting) {
               if (waitingTask.getOnlyKey().equals(onlyKey)) {
                  task = waitingTask;
                  break;
               }
            }
         }
      }
      if (task == null) {
         return false;
      }
      task.stop();
      return true;
   }

   @Override
   public synchronized boolean contains(String onlyKey) {
      if (running.containsKey(onlyKey)) {
         return true;
      }
      for (DownloadTask task : waiting) {
         if (task.getOnlyKey().equals(onlyKey)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public synchronized boolean isRunning(String onlyKey) {
      return running.containsKey(onlyKey);
   }
}
