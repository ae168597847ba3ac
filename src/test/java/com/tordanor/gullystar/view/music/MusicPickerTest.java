/*
 * Tests the music picker, opened from the camera (MyNewAliCamera) or from EditorActivity. It
 * covers three tabs: server music, favourites and device songs. Songs and OddSongs replace the
 * media store provider with fixed rows, and every test's setup registers playable media and
 * readable bytes for Songs' ids. The helpers chain together: camera or editor opens the picker,
 * tab selects a page and waits for rows, list lays the page's RecyclerView out at 1080×4000, and
 * rows and row read what is shown. recorder waits for AlivcSvideoRecordActivity to start and
 * returns its intent, whose extras carry the chosen sound.
 */
package com.tordanor.gullystar.view.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tordanor.gullystar.AliCamera.Util.StorageConst;
import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.AliEditor.bean.AlivcEditInputParam;
import com.tordanor.gullystar.AliEditor.bean.MediaInfo;
import com.tordanor.gullystar.AliEditor.editor.EditorActivity;
import com.tordanor.gullystar.AliEditor.util.MD5Utils;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.Extras.Permissions;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.new_works.new_fragments.LocalSoundFragment;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.view.recordvideo.MyNewAliCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {

    /** The device's media store: two songs (id, title, artist, ms). */
    public static class Songs extends ContentProvider {
        /**
         * Each entry is id, title, artist and length in ms; 61000 is shown as 1:01 and 9000 as
         * 0:09.
         */
        static final String[][] SONGS = {{"7", "Desert Wind", "Sami", "61000"}, {"9", "Harbour Lights", "Lena", "9000"}};

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection as its column names and fills five values by
            // position: id, title, artist, path, duration. A projection in any other order would
            // mislabel them.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] song : SONGS) {
                cursor.addRow(new Object[]{song[0], song[1], song[2], "/sdcard/Music/" + song[1] + ".mp3", song[3]});
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A device with no music, or (one = true) one song that has no file and cannot be read. */
    public static class OddSongs extends Songs {
        /**
         * The flag is static, so it must be set before the provider is queried, and it carries
         * over to later queries until reset.
         */
        static boolean one;

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (one) {
                // Lost Song has a null path, and its id 5 has no media info registered.
                cursor.addRow(new Object[]{"5", "Lost Song", "Nobody", null, "5000"});
            }
            return cursor;
        }
    }

    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start();
        // Every test starts with Songs answering the media store authority.
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
        // players answer calls in a wrong state as a device's do: an error, or an exception once released
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Each song gets its length for ShadowMediaPlayer and a stream of the bytes "song <id>",
        // which a copied file must later match.
        for (String[] song : Songs.SONGS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song(song[0])),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(song[3]), 0));
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(song(song[0]),
                    () -> new ByteArrayInputStream(("song " + song[0]).getBytes()));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Uri song(String id) {
        // For example, id "7" becomes EXTERNAL_CONTENT_URI with "/7" appended.
        return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The camera with its sound picker open (camera mode). */
    private static MyNewAliCamera camera() {
        // The permissions are granted up front, so the camera opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.ali_camera_permissions);
        MyNewAliCamera camera = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyNewAliCamera.class));
        Host.follow();
        // The sound button's listener is attached asynchronously, so a click before that would do
        // nothing.
        Host.idleUntil(() -> camera.findViewById(R.id.ll_sound).hasOnClickListeners());
        camera.findViewById(R.id.ll_sound).performClick();
        return camera;
    }

    /** The editor of a 3 s clip with its music picker open (editor mode). */
    private static EditorActivity editor() throws Exception {
        MediaInfo clip = new MediaInfo();
        // The clip is a real temporary file; its duration is set to 3000 ms.
        clip.filePath = File.createTempFile("clip", ".mp4").getPath();
        Files.write(new File(clip.filePath).toPath(), "clip 0 duration=3000\n".getBytes());
        clip.mimeType = "video/mp4";
        clip.duration = 3000;
        EditorActivity.startEdit(Robolectric.buildActivity(Activity.class).setup().get(), new AlivcEditInputParam.Builder().addMediaInfos(new ArrayList<>(List.of(clip))).build());
        // startEdit only starts an intent; Host.open launches the EditorActivity it names.
        EditorActivity editor = Host.open(Host.nextStarted());
        editor.findViewById(R.id.ll_music).performClick();
        return editor;
    }

    /** The shown tab (0 server music, 1 favourites, 2 device) of the host's picker, once it has rows. */
    private static <T extends Fragment> T tab(FragmentActivity host, int position) {
        // The page fragment is found by the tag FragmentPagerAdapter gives it,
        // "android:switcher:<pager id>:<position>". The lookup repeats, selecting the page each
        // time, until its list has at least one row, so a tab that stays empty makes the wait
        // fail.
        Fragment[] tab = new Fragment[1];
        Host.idleUntil(() -> {
            Fragment sheet = host.getSupportFragmentManager().findFragmentByTag(MusicFrameFragment.class.getSimpleName());
            Fragment tabs = sheet == null ? null : sheet.getChildFragmentManager().findFragmentById(R.id.frame);
            if (tabs instanceof MusicMainFragment && tabs.getView() != null) {
                ((ViewPager) tabs.requireView().findViewById(R.id.vp_music)).setCurrentItem(position);
                tab[0] = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_music + ":" + position);
            }
            return tab[0] != null && tab[0].getView() != null && list(tab[0]).getAdapter().getItemCount() > 0;
        });
        return (T) tab[0];
    }

    /** The tab's rows, laid out, each as its visible texts joined by "|". */
    private static String rows(Fragment tab) {
        // Only laid-out children are read, which is as many rows as fit in 4000 px, not every
        // adapter item.
        RecyclerView list = list(tab);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i), new StringBuilder())).append('\n');
        }
        return out.toString();
    }

    private static RecyclerView list(Fragment tab) {
        // The short idle lets pending loads and bindings land; the loop keeps the first of the
        // three list ids the tab contains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = null;
        for (int id : new int[]{R.id.rv_music, R.id.rv_local_sound, R.id.rv_search_music}) {
            list = list != null ? list : tab.requireView().findViewById(id);
        }
        // An exact 1080×4000 measure and layout makes the list create its visible row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Views that are not VISIBLE are skipped along with their children, and empty texts add
        // nothing; "|" is added only between texts, so a row reads like "Morning Beat|Artist 1".
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View row(Fragment tab, int position) {
        // list() lays the list out first, so the view holder exists for any position that fits on
        // screen.
        return list(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent recorder() {
        Intent[] started = new Intent[1];
        // The lambda stores each polled intent, so the first non-null one is kept and checked.
        Host.idleUntil(() -> (started[0] = Host.nextStarted()) != null);
        assertEquals(AlivcSvideoRecordActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void pickerPlaysFavouritesShowsMoreAndRecordsWithTheSelectedSound() {
        MyNewAliCamera camera = camera();
        Fragment music = tab(camera, 0);
        // The first row is a header ("Trending|More"), so song rows start at position 1.
        assertTrue(rows(music).startsWith("Trending|More\nMorning Beat|Artist 1\nSpice Road|Artist 2\n"));
        row(music, 1).performClick();
        Host.idleUntil(() -> server.received.contains("/media/sound1.mp3"));
        // Tapping a row fetches and plays its sound, and the row gains a "Use" button.
        assertEquals("Morning Beat|Artist 1|Use", rows(music).split("\n")[1]);

        row(music, 1).findViewById(R.id.iv_favourite).performClick();
        row(music, 2).findViewById(R.id.iv_favourite).performClick();
        SessionManager session = new SessionManager(camera);
        // Favourites are kept in tap order as ids.
        assertEquals(List.of("1", "2"), session.getFavouriteMusic());
        Fragment favourites = tab(camera, 1);
        assertEquals("Morning Beat|Artist 1\nSpice Road|Artist 2\n", rows(favourites));
        // Unfavouriting from the favourites tab removes that row at once.
        row(favourites, 0).findViewById(R.id.iv_favourite).performClick();
        assertEquals(List.of("2"), session.getFavouriteMusic());
        assertEquals("Spice Road|Artist 2\n", rows(favourites));

        Fragment more = null;
        // "More" is opened twice with a back press in between; both times the page shows the same
        // five songs, so reopening does not add rows twice.
        for (int open = 0; open < 2; open++) {
            if (more != null) {
                more.requireView().findViewById(R.id.img_back).performClick();
            }
            row(tab(camera, 0), 4).findViewById(R.id.tv_more).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            more = camera.getSupportFragmentManager().findFragmentByTag(MusicFrameFragment.class.getSimpleName())
                    .getChildFragmentManager().findFragmentById(R.id.frame);
            assertEquals("Neon Lights|Artist 6\nBass Drop|Artist 7\nDance Floor|Artist 8\nConfetti|Artist 9\nLast Call|Artist 10\n", rows(more));
        }

        // The downloaded sound is saved under its title with no extension.
        File sound = new File(Environment.getExternalStorageDirectory(), "Gullystar/Sounds/Bass Drop");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(camera, Uri.fromFile(sound)), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        row(more, 1).performClick();
        row(more, 1).findViewById(R.id.btn_select).performClick();
        Intent started = recorder();
        assertEquals(sound.getAbsolutePath(), started.getStringExtra(Commn.sound_uri));
        assertEquals("Bass Drop", started.getStringExtra(Commn.sound_name));
        assertEquals(1000, started.getIntExtra("mMaxDuration", 0));
        assertEquals(16044, sound.length());
        // Choosing a sound starts the recorder and finishes the camera.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void deviceMusicLoopsThePreviewAndRecordsWithTheConfirmedSong() throws Exception {
        MyNewAliCamera camera = camera();
        LocalSoundFragment device = tab(camera, 2);
        assertEquals("Desert Wind|1:01|Sami\nHarbour Lights|0:09|Lena\n", rows(device));
        // The first device song is selected and previewed without a tap.
        assertTrue(row(device, 0).isSelected());
        // The player is private, so reflection reads it to check its source and position.
        Field field = LocalSoundFragment.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(device));
        assertEquals(DataSource.toDataSource(camera, song("7")), player.getDataSource());
        // After 13 s the position is past 12 s, but 2.5 s later (15.5 s in all) it is under 2.5 s.
        // The 61 s song must therefore have restarted near the 15 s limit that is passed to the
        // recorder as mMaxDuration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(13000));
        assertTrue(player.getCurrentPositionRaw() > 12000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(player.getCurrentPositionRaw() < 2500);

        device.requireView().findViewById(R.id.aliyun_compelet_btn).performClick();
        Intent started = recorder();
        // Confirming copies the song into the cache as the MD5 of its content URI plus ".mp3", and
        // that copy holds the registered bytes "song 7".
        File copy = new File(StorageConst.SDCardConstants.getCacheDir(camera), MD5Utils.getMD5(song("7").toString()) + ".mp3");
        assertEquals(copy.getAbsolutePath(), started.getStringExtra(Commn.sound_uri));
        assertEquals("song 7", new String(Files.readAllBytes(copy.toPath())));
        assertEquals("Desert Wind", started.getStringExtra(Commn.sound_name));
        assertEquals(15000, started.getIntExtra("mMaxDuration", 0));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void savingDialogGoesWhenTheSoundsFolderCannotBeMade() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Gullystar/Sounds");
        // A file sits where the sounds folder goes, so saving fails and the "Saving" dialog must
        // still be dismissed.
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());
        Fragment music = tab(camera(), 0);
        row(music, 1).performClick();
        row(music, 1).findViewById(R.id.btn_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deviceMusicPlaysAgainWhenItsTabComesBack() throws Exception {
        MyNewAliCamera camera = camera();
        // Switching to the device tab, away and back again checks that its player still works
        // after the page is shown again.
        tab(camera, 2);
        tab(camera, 0);
        LocalSoundFragment device = tab(camera, 2);
        row(device, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Field field = LocalSoundFragment.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(device));
        assertEquals(DataSource.toDataSource(camera, song("9")), player.getDataSource());
        // Song 9 was selected and has advanced past 0 after 1 s.
        assertTrue(player.getCurrentPositionRaw() > 0);
        tab(camera, 0);
    }

    @Test
    public void deviceMusicRecordsWithoutAFileItCannotReadAndDoneNeedsASong() {
        // This replaces Songs for the test; preparing song 5 throws an IOException.
        Robolectric.setupContentProvider(OddSongs.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song("5")), new IOException("unreadable"));
        OddSongs.one = true;
        MyNewAliCamera camera = camera();
        tab(camera, 2).requireView().findViewById(R.id.aliyun_compelet_btn).performClick();
        // An unreadable song still lets Done start the recorder, just with no sound_uri extra.
        assertFalse(recorder().hasExtra(Commn.sound_uri));

        OddSongs.one = false;
        // tab() waits for rows, which an empty device tab never has, so the test reaches it
        // through the server tab's parent and selects page 2 directly.
        Fragment tabs = tab(camera(), 0).getParentFragment();
        ((ViewPager) tabs.requireView().findViewById(R.id.vp_music)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // With no songs on the device, Done has nothing selected and shows a toast instead of
        // starting the recorder.
        tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_music + ":2")
                .requireView().findViewById(R.id.aliyun_compelet_btn).performClick();
        assertEquals("Select a sound first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorModeAddsTheServerSoundOnceAndTheDeviceSongToTheEditor() throws Exception {
        EditorActivity editor = editor();
        for (int pick = 0; pick < 2; pick++) {
            Fragment music = tab(editor, 0);
            row(music, 2).performClick();
            row(music, 2).findViewById(R.id.btn_select).performClick();
            // The picker closes once a sound is chosen, leaving the editor with no fragments.
            Host.idleUntil(() -> editor.getSupportFragmentManager().getFragments().isEmpty());
            assertEquals("Spice Road", ((TextView) editor.findViewById(R.id.tv_music)).getText().toString());
            // only the first pick downloads (its dialog says "Saving...")
            assertEquals(pick == 0, ShadowAlertDialog.getLatestAlertDialog() != null);
            // Resetting clears the dialog record so the second pick's check sees only its own
            // dialog.
            ShadowAlertDialog.reset();
            editor.findViewById(R.id.ll_music).performClick();
        }

        LocalSoundFragment device = tab(editor, 2);
        row(device, 1).performClick();
        device.requireView().findViewById(R.id.aliyun_compelet_btn).performClick();
        Host.idleUntil(() -> editor.getSupportFragmentManager().getFragments().isEmpty());
        // A device song reaches the editor as its cached copy, named with the MD5 of the URI plus
        // ".mp3".
        assertEquals(MD5Utils.getMD5(song("9").toString()) + ".mp3", ((TextView) editor.findViewById(R.id.tv_music)).getText().toString());
    }
}
