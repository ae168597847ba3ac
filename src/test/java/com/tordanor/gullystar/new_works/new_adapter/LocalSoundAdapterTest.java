/*
 * Tests LocalSoundAdapter rows in a Robolectric activity. The list helper builds a RecyclerView
 * over LocalSoundModel entries and registers ShadowMediaPlayer media info for every name except
 * "gone", so only those rows can play. The row helper reads the screen before taking a row's view
 * holder. Both tests read the static LocalSoundAdapter.mediaPlayer, so the tests share that state.
 * The first test plays, pauses and uses a sound; the second checks that an unplayable row leaves
 * no player and that no main-looper task stays scheduled once a sound is used.
 */
package com.tordanor.gullystar.new_works.new_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.new_works.new_models.LocalSoundModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalSoundAdapterTest {

    @Test
    public void rowsPlayPauseAndHandTheirSoundOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> used = new ArrayList<>();
        RecyclerView list = list(activity, used, "rain", "waves");
        assertEquals("rain\nwaves\n", Host.screenText(activity));

        // Tapping pause on a stopped row starts its sound, and only then does the "Use sound" text
        // appear on screen.
        row(activity, list, 1).findViewById(R.id.iv_pause).performClick();
        assertTrue(LocalSoundAdapter.mediaPlayer.isPlaying());
        assertEquals("rain\nwaves\nUse sound\n", Host.screenText(activity));
        // A second tap on the same row pauses the shared player but keeps it.
        row(activity, list, 1).findViewById(R.id.iv_pause).performClick();
        assertFalse(LocalSoundAdapter.mediaPlayer.isPlaying());
        row(activity, list, 1).findViewById(R.id.tv_use_sound).performClick();
        assertNull(LocalSoundAdapter.mediaPlayer);
        assertEquals("[waves file:///sdcard/Music/waves.mp3]", used.toString());
    }

    @Test
    public void aRowThatCannotPlayStaysStillAndNoTickOutlivesItsPlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = list(activity, new ArrayList<>(), "rain", "waves", "gone");
        // The "gone" row has no media info, so its player never comes up; tapping it twice checks
        // that a failed start leaves nothing behind each time.
        for (int tap = 0; tap < 2; tap++) {
            row(activity, list, 2).findViewById(R.id.iv_pause).performClick();
            assertNull(LocalSoundAdapter.mediaPlayer);
        }

        row(activity, list, 0).findViewById(R.id.iv_pause).performClick();
        row(activity, list, 1).findViewById(R.id.iv_pause).performClick();
        row(activity, list, 1).findViewById(R.id.tv_use_sound).performClick();
        // Idling two seconds lets any periodic progress ticks run; a next scheduled time of ZERO
        // means none was rescheduled after the used player was released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** The sounds' rows, each playable unless it is named "gone"; "use sound" adds to used. */
    private static RecyclerView list(Activity activity, List<String> used, String... names) {
        List<LocalSoundModel> sounds = new ArrayList<>();
        for (String name : names) {
            String uri = "file:///sdcard/Music/" + name + ".mp3";
            if (!name.equals("gone")) {
                // MediaInfo(60000, 0) describes a 60 s sound with no preparation delay.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(60000, 0));
            }
            sounds.add(new LocalSoundModel(name, uri));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // onKeyDown returns false so the test never consumes keys; onLocalSoundClick records "name
        // url" in the caller's list.
        list.setAdapter(new LocalSoundAdapter(activity, sounds, new LocalSoundAdapter.OnLocalSound() {
            public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
            public void onLocalSoundClick(String url, String name) { used.add(name + " " + url); }
        }));
        activity.setContentView(list);
        return list;
    }

    private static View row(Activity activity, RecyclerView list, int position) {
        // Reading the screen first runs pending layout, so the row at that position has a bound
        // view holder.
        Host.screenText(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
