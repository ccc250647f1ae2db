/*
 * Stand-in for LauncherStarter (com.github.smartzheng:launcherstarter, not served by Maven
 * Central): collects start-up tasks, runs the background ones on a small thread pool and the
 * main-thread ones on the main looper (at once when start() is called there), and lets await()
 * block until every task that needs waiting for has finished.
 */
package com.smartzheng.launcherstarter;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.smartzheng.launcherstarter.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class LauncherStarter {

    private static Application sApplication;
    private static ExecutorService sExecutor;

    private final List<Task> tasks = new ArrayList<>();
    private CountDownLatch waitLatch;

    /** Keeps the application for the tasks' run; call once before createInstance(). */
    public static void init(Application application) {
        sApplication = application;
    }

    public static LauncherStarter createInstance() {
        return new LauncherStarter();
    }

    public LauncherStarter addTask(Task task) {
        if (task != null) {
            tasks.add(task);
        }
        return this;
    }

    /** Starts every added task. */
    public void start() {
        int waitCount = 0;
        for (Task task : tasks) {
            if (task.needWait()) waitCount++;
        }
        waitLatch = new CountDownLatch(waitCount);

        List<Task> mainTasks = new ArrayList<>();
        for (Task task : tasks) {
            if (task.runOnMainThread()) {
                mainTasks.add(task);
            } else {
                executor().execute(() -> runTask(task));
            }
        }
        if (mainTasks.isEmpty()) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (Task task : mainTasks) {
                runTask(task);
            }
        } else {
            Handler main = new Handler(Looper.getMainLooper());
            for (Task task : mainTasks) {
                main.post(() -> runTask(task));
            }
        }
    }

    /** Blocks until every started task whose needWait() is true has finished. */
    public void await() {
        CountDownLatch latch = waitLatch;
        if (latch == null) return;
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void runTask(Task task) {
        try {
            task.run();
        } finally {
            if (task.needWait()) {
                waitLatch.countDown();
            }
        }
    }

    private static synchronized ExecutorService executor() {
        if (sExecutor == null) {
            final AtomicInteger count = new AtomicInteger();
            int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
            sExecutor = Executors.newFixedThreadPool(threads, r -> {
                Thread thread = new Thread(r, "launcher-task-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });
        }
        return sExecutor;
    }
}
