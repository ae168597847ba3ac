/*
 * Loading runs on plain worker threads, and every result reaches the LoadCallback through the
 * main-thread Handler, so setCallback must come before any load: the callback is used without a
 * null check. loadAllMusic posts the device list first and only then starts the first online page.
 * Each online page fetches the whole server list again and skips the entries already handed out,
 * which netLoaded counts. downloadMusic works on its own and reports only to the
 * FileDownloaderCallback it is given.
 */
package com.tordanor.gullystar.AliEditor.effects.audiomix;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tordanor.gullystar.AliCamera.Downloader.FileDownloaderCallback;
import com.tordanor.gullystar.AliCamera.Util.StorageConst;
import com.tordanor.gullystar.AliEditor.effectmanager.EffectBody;
import com.tordanor.gullystar.AliEditor.util.MD5Utils;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.model.music.Musics;
import com.tordanor.gullystar.utils.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's music from MediaStore and the server's music page by page (off the main
 * thread, results on it), and downloads online music through FileDownloader.
 */
public class MusicLoader {

    public interface LoadCallback {
        void onLoadLocalMusicCompleted(List<EffectBody<MusicFileBean>> list);

        void onLoadNetMusicCompleted(List<EffectBody<MusicFileBean>> list);

        void onSearchNetMusicCompleted(List<EffectBody<MusicFileBean>> list);
    }

    /**
     * Largest number of online entries one loadMoreOnlineMusic call hands out.
     */
    private static final int NET_PAGE = 10;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private LoadCallback callback;
    /**
     * Online entries delivered so far, and the offset the next page starts from; it is only
     * changed inside a runnable posted to the main thread.
     */
    private int netLoaded;

    public MusicLoader(Context context) {
        // The application context is kept, so the worker threads hold no reference to an activity.
        this.context = context.getApplicationContext();
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /** The device's music, then the first page of the server's music. */
    public void loadAllMusic() {
        new Thread(() -> {
            List<EffectBody<MusicFileBean>> list = deviceMusic();
            // The device list is posted before the online thread is even started, and the main
            // Handler runs posts in order, so onLoadLocalMusicCompleted always comes before the
            // first onLoadNetMusicCompleted.
            main.post(() -> callback.onLoadLocalMusicCompleted(list));
            loadMoreOnlineMusic();
        }).start();
    }

    public void loadMoreOnlineMusic() {
        new Thread(() -> {
            List<EffectBody<MusicFileBean>> page = new ArrayList<>();
            try {
                int index = 0;
                // blockingGet waits for the network on this worker thread; every page fetches
                // every category again.
                for (Musics.Category category : Global.initRetrofit().getSoundList(Global.API_KEY).blockingGet().getData()) {
                    for (Musics.SoundList sound : category.getSoundList()) {
                        // index counts every sound across all categories. With netLoaded = 10,
                        // only the entries at indexes 10 to 19 are taken; when fewer remain, the
                        // page is shorter or empty.
                        if (index++ >= netLoaded && page.size() < NET_PAGE) {
                            MusicFileBean music = new MusicFileBean();
                            // A sound id that is not a number throws NumberFormatException, which
                            // the catch below handles by dropping the whole page.
                            music.id = Integer.parseInt(sound.getSoundId());
                            music.title = sound.getSoundTitle();
                            music.artist = sound.getSinger();
                            music.uri = Global.MUSIC_CDN + sound.getSound();
                            page.add(new EffectBody<>(music, false));
                        }
                    }
                }
            } catch (RuntimeException e) {
                Commn.commonLog("net_music: " + e);
                // On failure nothing is posted and netLoaded stays the same, so the next call asks
                // for the same page again and the callback hears nothing.
                return;
            }
            main.post(() -> {
                // The offset moves forward only once the page is delivered, e.g. from 10 to 20
                // after a full page.
                netLoaded += page.size();
                callback.onLoadNetMusicCompleted(page);
            });
        }).start();
    }

    private List<EffectBody<MusicFileBean>> deviceMusic() {
        List<EffectBody<MusicFileBean>> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // Try-with-resources closes the cursor. The selection keeps only rows flagged as music,
        // and the rows are sorted by title.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            // query can give a null cursor; the loop then adds nothing and an empty list is
            // returned.
            while (cursor != null && cursor.moveToNext()) {
                MusicFileBean music = new MusicFileBean();
                // The column indexes 0 to 4 follow the order of the columns array above.
                music.id = cursor.getInt(0);
                music.title = cursor.getString(1);
                music.artist = cursor.getString(2);
                music.path = cursor.getString(3);
                music.duration = cursor.getInt(4);
                // The content uri is set only on API 29 and later; on older devices uri stays null
                // and path is the way to the file.
                if (Build.VERSION.SDK_INT >= 29) {
                    music.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music.id).toString();
                }
                list.add(new EffectBody<>(music, true));
            }
        } catch (RuntimeException e) {
            // A failed query is logged, and whatever rows were read before it are still returned.
            Commn.commonLog("device_music: " + e);
        }
        return list;
    }

    /** Downloads online music into the cache folder, reporting to the callback on the main thread. */
    public void downloadMusic(MusicFileBean music, FileDownloaderCallback downloaderCallback) {
        FileDownloader.setup(context);
        // The file name is the MD5 of the URL, so the same song always lands on the same file.
        // getCacheDir drops its trailing separator, which is why one is added here.
        String path = StorageConst.SDCardConstants.getCacheDir(context) + File.separator + MD5Utils.getMD5(music.uri) + ".mp3";
        FileDownloader.getImpl().create(music.uri).setPath(path).setListener(new FileDownloadSampleListener() {
            @Override
            protected void started(BaseDownloadTask task) {
                // The bytes so far start at 0; the total is the one the task already knows when it
                // starts.
                downloaderCallback.onStart(task.getId(), 0, task.getSmallFileTotalBytes(), 0);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percentage example: 250000 of 1000000 bytes gives 25. The 100L keeps the product
                // in long range, and a total of 0 or less gives 0 instead of dividing.
                downloaderCallback.onProgress(task.getId(), soFarBytes, totalBytes, soFarBytes,
                        totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                downloaderCallback.onFinish(task.getId(), task.getTargetFilePath());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                downloaderCallback.onError(task, e);
            }
        }).start();
    }
}
