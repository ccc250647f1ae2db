/*
 * Stand-in for LauncherStarter (com.github.smartzheng:launcherstarter, not served by Maven
 * Central): one start-up task. Subclasses put their work in run(); by default a task runs on a
 * background thread and LauncherStarter.await() waits for it.
 */
package com.smartzheng.launcherstarter.task;

public abstract class Task {

    /** The task's work. */
    public abstract void run();

    /** Whether LauncherStarter.await() waits for this task to finish. */
    public boolean needWait() {
        return true;
    }

    /** Whether the task runs on the main thread instead of a background thread. */
    public boolean runOnMainThread() {
        return false;
    }
}
