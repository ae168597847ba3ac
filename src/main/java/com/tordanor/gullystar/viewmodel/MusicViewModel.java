package com.tordanor.gullystar.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordanor.gullystar.adapter.MusicsListAdapter;
import com.tordanor.gullystar.model.music.Musics;

/**
 * The music picker's shared state: the selected sound, the "more" list and the signal that stops
 * every preview.
 */
public class MusicViewModel extends ViewModel {
    public final MutableLiveData<Boolean> stopMusic = new MutableLiveData<>();
    public final MutableLiveData<Musics.SoundList> music = new MutableLiveData<>();
    public final MusicsListAdapter searchMusicAdapter = new MusicsListAdapter();
    public final ObservableBoolean isMore = new ObservableBoolean(false);
}
