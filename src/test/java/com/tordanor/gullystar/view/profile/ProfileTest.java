/*
 * Drives the profile screen and the channel editor under Robolectric against a local server that
 * each test starts fresh. Every test reaches the profile through profile(), which starts the home
 * twice and taps the profile button on the second instance. Tab tests select a tab, wait for an
 * exact row count, then ask the refresh layout for further pages. Channel tests open the editor
 * from the profile's channel button. They then check what reaches the server, the saved session
 * and the screen.
 */
package com.tordanor.gullystar.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.adapter.ProfileVideosAdapter;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.view.home.MainActivity;
import com.tordanor.gullystar.view.media.BottomSheetImagePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Started before and stopped after every test, so changes a test makes to its data, such as
     * the tagged lists, never carry into the next test.
     */
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Signs a guest in on a first start, then opens the home's profile as a returning user. */
    private MainActivity profile() {
        // The first start's result is discarded; only the activity it goes on to start is awaited,
        // as the sign that the guest sign-in has happened.
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idleUntil(() -> Host.nextStarted() != null);
        // A second instance now starts with the session the first one saved, so it shows the home
        // with a profile button instead of starting elsewhere.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> main.findViewById(R.id.btn_profile) != null);
        main.findViewById(R.id.btn_profile).performClick();
        Host.idleUntil(() -> main.findViewById(R.id.tab_profile) != null);
        return main;
    }

    /**
     * Selects the tab at position and returns the shared list once it holds exactly rows items, so
     * a stale count from the previously selected tab never satisfies the wait.
     */
    private static RecyclerView tab(Activity activity, int position, int rows) {
        ((TabLayout) activity.findViewById(R.id.tab_profile)).getTabAt(position).select();
        // One-slot array because the lambda can only capture effectively final locals, yet must
        // hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        Host.idleUntil(() -> (list[0] = activity.findViewById(R.id.recyclerview)) != null
                && list[0].getAdapter().getItemCount() == rows);
        return list[0];
    }

    private static void loadMore(Activity activity, RecyclerView list, int rows) {
        // The main looper clock moves one second before and one after the load-more trigger. The
        // wait is then for the exact new total, so a page of the wrong size keeps the wait going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshlout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.idleUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void likedAndTaggedTabsShowTheUsersVideosTenAPage() {
        MainActivity main = profile();
        // Pages are ten rows. The liked list grows 10, then 20, then 25, so its third page holds
        // only five rows.
        RecyclerView liked = tab(main, 0, 10);
        loadMore(main, liked, 20);
        loadMore(main, liked, 25);
        // Index 20 is the 21st row, and its id ends in _21, so the ids count from 1 in list order
        // across pages.
        assertEquals("liked" + Global.USER_ID + "_21", ((ProfileVideosAdapter) liked.getAdapter()).mList.get(20).getPostId());
        RecyclerView tagged = tab(main, 1, 10);
        // The tagged list stops at 12 rows: ten, then a second page of two.
        loadMore(main, tagged, 12);
    }

    @Test
    public void anEmptyTagListSaysSo() {
        MainActivity main = profile();
        // The list is emptied after the profile is open but before tab 1 is selected, so the empty
        // list is what the tab's fetch receives.
        server.profile.tagged.put(Global.USER_ID, new ArrayList<>());
        tab(main, 1, 0);
        Host.idleUntil(() -> "No Videos in Tags".equals(ShadowToast.getTextOfLatestToast()));
    }

    private CreateChannelActivity openChannel(MainActivity main) {
        main.findViewById(R.id.btn_channel).performClick();
        // The click starts the channel activity as an intent, and Host.open turns that intent into
        // the running activity the test works with.
        return Host.open(Host.nextStarted());
    }

    @Test
    public void aChannelIsCreatedWithAPickedImageThenShownForUpdate() {
        MainActivity main = profile();
        CreateChannelActivity channel = openChannel(main);
        TextView save = channel.findViewById(R.id.bt_create_channel);
        // With no channel saved for this user, the button offers creation.
        assertEquals("Create Channel", save.getText().toString());

        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Registers the bytes the content resolver returns for this URI, so the activity can read
        // the picked image as if it came from the media provider.
        shadowOf(channel.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        channel.findViewById(R.id.iv_channel_image).performClick();
        // The image picker is a bottom sheet shown under the tag "BottomSheetImagePicker"; the
        // lookup below uses the same tag.
        Host.idleUntil(() -> channel.getSupportFragmentManager().findFragmentByTag("BottomSheetImagePicker") != null);
        DialogFragment sheet = (DialogFragment) channel.getSupportFragmentManager().findFragmentByTag("BottomSheetImagePicker");
        sheet.getDialog().findViewById(R.id.tv_gallery).performClick();
        // The gallery choice launches a GET_CONTENT request for a result, and the test answers
        // that same intent with the registered URI.
        Intent pick = shadowOf(channel).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(channel).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The sheet's dialog goes away once the picked image has been handled.
        Host.idleUntil(() -> sheet.getDialog() == null);

        ((EditText) channel.findViewById(R.id.et_channel_name)).setText("Street Dance");
        ((EditText) channel.findViewById(R.id.et_channel_desc)).setText("Moves from the lanes");
        save.performClick();
        SessionManager session = new SessionManager(channel);
        // The save counts as finished once the session holds channel info, and only then are the
        // toast and the server's stored channel checked.
        Host.idleUntil(() -> session.getChannelsInfo() != null);
        assertEquals("Channel Created", ShadowToast.getTextOfLatestToast());
        // The first channel the server stored for this user has an image name ending in .png.
        String image = (String) server.core.userChannels.get(Global.USER_ID).get(0).get("channel_image");
        assertTrue(image.endsWith(".png"));

        // Opening the editor again now reads the saved channel, so the button switches to updating
        // and both fields come back filled.
        CreateChannelActivity again = openChannel(main);
        assertEquals("Update Channel", ((TextView) again.findViewById(R.id.bt_create_channel)).getText().toString());
        assertEquals("Street Dance", ((EditText) again.findViewById(R.id.et_channel_name)).getText().toString());
        assertEquals("Moves from the lanes", ((EditText) again.findViewById(R.id.et_channel_desc)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSent() {
        CreateChannelActivity channel = openChannel(profile());
        ((EditText) channel.findViewById(R.id.et_channel_name)).setText("   ");
        channel.findViewById(R.id.bt_create_channel).performClick();
        assertEquals("Enter Channel Name", ((EditText) channel.findViewById(R.id.et_channel_name)).getError().toString());
        // No dialog appeared and the create path never reached the server, so the check stops the
        // save before any request is made.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(server.received.contains("/api/Post/create_channel"));
    }
}
