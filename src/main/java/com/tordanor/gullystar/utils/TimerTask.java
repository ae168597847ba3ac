/*
 * Calls GlobalApi().rewardUser("1") every ten minutes, starting ten minutes after doTimerTask,
 * until stopTimerTask cancels the task.
 */
package com.tordanor.gullystar.utils;

import android.os.Handler;

import java.util.Timer;

public class TimerTask {

    java.util.TimerTask mTimerTask;

    public void doTimerTask() {
        // The Handler binds to the calling thread's Looper, so each reward call runs on that
        // thread, not the Timer's thread, and that thread must have a Looper.
        final Handler handler = new Handler();
        Timer timer = new Timer();

         mTimerTask = new java.util.TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new GlobalApi().rewardUser("1");
                    }
                });
            }
        };
         //ten minute = 600000
        timer.schedule(mTimerTask, 600000, 600000);
    }

    public void stopTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }
}
