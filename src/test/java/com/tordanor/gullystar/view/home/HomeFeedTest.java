/*
 * Tests the home feed of MainActivity against the local server, with user 7 already stored in the
 * session. The home helper starts the activity and returns the HomeFragment in main_container.
 * shownVideoUrl finds the resumed page and reads the URI of its player's current item. The first
 * test pages through the for-you feed and then switches to Following; the second shows that an
 * identity unknown to the server gives a "Server Error..." toast and an empty feed.
 */
package com.tordanor.gullystar.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.model.user.User;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void storeUser() {
        // The server knows identity "token7" for user 7, and the session holds the same pair, so
        // MainActivity starts already signed in.
        server = StandInServer.start();
        server.core.identities.put("7", "token7");
        new SessionManager(RuntimeEnvironment.getApplication()).saveUser(
                new Gson().fromJson("{\"data\":{\"user_id\":\"7\",\"identity\":\"token7\"}}", User.class));
    }

    @After
    public void stop() {
        // The activity is finished before the server stops.
        main.finish();
        server.stop();
    }

    private HomeFragment home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Only the page on screen is resumed, so its player's item is the video in view; the method
     * returns null if no page is resumed.
     */
    private static String shownVideoUrl(HomeFragment home) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                PlayerView player = page.requireView().findViewById(R.id.player_view);
                return player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
            }
        }
        return null;
    }

    @Test
    public void homeShowsForYouPagesAndTheFollowingSwitch() {
        // User 7 follows only arjun, so the Following feed holds only arjun's videos.
        server.feed.follows.put("7", Set.of("arjun"));
        HomeFragment home = home();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The for-you feed has four pages: the first is kabir's video4 and the second is meera's
        // video3.
        Host.idleUntil(() -> pager.getAdapter().getCount() == 4);
        assertTrue(Host.screenText(main).contains("kabir"));
        assertEquals("kabir", home.currentVideo().getUserName());
        assertEquals(Global.VIDEO_CDN + "video4.mp4", shownVideoUrl(home));
        pager.setCurrentItem(1);
        Host.idleUntil(() -> (Global.VIDEO_CDN + "video3.mp4").equals(shownVideoUrl(home)));
        assertEquals("meera", home.currentVideo().getUserName());

        main.findViewById(R.id.tv_following).performClick();
        // The switch reloads the pager, so the test waits until arjun is shown and meera is gone.
        Host.idleUntil(() -> Host.screenText(main).contains("arjun\n") && !Host.screenText(main).contains("meera\n"));
        assertEquals("arjun", home.currentVideo().getUserName());
        assertEquals(Global.VIDEO_CDN + "video2.mp4", shownVideoUrl(home));
    }

    @Test
    public void followingOfAnUnknownUserIsAServerError() {
        // With the identities cleared, the server rejects token7 and the feed load fails.
        server.core.identities.clear();
        HomeFragment home = home();
        Host.idleUntil(() -> "Server Error...".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.tv_following).performClick();
        // A condition that is always true just lets pending work run once.
        Host.idleUntil(() -> true);
        assertNull(home.currentVideo());
        assertFalse(Host.screenText(main).contains("kabir"));
    }
}
