/*
 * Loads a sound's details and the videos that use it, and holds the page's state for binding.
 * fetchSoundVideos(false) requests the sound data and the first page together. onLoadMore calls
 * fetchSoundVideos(true), which requests the next page after the videos already in the adapter and
 * appends it. Replies are handled on the main thread, failures are only logged, and onCleared
 * disposes every request. soundId must be set before the first fetch.
 */
package com.tordanor.gullystar.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.adapter.ProfileVideosAdapter;
import com.tordanor.gullystar.model.music.SoundData;
import com.tordanor.gullystar.utils.Global;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The sound page: the sound's data, the videos that use it (paged) and the play and favourite
 * states.
 */
public class SoundActivityViewModel extends ViewModel {
    /**
     * Number of videos requested per call.
     */
    private static final int PAGE = 12;

    public String soundId;
    /** The full URL of the sound file. */
    public String soundUrl;
    public String sound_name;
    public String sound_image;
    /** In ms. */
    public int sound_duration;
    public final ProfileVideosAdapter adapter = new ProfileVideosAdapter("sound_videos");
    public final ObservableBoolean isFavourite = new ObservableBoolean(false);
    public final ObservableBoolean isPlaying = new ObservableBoolean(false);
    public final MutableLiveData<SoundData.Data> soundData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> onLoadMoreComplete = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    /** The first page also fetches the sound's data; a later page is added below the others. */
    public void fetchSoundVideos(boolean loadMore) {
        if (!loadMore) {
            disposable.add(Global.initRetrofit().getSoundData(soundId, Global.API_KEY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((sound, throwable) -> {
                        if (sound != null && sound.getData() != null) {
                            soundData.setValue(sound.getData());
                        } else {
                            Commn.commonLog("sound_data: " + throwable);
                        }
                    }));
        }
        // The second number is read from the adapter when the request is built. For example, with
        // 24 videos listed the call gets 12 and 24; the first page always passes 0.
        disposable.add(Global.initRetrofit().getSoundVideos(soundId, PAGE, loadMore ? adapter.mList.size() : 0, Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> onLoadMoreComplete.setValue(true))
                .subscribe((video, throwable) -> {
                    if (video != null && video.getData() != null) {
                        if (loadMore) {
                            // Appends below the current rows, whereas the first page replaces
                            // them.
                            adapter.loadMore(video.getData());
                        } else {
                            adapter.updateData(video.getData());
                        }
                    } else {
                        Commn.commonLog("sound_videos: " + throwable);
                    }
                }));
    }

    public void onLoadMore() {
        fetchSoundVideos(true);
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }
}
