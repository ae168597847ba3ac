/*
 * Checks that each run of TimerTask's task rewards the signed-in user on the local server once,
 * and that stopping the timer cancels the task. A reward call made with a bad token still reaches
 * the server but does not change the count.
 */
package com.tordanor.gullystar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerTaskTest {

    @Test
    public void eachTimerRunRewardsTheSignedInUserUntilStopped() {
        StandInServer server = StandInServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity signs a user in asynchronously, so the test waits until Global.USER_ID is
        // filled before rewarding.
        Host.idleUntil(() -> !Global.USER_ID.isEmpty());
        TimerTask timerTask = new TimerTask();
        // doTimerTask creates mTimerTask; the test calls run() directly instead of waiting for the
        // schedule.
        timerTask.doTimerTask();
        timerTask.mTimerTask.run();
        Host.idleUntil(() -> server.core.rewards.getOrDefault(Global.USER_ID, 0) == 1);
        timerTask.mTimerTask.run();
        Host.idleUntil(() -> server.core.rewards.get(Global.USER_ID) == 2);
        timerTask.stopTimerTask();
        // cancel() returns false because stopTimerTask has already cancelled the task.
        assertFalse(timerTask.mTimerTask.cancel());

        Global.ACCESS_TOKEN = "not-a-token";
        new GlobalApi().rewardUser("1");
        // This is the third request to the reward endpoint, yet the count stays at 2.
        Host.idleUntil(() -> server.received.stream().filter("/api/User/reward"::equals).count() == 3);
        assertEquals(Integer.valueOf(2), server.core.rewards.get(Global.USER_ID));
        server.stop();
    }
}
