package com.aliyun.svideosdk.common.struct.project;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.effect.EffectBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the short-video SDK's project file (the SDK is not served): the importer writes it
 * as JSON (output parameters, clips, music), the editor adds music to it and the composer writes
 * the composed video as the same JSON, marked composed. A file that is not such JSON is read as a
 * project of that one clip.
 */
public class Project {
    public AliyunVideoParam videoParam;
    public List<AliyunClip> clips = new ArrayList<>();
    public List<EffectBean> music = new ArrayList<>();
    public boolean composed;

    public long duration() {
        long total = 0;
        for (AliyunClip clip : clips) {
            total += clip.duration();
        }
        return total;
    }

    /** The project in the file, or null when the file is missing. */
    public static Project read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            Project project = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Project.class);
            if (project != null && project.clips != null) {
                return project;
            }
        } catch (IOException | JsonSyntaxException e) {
            // not a project: a plain media file
        }
        Project single = new Project();
        AliyunClip clip = new AliyunClip();
        clip.type = "video";
        clip.source = file.getPath();
        single.clips.add(clip);
        return single;
    }

    public void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Gson().toJson(this).getBytes(StandardCharsets.UTF_8));
    }
}
