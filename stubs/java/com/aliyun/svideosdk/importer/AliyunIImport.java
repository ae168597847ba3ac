package com.aliyun.svideosdk.importer;

import android.content.Context;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.project.Project;

import java.io.File;
import java.io.IOException;

/**
 * STAND-IN for the short-video SDK's importer (the SDK is not served): collects the clips and
 * writes them, with the output parameters, as a project config in a new project folder.
 */
public class AliyunIImport {
    private final Context context;
    private final Project project = new Project();

    public AliyunIImport(Context context) {
        this.context = context;
    }

    public void setVideoParam(AliyunVideoParam param) {
        project.videoParam = param;
    }

    public void addMediaClip(AliyunClip clip) {
        project.clips.add(clip);
    }

    /** The config's path, or null when it could not be written. */
    public String generateProjectConfigure() {
        File config = new File(context.getFilesDir(), "projects/" + System.currentTimeMillis() + "/project.json");
        try {
            project.write(config);
            return config.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public void release() {
        project.clips.clear();
    }
}
