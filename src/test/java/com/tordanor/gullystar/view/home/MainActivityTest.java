/*
 * Checks sign-in at startup. On a first start with no stored user, MainActivity signs in a guest,
 * stores the user and token in the session, Global and MainActivity.identity, and moves on to
 * LaunchLanguageActviity. A later start reuses the stored user and starts nothing new.
 */
package com.tordanor.gullystar.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.new_works.new_activity.LaunchLanguageActviity;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartSignsInAGuestThenLaterStartsKeepTheStoredUser() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Host.follow returns the activity MainActivity started, here the language picker.
        LaunchLanguageActviity languages = Host.follow();
        SessionManager session = new SessionManager(languages);
        String userId = session.getUser().getData().getUserId();
        String identity = server.core.identities.get(userId);
        assertEquals(identity, session.getUser().getData().getIdentity());
        assertEquals(userId, Global.USER_ID);
        assertEquals(identity, Global.ACCESS_TOKEN);
        assertEquals(identity, MainActivity.identity);

        // Clearing USER_ID shows that the second start restores it from the stored session.
        Global.USER_ID = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idleUntil(() -> true);
        // Nothing is started and the server still holds a single identity, so there was no second
        // guest sign-in.
        assertNull(Host.nextStarted());
        assertEquals(userId, Global.USER_ID);
        assertEquals(1, server.core.identities.size());
    }
}
