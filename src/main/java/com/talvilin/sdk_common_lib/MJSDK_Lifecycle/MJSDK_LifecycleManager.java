/*
 * Runs every registered task periodically on a dedicated background thread. init starts the thread
 * and posts a self-rescheduling runnable; each tick runs all tasks under a lock on the task list,
 * which registerTask and unregisterTask also take. cancel stops the ticks, ends the thread and
 * empties the list, and it needs init to have run first.
 */
package com.talvilin.sdk_common_lib.MJSDK_Lifecycle;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/**
 *  提供Lifecycle Manager
 *  用于:
 *      统一管理Activity的生命周期
 *      比如定时器(timer), 轮询(looper)等轮询任务启动处理
 *      以及Activity被关闭时的任务销毁和回收
 */

public class MJSDK_LifecycleManager {
    private static HandlerThread handlerThread;
    private static Runnable runnable;
    private static Handler handler;
    private static long interval=5000;//定时器间隔时间毫秒数
    private static List<MJSDK_LifecycleTask> tasks = new ArrayList<>();

    /**
     * 启动线程起点
     */
    public static void init(){
        handlerThread = new HandlerThread("TimerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (tasks) {
                    for (MJSDK_LifecycleTask task : tasks) {
                        task.run();
                    }
                }
                // Rescheduling comes after the tasks finish, so ticks are spaced by interval plus
                // the time the tasks take.
                handler.postDelayed(this, interval);
            }
        };
        // The first tick happens one interval after init, never immediately.
        handler.postDelayed(runnable, interval);
    }

    /**
     * 注册定时任务
     * @param task
     */
    public static void registerTask(MJSDK_LifecycleTask task){
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public static void unregisterTask(MJSDK_LifecycleTask task){
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    public static void cancel(){
        // Removing the pending callback before quitting the looper stops the next tick.
        handler.removeCallbacks(runnable);
        handlerThread.quit();
        synchronized (tasks) {
            tasks.clear();
        }
    }
}
