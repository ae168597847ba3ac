/*
 * Tests SoundVideosActivity, the page that lists a sound's videos. The first test opens the page
 * from the home feed's sound button and then checks paging, playback, favouriting, shooting with
 * the sound, and that the file is not downloaded again on a second visit. The second test makes
 * the sounds folder impossible to create so that play is refused, then lets the download run and
 * checks that leaving the page stops the player. Each test gets its own server from the field
 * initializer, and @After stops it.
 */
package com.tordanor.gullystar.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.model.user.User;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.viewmodel.SoundActivityViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundPageTest {

    /**
     * JUnit makes a new instance for each test, so this initializer starts one server per test.
     */
    private final StandInServer server = StandInServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void soundPageListsItsVideosPlaysFavouritesAndShootsWithTheSound() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.saveUser(new Gson().fromJson("{\"data\":{\"user_id\":\"7\",\"identity\":\"token7\"}}", User.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager feed = main.findViewById(R.id.view_pager);
        // Waiting for the four feed pages means btn_sound refers to a loaded video's sound.
        Host.idleUntil(() -> feed.getAdapter().getCount() == 4);
        File sound = new File(Environment.getExternalStorageDirectory(), "Gullystar/Sounds/Stadium Drums.aac");
        // The recorder's mMaxDuration is taken from this retriever duration, so the file the page
        // downloads is registered as 1000 ms long.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(main, Uri.fromFile(sound)), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        main.findViewById(R.id.btn_sound).performClick();

        SoundVideosActivity page = Host.follow();
        SoundActivityViewModel viewModel = ViewModelProviders.of(page).get(SoundActivityViewModel.class);
        // The first page shows 12 of the sound's 15 videos.
        Host.idleUntil(() -> Host.screenText(page).contains("Stadium Drums\n15 Videos\n") && viewModel.adapter.getItemCount() == 12);
        // The download has written the sound file in full, 16044 bytes.
        assertEquals(16044, sound.length());
        ((SmartRefreshLayout) page.findViewById(R.id.refreshlout)).autoLoadMore(0, 1, 1, false);
        // The load-more started above lands after main-looper delays, so each check first idles
        // 100 ms until all 15 videos are listed.
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return viewModel.adapter.getItemCount() == 15;
        });

        ImageView play = page.findViewById(R.id.img_play);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After play, the button shows the pause drawable.
        assertEquals(R.drawable.ic_baseline_pause_24, shadowOf(play.getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.lout_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Favouriting stores the sound's id, "4".
        assertEquals(List.of("4"), session.getFavouriteMusic());
        assertTrue(Host.screenText(page).contains("Added to Favourites"));

        page.findViewById(R.id.lout_shoot).performClick();
        Intent shoot = Host.nextStarted();
        assertEquals(AlivcSvideoRecordActivity.class.getName(), shoot.getComponent().getClassName());
        // Shoot passes the downloaded file's path and the sound's name to the recorder, along with
        // the 1000 ms duration.
        assertEquals(sound.getAbsolutePath(), shoot.getStringExtra(Commn.sound_uri));
        assertEquals("Stadium Drums", shoot.getStringExtra(Commn.sound_name));
        assertEquals(1000, shoot.getIntExtra("mMaxDuration", 0));

        main.findViewById(R.id.btn_sound).performClick();
        SoundVideosActivity again = Host.follow();
        Host.idleUntil(() -> Host.screenText(again).contains("15 Videos"));
        // The test holds the received list's lock while counting it; the single request for
        // sound4.mp3 shows the second visit reused the file.
        synchronized (server.received) {
            assertEquals(1, Collections.frequency(server.received, "/media/sound4.mp3"));
        }
    }

    @Test
    public void playWaitsForTheSoundAndLeavingReleasesThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundVideosActivity.class).putExtra("soundid", "4")
                .putExtra("sound", Global.MUSIC_CDN + "sound4.mp3").putExtra(Commn.sound_name, "Stadium Drums");
        // a file stands where the sounds folder goes, so nothing is downloaded
        File folder = new File(Environment.getExternalStorageDirectory(), "Gullystar/Sounds");
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());
        SoundVideosActivity blocked = Robolectric.buildActivity(SoundVideosActivity.class, intent).setup().get();
        // The folder cannot be made, so the download dialog is no longer showing.
        assertFalse(blocked.progressDialog.isShowing());
        blocked.findViewById(R.id.img_play).performClick();
        // Play is refused while the sound file is missing.
        assertEquals("Sound not downloaded yet...", ShadowToast.getTextOfLatestToast());

        // With the blocking file deleted, the download can run and the page creates its player.
        assertTrue(folder.delete());
        ActivityController<SoundVideosActivity> page = Robolectric.buildActivity(SoundVideosActivity.class, intent).setup();
        Host.idleUntil(() -> page.get().player != null);
        page.pause().stop().destroy();
        // After the page is destroyed, the player is back in STATE_IDLE.
        assertEquals(Player.STATE_IDLE, page.get().player.getPlaybackState());
    }
}
