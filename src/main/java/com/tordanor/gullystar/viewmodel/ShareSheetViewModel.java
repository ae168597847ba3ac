package com.tordanor.gullystar.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordanor.gullystar.model.videos.Video;

/**
 * The share sheet's state: the video shared, its share link, and the app button tapped
 * (1 Instagram, 2 Facebook, 3 WhatsApp, 0 any app).
 */
public class ShareSheetViewModel extends ViewModel {

    public Video.Data video;
    public String shareUrl;
    public MutableLiveData<Integer> onItemClick = new MutableLiveData<>();
    /** Prefix of the watermarked copy's file name, next to the downloaded video. */
    public String watermark_name = "watermark_";
}
