/*
 * Tests SessionManager against the application's shared preferences. The first test stores a user,
 * channels, favourites and coordinates, reads them back through a new instance, and then checks
 * what clear removes and what it keeps. The second test shows that upload info and the popup flag
 * sit in separate stores that clear leaves alone. Because both instances share the same
 * preferences, a value written through one is read through the other.
 */
package com.tordanor.gullystar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.model.UsersChannel.ChannelsModel;
import com.tordanor.gullystar.model.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesTheUserChannelsFavouritesAndCoordinatesUntilCleared() {
        SessionManager session = new SessionManager(context);
        // Fresh preferences give no user or favourites, and latitude defaults to "0".
        assertNull(session.getUser());
        assertNull(session.getFavouriteMusic());
        assertEquals("0", session.getLATITUDE());

        session.saveUser(new Gson().fromJson("{\"data\":{\"user_id\":\"7\",\"identity\":\"tok\"}}", User.class));
        session.saveChannelsInfo(new Gson().fromJson("{\"data\":[{\"channel_name\":\"Cats\"}]}", ChannelsModel.class));
        // Saving a favourite that is already stored removes it: a is added, b is added, then a is
        // removed, leaving [b].
        session.saveFavouriteMusic("a");
        session.saveFavouriteMusic("b");
        session.saveFavouriteMusic("a");
        session.setLATITUDE("12.5");
        session.setLONGITUDE("77.1");

        // The new instance reads the same preferences, so everything saved above is visible
        // through it.
        SessionManager reopened = new SessionManager(context);
        assertEquals("tok", reopened.getUser().getData().getIdentity());
        assertEquals("Cats", reopened.getChannelsInfo().getData().get(0).getChannel_name());
        assertEquals(Arrays.asList("b"), reopened.getFavouriteMusic());
        assertEquals("12.5", reopened.getLATITUDE());
        assertEquals("77.1", reopened.getLONGITUDE());

        // Merge_Photos is saved before clear so the last assertion can show that clear keeps it.
        SessionManager.saveMerge_Photos(context, "true");
        Global.USER_ID = "7";
        Global.ACCESS_TOKEN = "tok";
        reopened.clear();
        // The checks use the first instance after clearing through the second, so clear acts on
        // the shared store and not per object.
        assertNull(session.getUser());
        assertNull(session.getChannelsInfo());
        assertFalse(session.getBooleanValue("is_login"));
        // Besides the preferences, clear resets the Global user id and token to empty strings.
        assertEquals("", Global.USER_ID);
        assertEquals("", Global.ACCESS_TOKEN);
        assertEquals("true", SessionManager.getMerge_Photos(context));
    }

    @Test
    public void uploadInfoAndPopupLiveInTheirOwnFiles() {
        assertEquals("", SessionManager.getOutput_path(context));
        // With a null context, getPopup returns "false".
        assertEquals("false", SessionManager.getPopup(null));
        SessionManager.saveOutputPath(context, "/v/out.mp4", "cap", true, "9", "2000", "720");
        SessionManager.savePopup(context, "shown");
        // clear leaves both the uploading_INFO file and the popup value, as the reads below show.
        new SessionManager(context).clear();
        assertEquals("/v/out.mp4", SessionManager.getOutput_path(context));
        // The "9" passed to saveOutputPath is stored in uploading_INFO under Commn.tbl_vedio_id.
        assertEquals("9", context.getSharedPreferences(SessionManager.uploading_INFO, 0).getString(Commn.tbl_vedio_id, ""));
        assertEquals("shown", SessionManager.getPopup(context));
    }
}
