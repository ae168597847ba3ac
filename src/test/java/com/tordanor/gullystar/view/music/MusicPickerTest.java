package com.tordanor.gullystar.view.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {

    private StandInServer server;
    private AppCompatActivity host;

    @Before
    public void start() {
        server = StandInServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private MusicFrameFragment show(String type) {
        MusicFrameFragment sheet = new MusicFrameFragment();
        Bundle arg = new Bundle();
        arg.putString(Commn.CHOOSE_TYPE, type);
        sheet.setArguments(arg);
        sheet.show(host.getSupportFragmentManager(), sheet.getClass().getSimpleName());
        Host.idleUntil(() -> sheet.getView() != null);
        return sheet;
    }

    /** The shown list's rows, laid out, each as its visible texts joined by "|". */
    static String rows(RecyclerView list) {
        settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i), new StringBuilder())).append('\n');
        }
        return out.toString();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    /** Runs the frames due (bindings rebind on the next frame). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        settle();
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the music tab of this type, once shown. */
    private static RecyclerView tab(MusicFrameFragment sheet, int type) {
        ((ViewPager) sheet.requireView().findViewById(R.id.vp_music)).setCurrentItem(type);
        RecyclerView[] list = new RecyclerView[1];
        Host.idleUntil(() -> {
            Fragment tabs = sheet.getChildFragmentManager().findFragmentByTag(MusicMainFragment.class.getSimpleName());
            for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
                if (child instanceof MusicChildFragment && child.requireArguments().getInt("type") == type && child.getView() != null) {
                    list[0] = child.requireView().findViewById(R.id.rv_music);
                }
            }
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0];
    }

    private int mediaCalls(String name) {
        synchronized (server.received) {
            return (int) server.received.stream().filter(("/media/" + name)::equals).count();
        }
    }

    @Test
    public void pickerPlaysFavouritesShowsMoreAndRecordsWithTheSelectedSound() {
        MusicFrameFragment sheet = show(Commn.CAMERA);
        RecyclerView music = tab(sheet, 0);
        Host.idleUntil(() -> music.getAdapter().getItemCount() == 12);
        assertTrue(rows(music), rows(music).startsWith("Trending|More\nMorning Beat|Artist 1\nSpice Road|Artist 2\n"));

        row(music, 1).performClick();
        Host.idleUntil(() -> mediaCalls("sound1.mp3") > 0);
        assertEquals("Morning Beat|Artist 1|Use\n", rows(music).split("\n", 3)[1] + "\n");

        row(music, 1).findViewById(R.id.iv_favourite).performClick();
        row(music, 2).findViewById(R.id.iv_favourite).performClick();
        SessionManager session = new SessionManager(host);
        assertEquals(List.of("1", "2"), session.getFavouriteMusic());
        assertTrue(row(music, 2).findViewById(R.id.iv_favourite).isSelected());

        RecyclerView favourites = tab(sheet, 1);
        Host.idleUntil(() -> favourites.getAdapter().getItemCount() == 2);
        row(favourites, 0).findViewById(R.id.iv_favourite).performClick();
        assertEquals(List.of("2"), session.getFavouriteMusic());
        assertEquals("Spice Road|Artist 2\n", rows(favourites));

        RecyclerView back = tab(sheet, 0);
        row(back, 4).findViewById(R.id.tv_more).performClick();
        settle();
        RecyclerView more = sheet.requireView().findViewById(R.id.rv_search_music);
        assertEquals("Neon Lights|Artist 6\nBass Drop|Artist 7\nDance Floor|Artist 8\nConfetti|Artist 9\nLast Call|Artist 10\n", rows(more));
        sheet.requireView().findViewById(R.id.img_back).performClick();
        settle();
        RecyclerView again = tab(sheet, 0);
        Host.idleUntil(() -> again.getAdapter().getItemCount() == 12);

        File sound = new File(Environment.getExternalStorageDirectory(), "Gullystar/Sounds/Spice Road");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(host, Uri.fromFile(sound)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        row(again, 2).performClick();
        row(again, 2).findViewById(R.id.btn_select).performClick();
        Intent[] started = new Intent[1];
        Host.idleUntil(() -> (started[0] = Host.nextStarted()) != null);
        assertEquals(AlivcSvideoRecordActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(sound.getAbsolutePath(), started[0].getStringExtra(Commn.sound_uri));
        assertEquals("Spice Road", started[0].getStringExtra(Commn.sound_name));
        assertEquals(1000, started[0].getIntExtra("mMaxDuration", 0));
        assertEquals(16044, sound.length());
        assertTrue(host.isFinishing());
    }
}
