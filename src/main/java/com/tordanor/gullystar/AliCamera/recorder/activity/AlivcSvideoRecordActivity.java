package com.tordanor.gullystar.AliCamera.recorder.activity;

import android.content.Context;
import android.content.Intent;

import com.tordanor.gullystar.AliCamera.bean.AlivcRecordInputParam;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.view.recordvideo.MyNewAliCamera;

/**
 * The recorder as the sound screens start it: MyNewAliCamera with the sound set as its music.
 */
public class AlivcSvideoRecordActivity extends MyNewAliCamera {

    public static void startRecord(Context context, AlivcRecordInputParam param, String soundPath, String soundName) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra("mMaxDuration", param.getMaxDuration());
        intent.putExtra(Commn.sound_uri, soundPath);
        intent.putExtra(Commn.sound_name, soundName);
        context.startActivity(intent);
    }
}
