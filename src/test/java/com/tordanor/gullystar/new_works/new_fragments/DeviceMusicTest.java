package com.tordanor.gullystar.new_works.new_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tordanor.gullystar.AliCamera.Util.StorageConst;
import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.AliEditor.util.MD5Utils;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.view.music.MusicFrameFragment;
import com.tordanor.gullystar.view.music.MusicMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceMusicTest {

    private StandInServer server;
    private AppCompatActivity host;

    @Before
    public void start() {
        server = StandInServer.start();
        Robolectric.setupContentProvider(DeviceMusicProvider.class, MediaStore.AUTHORITY);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (String[] song : DeviceMusicProvider.SONGS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, song(song[0])),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(song[3]), 0));
            shadowOf(host.getContentResolver()).registerInputStreamSupplier(song(song[0]),
                    () -> new ByteArrayInputStream(("song " + song[0]).getBytes()));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Uri song(String id) {
        return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private LocalSoundFragment deviceTab(String type) {
        MusicFrameFragment sheet = new MusicFrameFragment();
        Bundle arg = new Bundle();
        arg.putString(Commn.CHOOSE_TYPE, type);
        sheet.setArguments(arg);
        sheet.show(host.getSupportFragmentManager(), sheet.getClass().getSimpleName());
        Host.idleUntil(() -> sheet.getView() != null);
        ((ViewPager) sheet.requireView().findViewById(R.id.vp_music)).setCurrentItem(2);
        LocalSoundFragment[] tab = new LocalSoundFragment[1];
        Host.idleUntil(() -> {
            Fragment tabs = sheet.getChildFragmentManager().findFragmentByTag(MusicMainFragment.class.getSimpleName());
            for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
                if (child instanceof LocalSoundFragment && child.getView() != null) {
                    tab[0] = (LocalSoundFragment) child;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    private static ShadowMediaPlayer player(LocalSoundFragment tab) throws ReflectiveOperationException {
        Field field = LocalSoundFragment.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return shadowOf((MediaPlayer) field.get(tab));
    }

    @Test
    public void deviceMusicLoopsThePreviewAndRecordsWithTheConfirmedSong() throws Exception {
        LocalSoundFragment tab = deviceTab(Commn.CAMERA);
        RecyclerView list = tab.requireView().findViewById(R.id.rv_local_sound);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        idleFor(100);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        assertEquals("Desert Wind", ((TextView) list.getChildAt(0).findViewById(R.id.tv_music_title)).getText().toString());
        assertEquals("1:01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_music_duration)).getText().toString());
        assertTrue(list.getChildAt(0).isSelected());

        ShadowMediaPlayer player = player(tab);
        assertEquals(DataSource.toDataSource(host, song("7")), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        idleFor(13000);
        assertTrue(player.getCurrentPositionRaw() > 12000);
        idleFor(2500);
        assertTrue(player.getCurrentPositionRaw() < 2500);

        tab.requireView().findViewById(R.id.aliyun_compelet_btn).performClick();
        Intent started = Host.nextStarted();
        assertEquals(AlivcSvideoRecordActivity.class.getName(), started.getComponent().getClassName());
        File copy = new File(StorageConst.SDCardConstants.getCacheDir(host), MD5Utils.getMD5(song("7").toString()) + ".mp3");
        assertEquals(copy.getAbsolutePath(), started.getStringExtra(Commn.sound_uri));
        assertEquals("song 7", new String(Files.readAllBytes(copy.toPath())));
        assertEquals("Desert Wind", started.getStringExtra(Commn.sound_name));
        assertEquals(15000, started.getIntExtra("mMaxDuration", 0));
        assertTrue(host.isFinishing());
    }
}
