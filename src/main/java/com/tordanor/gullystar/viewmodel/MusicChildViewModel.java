/*
 * Loads one music tab's data from the server through Retrofit and RxJava, and holds the adapters
 * and the chosen sound. Each request runs on the io scheduler, delivers on the main thread and
 * pushes its result into an adapter; a failed or empty reply is only logged. Both kinds of request
 * go into one CompositeDisposable that onCleared clears, so replies that arrive after the owner is
 * gone are dropped.
 */
package com.tordanor.gullystar.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.adapter.MusicsCategoryAdapter;
import com.tordanor.gullystar.adapter.MusicsListAdapter;
import com.tordanor.gullystar.utils.Global;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One music tab: the server's categories (type 0) or the favourite sounds (type 1), and the sound
 * being selected.
 */
public class MusicChildViewModel extends ViewModel {
    public int type;
    public final MusicsCategoryAdapter categoryAdapter = new MusicsCategoryAdapter();
    public final MusicsListAdapter musicsListAdapter = new MusicsListAdapter();
    public String selected_sound_name;
    /** The full URL of the selected sound. */
    public String selected_sound;
    public String mSavedSoundPath;
    /** In ms. */
    public int sound_duration;
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Fills categoryAdapter with the whole data list returned by getSoundList.
     */
    public void getMusicList() {
        disposable.add(Global.initRetrofit().getSoundList(Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((musics, throwable) -> {
                    // On error the reply is null and throwable holds the cause. A reply with null
                    // data has a null throwable, so it logs "music_list: null".
                    if (musics != null && musics.getData() != null) {
                        categoryAdapter.updateData(musics.getData());
                    } else {
                        Commn.commonLog("music_list: " + throwable);
                    }
                }));
    }

    public void getFavMusicList(ArrayList<String> soundIds) {
        // Sends the ids as one comma-joined string; for example, ["4", "9"] becomes "4,9".
        disposable.add(Global.initRetrofit().getFavSoundList(TextUtils.join(",", soundIds), Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((musics, throwable) -> {
                    if (musics != null && musics.getData() != null && !musics.getData().isEmpty()) {
                        // Only the first element of the reply's data is shown, and an empty list
                        // is handled like a failure.
                        musicsListAdapter.updateData(musics.getData().get(0));
                    } else {
                        Commn.commonLog("fav_music_list: " + throwable);
                    }
                }));
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }
}
